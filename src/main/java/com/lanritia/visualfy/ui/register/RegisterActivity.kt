/*
 * Drives a multi-page sign-up form held in a ViewFlipper. onCreate inflates the binding, masks
 * both password fields and wires the next buttons, the terms text and the checkboxes to listener
 * objects. It then observes the RegisterViewModel's LiveData streams, and each reaction either
 * moves the flipper, sets an error on the email input or opens a dialog through DialogHelper. The
 * back button walks the flipper back one page at a time before leaving the screen. lastEmail and
 * hasLastEmail keep their values between suggestion emissions, so submitting the same email again
 * gets the user past the suggestion.
 */
package com.lanritia.visualfy.ui.register

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import app.alert.listeners.AlertToggleOnCheckedChangeListener
import app.binding.RegisterBinding
import runnables.DialogRunnable
import app.listeners4.ViewClickListener as ViewActionListener
import dialogs.DialogHelper
import app.injected.DialogClickHandler
import app.listeners.DialogClickListener2
import app.profile.ViewClickListener
import app.ui.ClickActionListener
import app.ui.InjectableActivity
import app.clicks.ClickActionListener as ClickListenerAdapter

import com.lanritia.visualfy.lite.R

/**
 * Activity handling the user register Process
 */
class RegisterActivity: InjectableActivity() {
    //Instance of viewModel
    val viewModel by viewModels<RegisterViewModel>()
    //last email tested for correctness
    private var lastEmail: String? = null
    //Indicates de state of the last email test
    private var hasLastEmail = false

    //Binding of the activity
    lateinit var binding: RegisterBinding

    //Listeners of the next buttons, the terms text and the checkboxes
    private val firstClickListener = ClickActionListener(this, 0)
    private val secondClickListener = ViewClickListener(1, this)
    private val thirdClickListener = ViewActionListener(28, this)
    private val fourthClickListener = ClickListenerAdapter(4, this)
    /**
     * One toggle listener instance serves both the terms checkbox and the
     * commercial-communications checkbox, as wired in onCreate.
     */
    private val toggleListener = AlertToggleOnCheckedChangeListener(this, 2)

