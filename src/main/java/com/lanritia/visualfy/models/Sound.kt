/*
 * A serializable sound model holding an alert id, an optional serial, the sound name, the recorded
 * sample count, a trained flag and a status. It finds Android resources by building identifier
 * names from the sound name at runtime. The name "fire" is a special case: it uses alarm-prefixed
 * resources for the instruction gif, the instruction texts and the localized name. Sample progress
 * is measured against a fixed requirement, and alert icons are loaded by name and tinted according
 * to the background color and the on/off state.
 */
package com.lanritia.visualfy.models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.lanritia.visualfy.lite.R
import java.io.Serializable
import java.util.UUID

data class Sound(
        var alertId: String,
        var serial: String?,
        var name: String,
        var samples: Int,
        var trained: Boolean,
        var status: String
):
        Serializable {
        /**
         * Each secondary constructor makes a random UUID for alertId and starts the sound with
         * zero samples, untrained, with status "pending".
         */
        constructor() : this(UUID.randomUUID().toString(), null, "", 0, false, "pending")
        constructor(sound: String) : this(UUID.randomUUID().toString(), null, sound, 0, false, "pending")
        constructor(sound: String, serial: String?) : this(UUID.randomUUID().toString(), serial, sound, 0, false, "pending")
        /**
         * A null alertId falls back to a fresh random UUID, so the id is never null.
         */
        constructor(alertId: String?, sound: String, serial: String?) : this(alertId ?: UUID.randomUUID().toString(), serial, sound, 0, false, "pending")

        /**
         * getIdentifier returns 0 when no drawable has the built name, so an unknown sound name
         * yields 0 here.
         */
        fun getInstructionGif(context: Context): Int {
                return if (isFire()) R.drawable.recording_instructions_alarm_gif
                else context.resources.getIdentifier("recording_instructions_$name" + "_gif", "drawable", context.packageName)
        }

        fun getInstructionText(context: Context, i: Int): Int {
                // For example, name "gas" with i = 2 gives "recording_instructions_gas_2", while
                // fire gives "recording_instructions_alarm_2".
                val step = "recording_instructions_${if (isFire()) "alarm_" else "${name}_"}$i"
                return context.resources.getIdentifier(step, "string", context.packageName)
        }

        fun getNameLocale(context: Context): String {
                // Non-fire sounds look up "dss_<name>", and fire looks up "dss_alarm_fire". If the
                // lookup returns 0, getString throws Resources.NotFoundException.
                val localizedName = context.getString(
                        if (!isFire()) context.resources.getIdentifier("dss_$name", "string", context.packageName)
                        else context.resources.getIdentifier("dss_alarm_$name", "string", context.packageName)
                )
                return localizedName
        }

        fun getNameLocaleFire(context: Context): String {
                // Always uses "dss_<name>", so for fire this resolves "dss_fire" and not the alarm
                // variant used by getNameLocale.
                val localizedName = context.getString(context.resources.getIdentifier("dss_$name", "string", context.packageName))
                return localizedName
        }

        /**
         * Goes negative once samples passes the requirement; for example, 5 samples gives -1.
         */
        fun getSamplesLeft(): Int =
                SAMPLES_REQUIRED - samples

        fun hasAllSamples(): Boolean =
                samples >= SAMPLES_REQUIRED

        fun isAppointment(): Boolean =
                name == "appointment"

        fun isBellDown(): Boolean =
                name == "bell_down"

        fun isClock(): Boolean =
                name == "clock"

        fun isFire(): Boolean =
                name == "fire"

        fun isGas(): Boolean =
                name == "gas"

        fun isOrganic(): Boolean =
                name == "babe" || name == "quiet_zone"

        fun isSmsAccesible(): Boolean =
                name == "sms_accesible"

        /**
         * Organic sounds never count here, even when trained is true.
         */
        fun isTrainedMechanic(): Boolean =
                !isOrganic() && trained

        fun setAlertImageDrawable(context: Context, alertImage: ImageView, color: String?, state: Boolean?) {
                // Icons on these colored backgrounds are tinted white, all others navy
                val iconColor = when (color) {
                        "274395" -> R.color.alert_white
                        "4FAA2B" -> R.color.alert_white
                        "DE318C" -> R.color.alert_white
                        "E12E31" -> R.color.alert_white
                        else -> R.color.navy
                }
                // A false state always uses the off color, whatever the background. State must not
                // be null because of the !!.
                setAlertImageDrawable(context, alertImage, if (!state!!) R.color.alert_off else iconColor)
        }

        // Loads the "ic_<name>" drawable and tints it with the given color resource
        @SuppressLint("RestrictedApi")
        private fun setAlertImageDrawable(context: Context, alertImage: ImageView, color: Int) {
                val colorResolved = ContextCompat.getColor(context, color)
                val resId = context.resources.getIdentifier("ic_$name", "drawable", context.packageName)
                // mutate() gives this drawable its own state, so tinting it does not change other
                // users of the same cached drawable.
                val drawable = AppCompatDrawableManager.get().getDrawable(context, resId).mutate()
                DrawableCompat.setTint(drawable, colorResolved)
                // SRC_IN keeps the icon's alpha shape and replaces its colors with the tint.
                DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)

                alertImage.setImageDrawable(drawable)
        }

        companion object {
                /**
                 * Number of recordings needed before hasAllSamples returns true.
                 */
                private const val SAMPLES_REQUIRED = 4
        }
}
