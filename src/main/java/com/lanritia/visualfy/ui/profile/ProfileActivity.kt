/*
 * Shows the signed-in user's profile from ProfileViewModel in editable fields. A ViewFlipper holds
 * the profile on page 0 and the change-password page on page 1, and back navigation returns to
 * page 0 before it leaves. Button clicks go to shared dispatcher objects that receive a numeric
 * code and this activity. The activity observes the view model's LiveData to show progress, map
 * error codes to messages, close after a save, and hand off to the splash screen when the account
 * is deleted.
 */
package com.lanritia.visualfy.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import avatar.AvatarDrawable
import app.profile.BaseProfileActivity
import app.hue.alert.AppConstants
import app.hue.alert.ExtensionHelper
import dialogs.DialogHelper
import app.injected.GeofenceManager
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityProfileBinding
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import java.net.HttpURLConnection

/**
 * Profile Activity
 * Shows information about the user
 */
class ProfileActivity: BaseProfileActivity() {

    companion object {
        /** Read by the merged click listeners before they cast to this activity; carries no value. */
        const val NONE = 0

    }

    /**
     * The view model is scoped to this activity, so it survives configuration changes.
     */
    val viewModel: ProfileViewModel by viewModels()
    /**
     * The user is read from the view model on each access.
     */
    private val user: User
        get() = viewModel.user
    /**
     * Set in onCreate before any listener or observer can run.
     */
    lateinit var binding: ActivityProfileBinding

    /**
     * From the password page this returns to page 0. If the view model's shouldRefresh flag is
     * set, the flag is cleared and the success dialog is shown once. On page 0 the default back
     * handling runs.
     */
    override fun onBackPressed() {

        if (binding.viewFlipper.displayedChild != 0) {

            binding.viewFlipper.displayedChild = 0

            if (viewModel.shouldRefresh) {

                viewModel.shouldRefresh = false

                DialogHelper.showDialog(
                    this, "",
                    resources.getString(R.string.change_password_success)
                )
            }
        } else {
            super.onBackPressed()
        }

        //Limpiamos el contenido
        binding.oldPasswordEdit.setText("")
        // The password fields are cleared on every back press, including the one that leaves the
        // activity.
        binding.newPasswordEdit.setText("")
        // Clearing the error flags keeps a stale wrong-password message from showing when the page
        // is opened again.
        binding.newPasswordTextInput.isErrorEnabled = false
        binding.oldPasswordTextInput.isErrorEnabled = false
    }


    private val onEditClickListener = View.OnClickListener {
        binding.viewFlipper.displayedChild = 1
    }
    /**
     * When ticked, the shipping address is taken to match billing, so its layout is hidden.
     */
    private val onSameAddressClickListener = View.OnClickListener {

        val isChecked = binding.checkbox.isChecked
        binding.shippingAddressLayout.visibility = if (isChecked) View.GONE else View.VISIBLE
    }

    private val onSaveClickListener = View.OnClickListener {

        DialogHelper.showDialog(
            this, resources.getString(R.string.dialog_title_delete_account),
            resources.getString(R.string.dialog_text_delete_account)
        )
    }

