package app.ui.clicks

import android.app.Application
import android.os.Vibrator
import android.widget.ViewFlipper
import androidx.lifecycle.MutableLiveData
import app.binding.PatternsBinding
import app.binding.PelteFenMicBinding
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationViewModel
import com.lanritia.visualfy.ui.customviews.LoadingButton
import com.lanritia.visualfy.ui.customviews.TextRadioButton
import databinding.ActivityDssRegisterStep5Binding

// The views and members ViewClickDispatcher reads under the names it uses, each taken from the
// real binding field, layout id or view model state.

val PatternsBinding.reminderButton: TextRadioButton get() = root.findViewById(R.id.reminder)
val PatternsBinding.heartBeatButton: TextRadioButton get() = root.findViewById(R.id.heart_beat)
val PatternsBinding.fastButton: TextRadioButton get() = root.findViewById(R.id.fast)
val PatternsBinding.sosButton: TextRadioButton get() = root.findViewById(R.id.sos)
val PatternsBinding.largeButton: TextRadioButton get() = root.findViewById(R.id.large)
val PatternsBinding.shortButton: TextRadioButton get() = root.findViewById(R.id.short_vibration)
val PatternsBinding.customButton: TextRadioButton get() = custom

val PelteFenMicBinding.flipper: ViewFlipper get() = viewFlipper

/** The step's only loading button, the one that sends the add-microphone command. */
val ActivityDssRegisterStep5Binding.loadingButton: LoadingButton get() = continueButton

/** Setting it posts to saveLoading, which the colour screen observes while it saves. */
var AlertConfigurationViewModel.isSaving: Boolean
    get() = saveLoading.value == true
    set(value) { (saveLoading as MutableLiveData<Boolean>).value = value }

val AlertVibrationConfigurationViewModel.vibrator: Vibrator
    get() = getApplication<Application>().getSystemService(Vibrator::class.java)

/** Plays the pattern once; vibrating stays true until the next cancel. */
fun AlertVibrationConfigurationViewModel.startVibration(pattern: LongArray) {
    vibrating.set(true)
    vibrator.vibrate(pattern, -1)
}

/** The toolbar of the flipper's second page, the one the move screen switches to. */
val PelteFenMicBinding.toolbar: androidx.appcompat.widget.Toolbar get() = toolbar1

val app.binding.DssRegisterStep2Binding.flipper: ViewFlipper get() = viewFlipper

/** The place's stored tickets, read fresh from the repository on each call. */
val com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel.tickets
    get() = getTickets()

/** Goes back to the first page and searches for the bridge again, 250 ms after the tap. */
fun com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity.searchBridges() = searchClickCoroutine()

/** The screen's camera permission launcher (a multiple-permissions contract). */
val com.lanritia.visualfy.ui.newplaces.NewPlacesActivity.cameraLauncher
    get() = cameraPermissionLauncher

/** Asks for the camera permission through a multiple-permissions launcher. */
fun androidx.activity.result.ActivityResultLauncher<Array<String>>.requestCameraPermission() =
    launch(arrayOf(android.Manifest.permission.CAMERA))

/** The screen's runtime permission launcher; a denial opens the app settings. */
val com.lanritia.visualfy.ui.solvira.SolviRaActivity.notificationsLauncher
    get() = permissionLauncher

/** Requests one runtime permission through a multiple-permissions launcher. */
fun androidx.activity.result.ActivityResultLauncher<Array<String>>.launch(permission: String) =
    launch(arrayOf(permission))

/** The step's second button (done_button), which opens the DSS update screen. */
val app.binding.DssRegisterStep2Binding.updateButton: android.widget.Button get() = doneButton
