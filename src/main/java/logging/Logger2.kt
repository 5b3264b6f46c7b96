package logging

import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import app.hue.alert.AppConstants
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The app's static logging facade. Every call takes (tag, message, throwable); the several names
 * (log, error, logError, e, h, handle) are the ones the callers use for the same thing. It also
 * holds the small color helpers the alert screens use.
 */
object Logger2 {

    /** Logs a debug/diagnostic message. */
    @JvmStatic
    @JvmOverloads
    fun log(tag: String?, msg: String?, t: Throwable? = null) {
        if (t != null) Log.w(tag ?: "", msg ?: "", t) else Log.d(tag ?: "", msg ?: "")
    }

    /** Logs an error, with the throwable when there is one. */
    @JvmStatic
    @JvmOverloads
    fun error(tag: String?, msg: String?, t: Throwable? = null) {
        if (t != null) Log.e(tag ?: "", msg ?: "", t) else Log.e(tag ?: "", msg ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String?, msg: String?, t: Throwable? = null) = error(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, t: Throwable? = null) = error(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun h(tag: String?, msg: String?, t: Throwable? = null) = error(tag, msg, t)

    @JvmStatic
    @JvmOverloads
    fun handle(tag: String?, msg: String?, t: Throwable? = null) = error(tag, msg, t)

    /**
     * The alert color for a sound name: its palette color as the 6-digit hex text (no '#') that
     * Alert.color stores.
     */
    @JvmStatic
    fun toColor(name: String?): String =
        String.format("%06X", 0xFFFFFF and AppConstants.colorPalette.colorFor(name ?: ""))

    @JvmStatic
    fun colorForName(name: String?): String = toColor(name)

    /** Scales the red, green and blue parts of a color by factor (capped at 255), alpha kept. */
    @JvmStatic
    fun manipulateColor(color: Int, factor: Float): Int {
        val a = Color.alpha(color)
        val r = min((Color.red(color) * factor).roundToInt(), 255)
        val g = min((Color.green(color) * factor).roundToInt(), 255)
        val b = min((Color.blue(color) * factor).roundToInt(), 255)
        return Color.argb(a, r, g, b)
    }

    /** Paints the status bar and picks dark icons when the bar is light. */
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int, lightStatusBar: Boolean) {
        window.statusBarColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            val flags = decor.systemUiVisibility
            decor.systemUiVisibility = if (lightStatusBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

/** Top-level form of [Logger2.error], imported by name (`logging.error`). */
fun error(tag: String?, msg: String?, t: Throwable?) = Logger2.error(tag, msg, t)

/** Top-level form of [Logger2.logError], imported by name (`logging.logError`). */
fun logError(tag: String?, msg: String?, t: Throwable?) = Logger2.logError(tag, msg, t)

/** `tag.error(message, throwable)`: the receiver is the tag. */
@JvmName("errorWithTag")
fun String.error(msg: String?, t: Throwable?) = Logger2.error(this, msg, t)
