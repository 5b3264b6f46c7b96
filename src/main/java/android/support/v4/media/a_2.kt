package android.support.v4.media

/**
 * R8's outline holder (GeneratedOutlineSupport, kept under android.support.v4.media by the
 * shrinker), not the support library. s(text) is the outlined first step of a string
 * concatenation: a StringBuilder started with text, returned as its string.
 */
object a_2 {
    @JvmStatic
    fun s(text: Any?): String = StringBuilder().append(text).toString()
}

/** The same outline under the name the settings screen's error handler imports. */
object StringHelper {
    @JvmStatic
    fun process(text: Any?): String = a_2.s(text)
}
