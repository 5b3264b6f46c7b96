package text

/** Joins the parts of a message, each by its toString(). */
object MessageFormatter {
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
