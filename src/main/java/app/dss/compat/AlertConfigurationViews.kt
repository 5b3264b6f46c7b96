package app.dss.compat

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import app.binding.AlertViews
import app.binding.FlipperViews
import app.binding.SlidingUpBinding
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.customviews.AlertIcon
import com.lanritia.visualfy.ui.customviews.LoadingButton

/*
 * FlipperViews as the alert configuration screen uses it (layout activity_alert_configuration):
 * content is the included alert_configuration_disabled page (id disabled, as AlertViews), action
 * the included alert_config_panel (id action, SlidingUpBinding).
 */

/** Inflates activity_alert_configuration and binds it; a missing view throws with its id name. */
fun alertConfigurationViews(inflater: LayoutInflater): FlipperViews {
    val root = inflater.inflate(R.layout.activity_alert_configuration, null, false) as ViewFlipper

    fun <T : View> required(id: Int): T = root.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    val action = SlidingUpBinding.bind(required<View>(R.id.action))
    val disabled = AlertViews(
        required<AlertIcon>(R.id.alert_icon_disabled), required<TextView>(R.id.sound_info_help_title),
        required<TextView>(R.id.sound_info_help), required<LoadingButton>(R.id.sound_info_record_button)
    )
    return FlipperViews(root, disabled, action, required<ViewFlipper>(R.id.flipper_two),
        required<Toolbar>(R.id.toolbar_one), required<Toolbar>(R.id.toolbar_two))
}

/** The page shown while the alert cannot be used yet (not fully trained). */
val FlipperViews.disabled: AlertViews get() = content as AlertViews

val AlertViews.alertIconDisabled: AlertIcon get() = icon
val AlertViews.soundInfoHelpTitle: TextView get() = titleView
val AlertViews.soundInfoHelp: TextView get() = messageView
val AlertViews.soundInfoRecordButton: LoadingButton get() = loadingButton

/** The stored app settings (same as getSettings). */
fun app.hue.alert.SecurePreferences.getHueConfig() = settings

/** Samples still to record for the sound (Sound.getSamplesLeft). */
val com.lanritia.visualfy.models.Sound.samplesLeft: Int get() = getSamplesLeft()