    private val onToolbarClickListener = View.OnClickListener {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = ""

        setSupportActionBar(binding.toolbar)

        // OK saves the profile, the change-password button opens its page (with its own OK) and
        // delete asks for confirmation, through the merged listeners that hold those jobs.
        setupToolbar(
            null,
            R.layout.toolbar_ok,
            app.clicks.ClickActionListener(3, this)
        )

        // The numeric code selects the action inside the shared dispatcher class, and this
        // activity is passed as the target.
        binding.changePasswordButton.setOnClickListener(app.ui.clicks.ViewClickDispatcher(29, this))
        binding.checkbox.setOnClickListener(onSameAddressClickListener)
        binding.deleteAccountButton.setOnClickListener(app.listeners4.ViewClickListener(27, this))

        user.let {

            // The colour is picked from the palette by email, so the same email always gives the
            // same avatar colour.
            val backgroundColor = AppConstants.colorPalette.colorIndex(it.email)

            binding.userAvatar.setImageDrawable(
                AvatarDrawable.AvatarDrawableBuilder().apply {
                    // The avatar size is 24 dp, converted to pixels for this screen's density.
                    size = ExtensionHelper.dpToPx(
                        this@ProfileActivity,
                        24
                    )
                    isRounded = true
                }.build(backgroundColor, it.firstCharOfFirstName)
            )

            binding.userEmail.text = it.email

            binding.editUserName.setText(it.firstName)
            binding.editLastName.setText(it.lastName)
            binding.editUserCountry.setText(it.country)
            binding.editUserPostcode.setText(it.zipCode)
            binding.editUserCity.setText(it.city)
            binding.editUserState.setText(it.state)
            binding.editUserPhone.setText(it.phone)
            binding.editUserNif.setText(it.nif)

            // The billing field shows vatAddress and the shipping field shows address. When they
            // are equal, for example both "Main St 1", the checkbox is ticked and the shipping
            // layout is hidden, while both fields still hold the value so unticking shows it
            // filled.
            if (it.vatAddress == it.address) {

                binding.editUserBillingAddress.setText(it.vatAddress)
                binding.editUserShippingAddress.setText(it.vatAddress)

                binding.checkbox.isChecked = true

                binding.shippingAddressLayout.visibility = View.GONE
            } else {

                binding.editUserBillingAddress.setText(it.vatAddress)
                binding.editUserShippingAddress.setText(it.address)

                binding.checkbox.isChecked = false

                binding.shippingAddressLayout.visibility = View.VISIBLE
            }
        }

        viewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                showProgressDialog(getString(R.string.sending))
            } else {
                dismissProgressDialog()
            }
        }

        // The error is a nullable pair: first is a status code and second is a message. A null
        // value is ignored.
        viewModel.errorState.observe(this) {
            it?.apply {
                when (first) {

                    // HTTP 409 is shown as an incorrect old password under the old-password field.
                    HttpURLConnection.HTTP_CONFLICT -> binding.oldPasswordTextInput.error =
                        getString(R.string.incorrect_password)

                    602 -> DialogHelper.showDialog(
                        this@ProfileActivity,
                        getString(R.string.no_internet_error),
                        getString(R.string.no_internet_error_text)
                    )

                    else -> {

                        // For any other code, the dialog body repeats the title, adds the
                        // connection-error text and appends the message from second.
                        val errorTitle = getString(R.string.no_internet_error)

                        DialogHelper.showDialog(
                            this@ProfileActivity,
                            errorTitle,
                            "$errorTitle${getString(R.string.connection_error)}$second<font color=#B8B8B8></font>"
                        )
                    }
                }
            }
        }
        // A successful save calls onBackPressed, which returns from the password page to page 0 or
        // finishes the activity from page 0.
        viewModel.savedState.observe(this) {
            if (it) {
                onBackPressed()
            }
        }
        // A non-null deactivation date means the account was deleted. Geofences are cleared and
        // the DSS service is stopped before the splash screen receives the date and the
        // deleteAccount flag.
        viewModel.savedErrorState.observe(this) { deactivationDate ->

            deactivationDate?.apply {

                GeofenceManager.clearGeofences(this@ProfileActivity)

                // stop dss connectivity.
                val dssIntent = Intent(this@ProfileActivity, DssConnectionService::class.java)
                stopService(dssIntent)

                // open splash
                val redirectIntent = Intent(this@ProfileActivity, SplashScreenActivity::class.java)
                redirectIntent.putExtra("deleteAccount", true)
                redirectIntent.putExtra("deactivationDate", deactivationDate)
                // If the splash screen is already in the back stack, the activities above it are
                // removed.
                redirectIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                startActivity(redirectIntent)

                // Finishing keeps back navigation from returning to the profile of the deleted
                // account.
                finish()
            }
        }
    }

}
