/*
 * Runs the new-places subscription screen: once the view model publishes a building, it picks the
 * follow-up steps and ends by flipping the view to the success page. okClickListenerSetup, called
 * once from onCreate after the binding is inflated, registers three result launchers, the toolbar,
 * button listeners and LiveData observers. The building observer handles location first, then
 * either opens the configuration screen or goes through proceedWithBuilding. The
 * notification-access and contact-permission steps resume in the launcher callbacks. Error pairs
 * from the view model are mapped by numeric code to dialogs, and one code to success.
 */
package com.lanritia.visualfy.ui.newplacessubscription

import android.content.Intent
import android.os.Bundle
import android.text.Html

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.Observer

import app.newplaces.ErrorResultHandler
import app.toolbar.ToolbarActivity
import app.callbacks.ClickDispatcher
import app.listeners.DialogClickListener2
import databinding.ActivityNewPlacesSubscriptionBinding
import dialogs.DialogHelper
import app.injected.DialogClickHandler
import app.listeners4.ViewClickListener
import app.connect.handlers.DialogClickHandler as ContactPermissionClickHandler
import app.hue.alert.PermissionChecks

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity
import com.lanritia.visualfy.ui.notificationaccesspermission.NotificationAccessPermissionActivity

class NewPlacesSubscriptionActivity : ToolbarActivity() {

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Both the SMS-accessible case with the notification listener enabled and the plain case
         * ask for contacts and then show success. Only a disabled listener defers both steps to
         * the notificationsAccessLauncher callback.
         */
        fun proceedWithBuilding(newPlacesSubscriptionActivity: NewPlacesSubscriptionActivity, building: Building) {
            when {
                building.hasSmsAccesibleAlert() -> {
                    if (PermissionChecks.isNotificationListenerEnabled(newPlacesSubscriptionActivity)){
                        newPlacesSubscriptionActivity.requestContactPermission()
                        newPlacesSubscriptionActivity.showSubscriptionSuccess()
                    } else {
                        // The rest of the flow runs in the callback registered for this launcher
                        // in okClickListenerSetup, not here.
                        newPlacesSubscriptionActivity.notificationsAccessLauncher.launch(Intent(
                            newPlacesSubscriptionActivity, NotificationAccessPermissionActivity::class.java))
                    }
                }
                else -> {
                    newPlacesSubscriptionActivity.requestContactPermission()
                    newPlacesSubscriptionActivity.showSubscriptionSuccess()
                }
            }
        }
    }

    lateinit var binding: ActivityNewPlacesSubscriptionBinding

    fun okClickListenerSetup(){
        // Result of the appointment alert configuration screen
        shareIdDocumentLauncher = PermissionChecks.registerActivityOpenResult(this){
            // Only RESULT_OK with a building present re-enters proceedWithBuilding; a missing
            // building or any other result code goes straight to the success page.
            when (it.resultCode){
                RESULT_OK -> {
                    viewModel.building.value?.let { building ->
                        proceedWithBuilding(this, building)
                    } ?: run {
                        showSubscriptionSuccess()
                    }
                }
                else -> {
                    showSubscriptionSuccess()
                }
            }
        }

        notificationsAccessLauncher = PermissionChecks.registerActivityOpenResult(this){
            when (it.resultCode){
                // Only result code 2 triggers the contact request, but the success page is shown
                // after every result.
                2 -> {
                    requestContactPermission()
                }
            }
            showSubscriptionSuccess()
        }

        // The permission outcome is not acted on here; the callback is empty.
        contactPermissionLauncher = PermissionChecks.registerMultiplePermissions(this){ }

        // Toolbar setup
        setSupportActionBar(binding.toolbar0)
        // The first page uses toolbar0; showSubscriptionSuccess later switches the action bar to
        // toolbar1.
        setupActionBar(null, R.layout.toolbar, null)

        // Button listeners
        binding.subscriptionButton.setOnClickListener(subscribeClickListener)
        binding.okButton.setOnClickListener(okClickListener)

        // The place name is substituted into the places_welcome format string before the whole
        // text is parsed as HTML.
        binding.title
            .text = Html.fromHtml(String.format(getString(R.string.places_welcome), viewModel.placeName))

        binding.body.text = Html.fromHtml(viewModel.placeBody)

        // Loader management
        viewModel.alertsEnabled.observe(this, Observer {
            // The observer treats the value as a loading flag: true opens the sending progress
            // dialog, false dismisses it.
            if (it) showProgressDialog(getString(R.string.sending)) else dismissProgressDialog()
        })

        // Error management
        viewModel.errorData.observe(this, Observer {
            // Null values are skipped. For example, a pair (500, "x") falls to the else branch,
            // whose body is the two error texts followed by "x".
            it?.let {
                when(it.first){
                    602 -> {
                        DialogHelper.showDialog(this,
                            getString(R.string.no_internet_error),
                            getString(R.string.no_internet_error_text))
                    }
                    404 -> {
                        DialogHelper.showDialog(this, getString(R.string.no_internet_error), getString(R.string.incorrect_places_qr))
                    }
                    409 -> {
                        // A 409 is shown as a completed subscription rather than as an error
                        // dialog.
                        showSubscriptionSuccess()
                    }
                    408 -> {
                        DialogHelper.showInfoDialog(
                            this,
                            getString(R.string.visualfy_home_device),
                            getString(R.string.visualfy_home_help),
                            getString(R.string.accept),
                            DialogClickListener2(8, this))
                    }
                    407 -> {
                        DialogHelper.showDialog(
                            this,
                            getString(R.string.visualfy_home_device),
                            getString(R.string.dss_not_registered),
                            getString(R.string.dss_register),
                            getString(R.string.no),
                            DialogClickHandler(9, this)
                        )
                    }
                    else -> {
                        val error =
                            "${getString(R.string.no_internet_error)}${getString(R.string.connection_error)}${it.second}<font color=#B8B8B8></font>"
                        DialogHelper.showDialog(this, getString(R.string.no_internet_error), error)
                    }
                }
            }
        })

        // Building data
        viewModel.building.observe(this, Observer{
            it?.let {building ->
                val serial = building.serial
                // The settings check runs only with full location access and location turned on;
                // otherwise alerts for new places are disabled for this serial. The configuration
                // check below runs on either path.
                if (PermissionChecks.hasFullLocationAccess(this) && viewModel.locationManager.isLocationEnabled) {
                    PermissionChecks.ensureLocationSettings(this, ErrorResultHandler(this, serial))
                } else {
                    viewModel.disableAlertsForNewPlaces(serial)
                }
                // When configuration is needed, its result arrives in the shareIdDocumentLauncher
                // callback. There, RESULT_OK resumes through proceedWithBuilding.
                if (building.needsGaldeVoConfiguration(viewModel.userRepository.user)){
                    shareIdDocumentLauncher.launch(
                        Intent(this, GaldeVoConfigurationActivity::class.java).also { intent ->
                            intent.putExtra("serial", building.serial)
                            intent.putExtra("isAlreadySubscribedToBuilding", false)
                        }
                    )
                } else {
                    if (building.hasSmsAccesibleAlert()){
                        proceedWithBuilding(this, building)
                    } else {
                        // Without an SMS-accessible alert, no contact permission is requested
                        // before success.
                        showSubscriptionSuccess()
                    }
                }
            }
        })
    }

    /**
     * The view model is created lazily on first access, which happens inside okClickListenerSetup.
     */
    val viewModel: NewPlacesSubscriptionViewModel by viewModels()
    val subscribeClickListener = ClickDispatcher(26, this)
    val okClickListener = ViewClickListener(23, this)

    /**
     * All three launchers are assigned in okClickListenerSetup; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareIdDocumentLauncher: ActivityResultLauncher<Intent>
    lateinit var contactPermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var notificationsAccessLauncher: ActivityResultLauncher<Intent>


    /**
     * Create the Activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before okClickListenerSetup, which reads the toolbar, buttons and
        // text views from it.
        binding = ActivityNewPlacesSubscriptionBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        okClickListenerSetup()
    }

    fun requestContactPermission(){
        // The explanation dialog appears only when the contacts permission is missing, has an
        // empty title, and hands the accept click to the handler created with id 5.
        if (!PermissionChecks.hasContactsPermission(this)){
            DialogHelper.showMessageDialog(
                this,
                "",
                getString(R.string.contact_permission_explanation),
                getString(R.string.accept),
                ContactPermissionClickHandler(5, this))
        }
    }

    fun showSubscriptionSuccess(){
        with(binding){
            // Child index 1 is the success page. This method can be reached more than once, for
            // example through a 409 error and through the building flow, and each call sets the
            // same page and toolbar again.
            viewFlipper.displayedChild = 1
        }
        // The action bar is re-pointed from toolbar0 to toolbar1 and then set up again with the
        // same toolbar layout.
        setSupportActionBar(binding.toolbar1)
        setupActionBar(null, R.layout.toolbar, null)
    }

}
