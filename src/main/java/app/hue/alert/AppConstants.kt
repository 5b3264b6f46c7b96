/*
 * Holds app-wide values and helpers: an opaque color palette, a priority level, an email pattern,
 * locale lists read from the system Resources, and a builder that turns an Alert into form-encoded
 * request fields.
 */
package app.hue.alert

import android.content.res.Resources
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import logging.Logger2
import palette.ColorPalette
import okhttp3.FormBody
import java.util.regex.Pattern

object AppConstants {

    @JvmField
    val colorPalette = ColorPalette(
        listOf(
            0xFFCF9DFF.toInt(),
            0xFFF4E91F.toInt(),
            0xFFF88B3B.toInt(),
            0xFFE2C38F.toInt(),
            0xFFF6BA2D.toInt(),
            0xFF7AC35E.toInt(),
            0xFFF14981.toInt(),
            0xFF349EB5.toInt(),
            0xFFEF7873.toInt(),
            0xFFFA5B49.toInt(),
            0xFFEBD657.toInt(),
            0xFFB9A74D.toInt(),
            0xFFB7D63F.toInt(),
            0xFFAEC377.toInt(),
            0xFFE3949D.toInt(),
            0xFFD9B0C7.toInt(),
            0xFF9C9EE7.toInt(),
            0xFFE665AB.toInt(),
            0xFF71B196.toInt(),
            0xFF3DB17D.toInt(),
            0xFF7C946C.toInt(),
            0xFFA5B0AF.toInt(),
            0xFFA781BD.toInt(),
            0xFFDB81D5.toInt()
        ))

    val priorityLevel = 1

    // ===================================================================
    // Methods & Objects
    // ===================================================================
    val emailPattern: Pattern = Pattern.compile(
        "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * Drops any locale that another entry extends as a prefix, e.g. en, en-US and fr give en-US
     * and fr. The check compares every pair, so the cost grows with the square of the count.
     */
    fun getSystemLocales(): ArrayList<String> {
        val languages = Resources.getSystem().assets.locales
        val listSupported: ArrayList<String> = ArrayList()
        for (currentLanguage in languages) {

            //keep only locales that no other locale extends (e.g. drop "en" when "en-US" exists)
            if (languages.none { it != currentLanguage && it.startsWith(currentLanguage) }) {
                listSupported.add(currentLanguage)
            }
        }
        return listSupported
    }


    /**
     * This method is used to get the language tags of the system device. The languages will be the languages
     * defined in the settings menu in the device, with the first language being the top language in the 'languages'
     * section.
     *
     * @see getSystemLocales
     */
    fun getLanguageTags(): List<String> {
        // toLanguageTags joins the configured locales in preference order with commas, so
        // en-US,fr-FR splits into [en-US, fr-FR].
        val languageTag = Resources.getSystem().configuration.locales.toLanguageTags()
        return languageTag.split(",").toList()
    }

    /**
     * Builds the request parameters corresponding to an Alert.
     */
    fun buildAlertParams(alert: Alert<*>): FormBody.Builder {
        // Any failure, including the Sound cast on an alert whose sound is not a Sound, is logged
        // and yields an empty builder. Callers then get a body with no fields rather than an
        // exception.
        return try {
            FormBody.Builder().apply {
                add("sound", (alert.sound as Sound).name)
                // always_active and blink are fixed values sent for every alert.
                add("always_active", "true")
                add("color", alert.color)
                add("colorScreen", alert.colorScreen.toString())
                add("duration", alert.duration.toString())
                add("flash", alert.flash.toString())
                add("persistent", alert.persistent.toString())
                add("blink", "1")
                add("blinkScreen", alert.blinkScreen.toString())
            }
        } catch (e: NullPointerException) {
            Logger2.log("Constants-getAlertParams",
                "NullPointerException when building request body.",
                e
            )
            FormBody.Builder()
        } catch (e: Exception) {
            Logger2.log("Constants-getAlertParams",
                "Generic Exception when building request body.",
                e
            )
            FormBody.Builder()
        }
    }
}
