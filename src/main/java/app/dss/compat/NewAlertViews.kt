package app.dss.compat

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SettingsViews
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.customviews.LoadingButton

/*
 * SettingsViews holds two layouts; its second constructor is the one of activity_new_alert (the
 * new-alert screen). The screen reads the views by their ids, given here over the SettingsViews
 * slots they are stored in (the slots follow the ids' alphabetical order, as the generated
 * binding's constructor did). The root ViewFlipper is stored as flipper.
 */

/** Inflates activity_new_alert and binds it; a missing view throws with its id name. */
fun newAlertViews(inflater: LayoutInflater): SettingsViews {
    val root = inflater.inflate(R.layout.activity_new_alert, null, false) as ViewFlipper

    fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // list = the microphones of page 3 (ViewClickDispatcher case 26), listTwo = the sounds.
    return SettingsViews(
        root, null, required(R.id.continue_button), required(R.id.new_alert_microphones),
        required(R.id.done_button), required(R.id.go_to_configuration), null, null,
        required(R.id.new_alert_added_mechanic), required(R.id.new_alert_added_mechanic_text),
        required(R.id.new_alert_added_organic), null, required(R.id.new_alert_recycler_view), root,
        required(R.id.no_detector_near), required(R.id.ok_go),
        required(R.id.toolbar), required(R.id.toolbar_0), required(R.id.toolbar_1), required(R.id.toolbar_2)
    )
}

/** The root of activity_new_alert. */
val SettingsViews.root: ViewFlipper get() = flipper as ViewFlipper
val SettingsViews.newAlertFlipper: ViewFlipper get() = flipper as ViewFlipper
val SettingsViews.continueButton: LoadingButton get() = loadingButton as LoadingButton
val SettingsViews.newAlertRecyclerView: RecyclerView get() = listTwo as RecyclerView
val SettingsViews.doneButton: Button get() = buttonOne as Button
val SettingsViews.goToConfiguration: Button get() = buttonTwo as Button
val SettingsViews.noDetectorNear: Button get() = buttonThree as Button
val SettingsViews.okGo: Button get() = buttonFour as Button
val SettingsViews.newAlertAddedMechanic: TextView get() = labelOne as TextView
val SettingsViews.newAlertAddedMechanicText: TextView get() = labelTwo as TextView
val SettingsViews.newAlertAddedOrganic: TextView get() = labelThree as TextView
val SettingsViews.toolbar0: Toolbar get() = toolbarOne as Toolbar
val SettingsViews.toolbar1: Toolbar get() = toolbarTwo as Toolbar
