/*
 * Syncs one device, chosen by serial, once the user is loaded, and reports progress and failures
 * on the activity. onUserLoaded takes one of three paths: an owned device is stored and its data
 * fetched behind a progress dialog; a pending invitation gets a no-authorization alert; otherwise
 * stored data for the serial is cleared. Successful fetches and clearing both end by refreshing
 * the home content, and every outcome dismisses the dialog first.
 */
package app.alerts2

import android.app.Activity
import android.app.ProgressDialog
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.obvilia.HomeFragment
import app.hue.alert.SecurePreferences
import app.alerts2.RepositoryParts as Helpers
import app.alerts2.RepositoryParts as AppUtils
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.ui.MainActivity
import dialogs.DialogHelper
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DeviceSyncPresenter(
    private val activity: Activity,
    private val serial: String,
) {

    private val fragmentTag = HomeFragment.TAG

    /**
     * Helpers and AppUtils are both aliases of RepositoryParts, so every DAO and the IO component
     * come from that one object; the repository also gets its own IO and Main scopes.
     */
    private val deviceRepository = DeviceRepository(
        VisualfyApplication.appContext,

        Helpers.getTimerDao(),
        Helpers.getSoundDao(),
        AppUtils.getDeviceDao(),
        AppUtils.getUserDeviceDao(),
        Helpers.getAlarmDao(),
        AppUtils.getInvitationDao(),
        Helpers.getSettingsDao(),
        AppUtils.getMicrophoneDao(),
        Helpers.getTagDao(),
        // coroutine scopes used by the repository
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        AppUtils.createComponent(Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),

        ApiManager.getService<DeviceApi>(),
        ApiManager.getService<GraphQlApi>(),

        SecurePreferences(VisualfyApplication.appContext,
            Gson()),
    )

    /**
     * Created lazily on the first owned-device sync and reused afterwards; dismissProgress
     * tolerates it being null or already hidden.
     */
    private var progressDialog: ProgressDialog? = null

    fun dismissProgress() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    fun showError(errorCode: Int, errorMessage: String) {
        dismissProgress()
        // Code 602 gets the no-internet text; every other code shows the same title with the
        // connection-error text.
        if (errorCode == 602) {
            DialogHelper.showAlert(activity,
                activity.getString(R.string.no_internet_error),
                activity.getString(R.string.no_internet_error_text))
        } else {
            val title = activity.getString(R.string.no_internet_error)
            val connectionError = activity.getString(R.string.connection_error)
            DialogHelper.showAlert(activity, title, connectionError + "<font color=#B8B8B8></font>")
        }
    }

    fun onUserLoaded(user: User) {
        dismissProgress()
        if (user.hasDevice(serial)) {
            // Non-null is assumed because hasDevice(serial) has just returned true.
            val device = user.getDevice(serial)!!
            device.let {
                it.serial = device.device.serial
                deviceRepository.insertUserDevice(device)
                if (progressDialog == null) {
                    progressDialog = ProgressDialog(activity)
                }
                progressDialog!!.setMessage(activity.getString(R.string.sending))
                progressDialog!!.setCanceledOnTouchOutside(false)
                if (!progressDialog!!.isShowing) {
                    progressDialog!!.show()
                }
                deviceRepository.getDeviceData(
                    serial,
                    {
                        dismissProgress()
                        if (fragmentTag != null && fragmentTag == HomeFragment.TAG) {
                            // The cast requires the activity to be a MainActivity; the looked-up
                            // fragment is refreshed only if it is a HomeFragment.
                            val homeFragment = (activity as MainActivity).homeFragment.p().D(fragmentTag)
                            if (homeFragment is HomeFragment) {
                                homeFragment.updateContent()
                            }
                        }
                    },
                    { _, errorMessage ->
                        dismissProgress()
                        // The error code is ignored here, so unlike showError a code of 602 still
                        // gets the connection-error text.
                        val title = activity.getString(R.string.no_internet_error)
                        val connectionError = activity.getString(R.string.connection_error)
                                    DialogHelper.showAlert(activity, title, connectionError + "<font color=#B8B8B8></font>")
                    }
                )
            }
        } else {
            if (user.hasPendingInvitation(serial)) {
                DialogHelper.showAlert(activity, activity.getString(R.string.no_authorization),
                    activity.getString(R.string.no_authorization_detail))
            } else {
                if (fragmentTag != null &&
                    fragmentTag == HomeFragment.TAG
                ) {
                    // Reached when the user neither owns the device nor has an invitation for it,
                    // so its stored data is removed before the home content refreshes.
                    deviceRepository.clearDeviceData(serial)

                    val homeFragment = (activity as MainActivity).homeFragment.p().D(
                        fragmentTag)
                    if (homeFragment is HomeFragment) {
                        homeFragment.updateContent()
                    }
                }
            }
        }
    }
}