    /**
     * Example: on page 2, back shows page 1. The default back handling runs only on INITIAL_PAGE.
     */
    override fun onBackPressed() {
        if(binding.viewFlipper.displayedChild != INITIAL_PAGE)
            binding.viewFlipper.displayedChild -= 1
        else
            super.onBackPressed()
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // The binding must exist before setContentView and before any listener or observer touches
        // its views. Because it is lateinit, reading it earlier throws.
        binding = RegisterBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Masks both password inputs so typed characters are hidden.
        binding.passwordEdit.transformationMethod = PasswordTransformationMethod()
        binding.rePasswordEdit.transformationMethod = PasswordTransformationMethod()
        binding.nextButton1.setOnClickListener(firstClickListener)
        binding.nextButton2.setOnClickListener(secondClickListener)
        binding.nextButton3.setOnClickListener(thirdClickListener)
        binding.termsConditionsText.setOnClickListener(fourthClickListener)
        binding.termsConditions.setOnCheckedChangeListener(toggleListener)
        binding.commercialCommunications.setOnCheckedChangeListener(toggleListener)
        setSupportActionBar(binding.toolbar)
        setupActionBar(null, R.layout.toolbar, null)
        logScreenView(this, "REGISTER_STARTED", "REGISTER_STARTED")
        // The observers are bound to this activity's lifecycle, so they deliver only while it is
        // started and are removed on destroy. Each stream delivers its current value on first
        // observe. isLoading starts false, so dismissProgressDialog runs once at start, while the
        // other streams start null and are skipped by the ?.run guards.
        with(viewModel){
            isLoading.observe(
                this@RegisterActivity, Observer{t ->
                    if (t) showProgressDialog(resources.getString(R.string.checking))
                    else dismissProgressDialog()
                    Unit
                }
            )
            emailSuggestion.observe(
                this@RegisterActivity, Observer{t ->
                    val value = t
                    // The pair holds the suggested address first, which fills the email_suggestion
                    // text, and the checked email second.
                    value?.run{
                        val email: String? = second
                        if(this.first != null && email != null){
                            // Example: the first emission with email E only shows the suggestion
                            // and records E. If E is submitted again, lastEmail matches and the
                            // flipper moves to page 2 anyway.
                            if (hasLastEmail && lastEmail == email)
                                binding.viewFlipper.displayedChild = 2
                            else
                                binding.userEmailTextInput.error = getString(R.string.email_suggestion, this.first)
                            lastEmail = email
                            hasLastEmail = true
                        }
                        else
                            binding.viewFlipper.displayedChild = 2
                    }
                    Unit
                }
            )
            emailCheckError.observe(
                this@RegisterActivity, Observer{t ->
                    val value = t
                    value?.run{
                        // Code 602 gets the no-internet alert, and any other code marks the email
                        // input as bad.
                        if(this.first == 602) //no connection
                            DialogHelper.showAlertDialog(this@RegisterActivity, getString(R.string.no_internet_error),
                                getString(R.string.no_internet_error_text))
                        else{
                            binding.userEmailTextInput.error = getString(R.string.bad_email)
                        }
                    }
                    Unit
                }
            )
            accountCreated.observe(
                this@RegisterActivity, Observer{t ->
                    val value = t
                    // The emitted Int is used as a string resource id for the dialog title.
                    value?.run{
                        with(DialogHelper){
                            createAlertDialog(
                                this@RegisterActivity, getString(this@run), getString(R.string.account_created),
                                getString(R.string.accept), null, getString(R.string.no_email_received),
                                DialogClickHandler(10, this@RegisterActivity), null,
                                DialogClickListener2(11, this@RegisterActivity), R.drawable.ic_error,
                                null, "REGISTER_FINISH", false
                            )
                        }.apply {
                            // The built dialog is handed to a DialogRunnable posted on the main
                            // looper, so that work runs after this observer callback returns.
                            Handler(Looper.getMainLooper()).post(DialogRunnable(this@RegisterActivity, 9, this))
                        }
                    }
                    Unit
                }
            )
            accountFailure.observe(
                this@RegisterActivity, Observer{t ->
                    val value = t
                    value?.run{
                        // The first element selects the alert text.
                        when(this.first){
                            602 -> {  // no connection
                                DialogHelper.showAlertDialog(this@RegisterActivity, getString(R.string.no_internet_error),
                                    getString(R.string.no_internet_error_text))
                            }
                            409 -> { //CONFLICT
                                DialogHelper.showAlertDialog(this@RegisterActivity, getString(R.string.creating_account_error),
                                    getString(R.string.email_in_use))
                            }
                            else -> {
                                // Any other code reuses the no-internet title and also places it
                                // at the start of the message body, followed by the connection
                                // error text and the second element.
                                val title = getString(R.string.no_internet_error)
                                DialogHelper.showAlertDialog(this@RegisterActivity, title, title + getString(R.string.connection_error) +
                                        second + "<font color=#B8B8B8></font>"
                                )
                            }
                        }
                    }
                    Unit
                }
            )
        }
    }
    /**
     * INITIAL_PAGE is the page at which onBackPressed stops stepping back and defers to the
     * default handling.
     */
    companion object {
        /** Read by the merged click listeners before they cast to this activity; carries no value. */
        const val INITIAL_STATE = 0

        /** Read by the merged click listeners before they cast to this activity; carries no value. */
        const val DEFAULT_FLAG = 0

        /**
         * Initial Page of the flipper
         */
        private const val INITIAL_PAGE = 0

        /** The flipper's first step (= INITIAL_PAGE), read by the merged Java listeners. */
        const val DEFAULT_STEP = 0

        /** Read by the merged listener classes before they cast to this activity; carries no value. */
        const val DEFAULT_STATE = 0
    }

    /** Logs the screen view (ToolbarActivity.trackScreen) under name and id. */
    fun logEvent(activity: android.app.Activity, screenName: String?, id: String?) = trackScreen(activity, screenName, id)
}
