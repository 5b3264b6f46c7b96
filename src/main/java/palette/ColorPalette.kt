package palette

import kotlin.math.abs

/**
 * A fixed list of colors handed out by key: the same key (a name, an email) always gets the same
 * color.
 */
class ColorPalette(private val colors: List<Int>) {

    /** The position in the palette of the key's color. */
    fun colorIndex(key: String): Int = abs(key.hashCode() % colors.size)

    /** The color of the key. */
    fun colorFor(key: String): Int = colors[colorIndex(key)]
}
