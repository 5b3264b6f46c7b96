package formatting

/** Builds the HTML text of an error dialog. */
object HtmlFormatter {
    /** builder's text, then message, then suffix (an HTML tail such as a font tag). */
    @JvmStatic
    fun format(message: String?, builder: StringBuilder, suffix: String): String =
        builder.append(message ?: "").append(suffix).toString()
}
