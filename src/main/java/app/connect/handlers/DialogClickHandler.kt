/*
 * Turns a dialog button press into one screen-specific action, picked by the integer `kind` given
 * at construction. `target` is cast to the host object that kind expects, and the matching branch
 * starts a screen, launches a registered launcher, updates a view model or starts work. Any kind
 * without its own branch opens sign-language help and starts the video download service. Only
 * kinds 1 and 12 dismiss the dialog themselves.
 */
package app.connect.handlers

import app.alerts.ErrorMessageHandler
import app.alerts.UnsubscribeBuildingLauncher
import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.VideoView
import androidx.core.app.NotificationCompat
import app.listeners4.VideoDialogBinding
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.services.VideoDownload
import com.lanritia.visualfy.ui.connect.ConnectActivity
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity
import com.lanritia.visualfy.ui.dssconfigurationdetailmovedss.SelsaNoDetailMoveDssActivity
import com.lanritia.visualfy.ui.dssconfigurationdetailmovemic.SelsaNoDetailMoveMicActivity
import com.lanritia.visualfy.ui.dssconfigurationlist.SelsaNoListActivity
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity
import com.lanritia.visualfy.ui.lsehelp.LseHelpActivity
import com.lanritia.visualfy.ui.newalert.NewAlertActivity
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppActivity
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity
import com.lanritia.visualfy.ui.profile.ProfileActivity
import com.lanritia.visualfy.ui.recordsound.RecordSoundActivity
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity
import app.dispatch.DispatchRunnable
import launchers.LauncherExtensions.launchWithPackage
import dialogs.DialogHelper
import places2.PlacesFragment
import app.profile.ProfileDialogClickListener

/**
 * `kind` and `target` must be created as a matching pair: each branch casts `target`
 * unconditionally, so a mismatch throws ClassCastException on click.
 */
internal class DialogClickHandler(private val kind: Int, private val target: Any) :
    DialogInterface.OnClickListener {

    /**
     * `which` is never read, so every button this listener is attached to runs the same action.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            3 -> {
                val activity = target as NewAlertActivity
                val intent = Intent(activity, SelsaNoListActivity::class.java)
                // The device moves on to the list screen, and finishing removes this screen from
                // the back stack.
                intent.putExtra("device", activity.device)
                activity.startActivity(intent)
                activity.finish()
            }
            7 -> {
                val fragment = target as PlacesFragment
                fragment.viewModel.onDialogAccepted()
            }
            0 -> {
                val activity = target as ConnectActivity
                // Passes the app's own package name to the location settings launcher.
                activity.locationSettingsLauncher
                    .launchWithPackage(activity.packageName)
            }
            4 -> {
                val activity = target as NewPlacesActivity
                activity.finish()
            }
            10 -> {
                val activity = target as RecordSoundActivity
                activity.finish()
            }
            9 -> {
                val activity = target as ProfileActivity
                val viewModel = activity.getViewModel()
                val user = viewModel.user
                // The user is saved with fixed flag values, then a second confirmation dialog
                // follows, handled by ProfileDialogClickListener in mode 2.
                viewModel.updateUser(user, false, true, true, false)
                val message = activity.getString(R.string.message_confirmation_nif_sharing)
                val accept = activity.getString(R.string.accept)
                val clickListener = ProfileDialogClickListener(activity, 2)
                DialogHelper.showActionDialog(activity, "", message,
                    accept, clickListener)
            }
            5 -> {
                val activity = target as NewPlacesSubscriptionActivity
                // The result arrives through the callback the activity registered with this
                // launcher, not in this handler.
                activity.contactPermissionLauncher
                    .launch(arrayOf(Manifest.permission.READ_CONTACTS))
            }
            8 -> {
                val activity = target as PlacesDetailActivity
                val viewModel = activity.viewModel
                val username = viewModel.userRepository.email
                // Marks the view model busy before the subscribe call; success and error are
                // handed to objects built around the same view model.
                viewModel.busy.value = true
                viewModel.buildingRepository.subscribeToBuilding(
                    username, true, viewModel.serial,
                    UnsubscribeBuildingLauncher(viewModel), ErrorMessageHandler(viewModel)
                )
            }
            2 -> {
                val activity = target as DssRegisterStep2Activity
                // DispatchRunnable in mode 16 runs on a fresh thread, off the main thread.
                val dispatchRunnable = DispatchRunnable(16, activity)
                Thread(dispatchRunnable).start()
            }
            1 -> {
                val activity = target as SelsaNoDetailActivity
                // `microphone` must be non-null here, or `!!` throws. A non-microphone opens the
                // DSS move screen with request code 3. A microphone opens the mic move screen with
                // request code 2 and its `nserial`, so the two results can be told apart.
                if (!activity.microphone!!.isMicrophone) {
                    val intent =
                        Intent(activity, SelsaNoDetailMoveDssActivity::class.java)
                    intent.putExtra("serial", activity.deviceSerial)
                    activity.startActivityForResult(intent, 3)
                } else {
                    val intent =
                        Intent(activity, SelsaNoDetailMoveMicActivity::class.java)
                    intent.putExtra("serial", activity.deviceSerial)
                    intent.putExtra("nserial", activity.microphone!!.nserial)
                    activity.startActivityForResult(intent, 2)
                }
                // This branch closes the dialog explicitly after starting the screen.
                dialog.dismiss()
            }
            6 -> {
                val activity = target as NewThirdPartyAppActivity
                // Same pattern as kind 0, using the settings launcher.
                activity.settingsLauncher.launchWithPackage(activity.packageName)
            }
            11 -> {
                val activity = target as ReminderConfigurationActivity
                // Same pattern again, using the flash launcher.
                activity.flashLauncher.launchWithPackage(activity.packageName)
            }
            12 -> {
                val videoDialogBinding = target as VideoDialogBinding
                (videoDialogBinding.videoView as VideoView).stopPlayback()
                dialog.dismiss()
            }
            else -> {
                // Fallback for every other kind value, including values outside 0–12: opens help,
                // enables sign-language videos and starts their download.
                val activity = target as Activity
                activity.startActivity(Intent(activity, LseHelpActivity::class.java))
                DialogHelper.setSignLanguageVideosEnabled(true)
                // The enabled flag is set before the video settings are applied, so the applied
                // settings include it.
                DialogHelper.applyVideoSettings()
                val notificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val builder = NotificationCompat.Builder(
                    activity,
                    activity.getString(R.string.default_notification_channel_id)
                )
                builder.setContentTitle(activity.resources.getString(R.string.downloading_videos))
                builder.setSmallIcon(R.drawable.ic_stat_sign_language)
                // The progress notification is posted only when notifications are enabled; the
                // download service below starts either way. Reposting id 0 replaces an earlier
                // notification with the same id.
                if (notificationManager.areNotificationsEnabled()) {
                    val notification = builder.build()
                    notificationManager.notify(0, notification)
                }
                val intent = Intent(activity, VideoDownload::class.java)
                // Tells VideoDownload that the user has already been asked.
                intent.putExtra("alreadyAsked", true)
                activity.startService(intent)
            }
        }
    }
}
