/*
 * Presents a room-choice screen in a device-registration flow. onCreate inflates the layout,
 * checks that every required view exists, reads the device serial, microphone serial and settings
 * flag from the launching intent, and wires eight room views to one click listener. A tap passes
 * the room's resource entry name to addMicrophone, which asks DeviceRepository to register the
 * microphone, stores the returned microphone through MicrophoneRepository, and then switches to
 * the main thread to call navigateNext. navigateNext reads the device back from DeviceRepository
 * and, unless the screen was started from settings, opens step 5 or step 6 depending on how many
 * microphones the device has; it then always finishes the activity. Repository errors are shown
 * through DialogHelper on the main thread.
 */
package com.lanritia.visualfy.ui.dssregisterstep3

import app.dss.compat.*
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.api2.DeviceApi
import app.api2.GraphQlApi
import dialogs.DialogHelper
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.MicrophoneRepository
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity
import com.lanritia.visualfy.ui.dssregisterstep6.DssRegisterStep6Activity
import com.lanritia.visualfy.database.VisualfyDatabase as AppDatabase
import app.binding.ActivityDssRegisterStep3Binding
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.alerts2.ApiManager
import app.hue.alert.SecurePreferences
import app.toolbar.ToolbarActivity

class DssRegisterStep3Activity : ToolbarActivity() {
    /**
     * Assigned only in onCreate once all required views are found, so reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDssRegisterStep3Binding

    /**
     * Device serial from the "serial" extra; navigateNext force-unwraps it, so it must be non-null
     * by the time a microphone has been registered.
     */
    @JvmField
    var serial: String? = null

    /**
     * Microphone serial from the "micSerial" extra; onCreate rewrites null to "1", so after
     * onCreate it is never null, and "1" selects the device-level wording and toolbar key.
     */
    @JvmField
    var micSerial: String? = null

    /**
     * Set from the "calledFromSettings" extra, default false; when true, navigateNext only
     * finishes and opens no further step.
     */
    var calledFromSettings = false
    @JvmField
    var helpText = ""

    /**
     * Built per activity instance from the shared database's DAOs, two IO scopes and one Main
     * scope, each on its own SupervisorJob so one failed child does not cancel its siblings; these
     * scopes are created here, not taken from the activity's lifecycle.
     */
    @JvmField
    val repository = DeviceRepository(
        VisualfyApplication.getContext(),
        AppDatabase.getInstance().deviceDao(),
        AppDatabase.getInstance().invitationDao(),
        AppDatabase.getInstance().microphoneDao(),
        AppDatabase.getInstance().incidenceDao(),
        AppDatabase.getInstance().hueLightDao(),
        AppDatabase.getInstance().alertDao(),
        AppDatabase.getInstance().soundDao(),
        AppDatabase.getInstance().monitoredAppDao(),
        AppDatabase.getInstance().timerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiManager.getService<DeviceApi>(),
        ApiManager.getService<GraphQlApi>(),
        SecurePreferences(VisualfyApplication.getContext(), rc.h_2())
    )

    /**
     * Second repository, used only to store the microphone returned by a successful registration;
     * it gets its own IO scope rather than sharing one with the repository above.
     */
    val microphoneRepository = MicrophoneRepository(
        VisualfyApplication.getContext(),
        AppDatabase.getInstance().deviceDao(),
        AppDatabase.getInstance().microphoneDao(),
        AppDatabase.getInstance().alertDao(),
        AppDatabase.getInstance().soundDao(),
        AppDatabase.getInstance().monitoredAppDao(),
        AppDatabase.getInstance().timerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and attachToRoot false; the root is cast to ConstraintLayout
        // when the binding is built, so the layout's root must be one.
        val view = layoutInflater.inflate(R.layout.activity_dss_register_step_3, null, false)
        // Each required view is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.appCompatImageView5
        val id = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.appCompatImageView5)
        if (id != null) {
            missingId = R.id.bath1
            val id2 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bath1)
            if (id2 != null) {
                missingId = R.id.bath2
                val id3 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bath2)
                if (id3 != null) {
                    missingId = R.id.first_row
                    val id4 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.first_row)
                    if (id4 != null) {
                        missingId = R.id.guideline3
                        val id5 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline3)
                        if (id5 != null) {
                            missingId = R.id.guideline6
                            val id6 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline6)
                            if (id6 != null) {
                                missingId = R.id.hall
                                val id7 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.hall)
                                if (id7 != null) {
                                    missingId = R.id.kitchen
                                    val id8 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.kitchen)
                                    if (id8 != null) {
                                        missingId = R.id.labelWelcome
                                        val id9 = ViewBindings.findChildViewById<TextView>(view, R.id.labelWelcome)
                                        if (id9 != null) {
                                            missingId = R.id.living
                                            val id10 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.living)
                                            if (id10 != null) {
                                                missingId = R.id.other
                                                val id11 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.other)
                                                if (id11 != null) {
                                                    missingId = R.id.room1
                                                    val id12 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.room1)
                                                    if (id12 != null) {
                                                        missingId = R.id.room2
                                                        val id13 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.room2)
                                                        if (id13 != null) {
                                                            missingId = R.id.second_row
                                                            val id14 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.second_row)
                                                            if (id14 != null) {
                                                                missingId = R.id.textView10
                                                                val id15 = ViewBindings.findChildViewById<TextView>(view, R.id.textView10)
                                                                if (id15 != null) {
                                                                    missingId = R.id.textView11
                                                                    val id16 = ViewBindings.findChildViewById<TextView>(view, R.id.textView11)
                                                                    if (id16 != null) {
                                                                        missingId = R.id.textView12
                                                                        val id17 = ViewBindings.findChildViewById<TextView>(view, R.id.textView12)
                                                                        if (id17 != null) {
                                                                            missingId = R.id.textView13
                                                                            val id18 = ViewBindings.findChildViewById<TextView>(view, R.id.textView13)
                                                                            if (id18 != null) {
                                                                                missingId = R.id.textView14
                                                                                val id19 = ViewBindings.findChildViewById<TextView>(view, R.id.textView14)
                                                                                if (id19 != null) {
                                                                                    missingId = R.id.textView6
                                                                                    val id20 = ViewBindings.findChildViewById<TextView>(view, R.id.textView6)
                                                                                    if (id20 != null) {
                                                                                        missingId = R.id.textView7
                                                                                        val id21 = ViewBindings.findChildViewById<TextView>(view, R.id.textView7)
                                                                                        if (id21 != null) {
                                                                                            missingId = R.id.textView9
                                                                                            val id22 = ViewBindings.findChildViewById<TextView>(view, R.id.textView9)
                                                                                            if (id22 != null) {
                                                                                                missingId = R.id.third_row
                                                                                                val id23 = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.third_row)
                                                                                                if (id23 != null) {
                                                                                                    missingId = R.id.toolbar_0
                                                                                                    val id24 = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar_0)
                                                                                                    if (id24 != null) {
                                                                                                        // Only some of the found views go into the binding;
                                                                                                        // the guidelines, rows, image and text views are
                                                                                                        // checked for presence but not kept.
                                                                                                        this.binding = ActivityDssRegisterStep3Binding(view as ConstraintLayout, id2, id3, id7, id8, id9, id10, id11, id12, id13, id24)
                                                                                                        // Set as content only after the binding exists, so
                                                                                                        // no partially checked layout is ever shown.
                                                                                                        setContentView(view)
                                                                                                        // Intent extras are read on every start. The intent
                                                                                                        // is kept when the activity is recreated, so the
                                                                                                        // fields and the toolbar key are restored from it.
                                                                                                        serial = intent.getStringExtra("serial")
                                                                                                        micSerial = intent.getStringExtra("micSerial")
                                                                                                        calledFromSettings = intent.getBooleanExtra("calledFromSettings", false)
                                                                                                        // Picks the toolbar key before micSerial is
                                                                                                        // normalised: for "3" the key is "PLACE_MICRO",
                                                                                                        // while null or "1" gives "PLACE_DSS".
                                                                                                        val str: String? = if (micSerial != null && micSerial != "1") "PLACE_MICRO" else "PLACE_DSS"
                                                                                                        binding.hall.setOnClickListener(clickListener)
                                                                                                        binding.living.setOnClickListener(clickListener)
                                                                                                        binding.kitchen.setOnClickListener(clickListener)
                                                                                                        binding.room1.setOnClickListener(clickListener)
                                                                                                        binding.room2.setOnClickListener(clickListener)
                                                                                                        binding.bath1.setOnClickListener(clickListener)
                                                                                                        binding.bath2.setOnClickListener(clickListener)
                                                                                                        binding.other.setOnClickListener(clickListener)
                                                                                                        // Null and "1" are treated alike and collapsed to
                                                                                                        // "1", so later code and addMicrophone always
                                                                                                        // receive a non-null microphone serial.
                                                                                                        if (micSerial == null || micSerial == "1") {
                                                                                                            micSerial = "1"
                                                                                                            helpText = String.format(getString(R.string.plug_help), getString(R.string.dss))
                                                                                                        } else {
                                                                                                            // Requires micSerial to be a decimal integer, else
                                                                                                            // parseInt throws NumberFormatException; the shown
                                                                                                            // number is one less than the serial, so "3" formats
                                                                                                            // the lowercased microphone_x string with 2 before
                                                                                                            // it is inserted into plug_help.
                                                                                                            val str3 = getString(R.string.microphone_x).lowercase(Locale.getDefault())
                                                                                                            val formatted = String.format(
                                                                                                                str3,
                                                                                                                Integer.parseInt(micSerial!!) - 1
                                                                                                            )
                                                                                                            helpText = String.format(
                                                                                                                getString(R.string.plug_help),
                                                                                                                formatted
                                                                                                            )
                                                                                                        }
                                                                                                        binding.labelWelcome.text = helpText
                                                                                                        // The toolbar view is installed as the support
                                                                                                        // action bar before setupToolbar is handed the key
                                                                                                        // and toolbar layout.
                                                                                                        setSupportActionBar(binding.toolbar0)
                                                                                                        setupToolbar(
                                                                                                            str,
                                                                                                            R.layout.toolbar,
                                                                                                            null
                                                                                                        )
                                                                                                        // Returning here skips the throw below, which is
                                                                                                        // reached only when some required view lookup
                                                                                                        // returned null.
                                                                                                        return
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the fully qualified "package:id/name" form, which names the first
        // view that was missing.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    /**
     * Shows a progress dialog, then hands the request to DeviceRepository; note that the
     * repository call takes the model before the microphone serial, unlike this method's parameter
     * order.
     */
    fun addMicrophone(serial: String?, micSerial: String?, model: String?) {
        showProgressDialog(getString(R.string.sending))
        // serial is force-unwrapped here, so a tap before the "serial" extra was supplied throws
        // at this point, before any request is made.
        repository.addMicrophone(serial!!, model, micSerial,
            { microphone ->
                microphone.serial = serial
                // The success callback stamps the returned microphone with the device serial
                // passed in and stores it before leaving the callback's thread; only navigation
                // moves to the main thread.
                microphoneRepository.insertMicrophone(microphone)
                // lifecycleScope ties the navigation to this activity, so if the activity is
                // already destroyed the launched block is cancelled and no next screen opens.
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateNext(this@DssRegisterStep3Activity)
                }
            }
        ) { errorCode, errorMessage ->
            lifecycleScope.launch(Dispatchers.Main) {
                // Error code and message from the repository are forwarded unchanged; showing the
                // dialog needs the main thread, hence the launch.
                DialogHelper.showError(errorCode, errorMessage, this@DssRegisterStep3Activity)
            }
        }
    }

    /**
     * Same flow as addMicrophone but goes through DeviceRepository.setMicrophone and stamps the
     * stored microphone with microSerial, which must then be non-null.
     */
    fun setMicrophone(microSerial: String?, deviceSerial: String?, model: String?) {
        showProgressDialog(getString(R.string.sending))
        repository.setMicrophone(microSerial, deviceSerial, model,
            { microphone ->
                microphone.serial = microSerial!!
                microphoneRepository.insertMicrophone(microphone)
                lifecycleScope.launch(Dispatchers.Main) {
                    navigateNext(this@DssRegisterStep3Activity)
                }
            }
        ) { errorCode, errorMessage ->
            lifecycleScope.launch(Dispatchers.Main) {
                DialogHelper.showError(errorCode, errorMessage, this@DssRegisterStep3Activity)
            }
        }
    }

    /**
     * Holds the step routing so both registration callbacks share one decision path.
     */
    companion object Navigation {
        /**
         * Requires activity.serial to be set and DeviceRepository to return a user device for it;
         * both are force-unwrapped. With 3 microphones it opens step 5 passing the Device, with 4
         * or more it opens step 6 passing only the serial, and from settings it opens neither.
         */
        fun navigateNext(activity: DssRegisterStep3Activity) {
            val userDevice = activity.repository.getUserDevice(activity.serial!!)!!
            val device: Device = userDevice.device
            if (!activity.calledFromSettings) {
                if (device.microphones.size < 4) {
                    val intent = Intent(activity, DssRegisterStep5Activity::class.java)
                    intent.putExtra("device", device)
                    activity.startActivity(intent)
                } else {
                    val intent2 = Intent(activity, DssRegisterStep6Activity::class.java)
                    intent2.putExtra("serial", activity.serial)
                    activity.startActivity(intent2)
                }
            }
            // Finishing in every branch removes this step from the back stack, so Back from step 5
            // or 6 does not return here.
            activity.finish()
        }
    }

    // The tapped room view determines where the microphone is registered
    val clickListener = View.OnClickListener { view ->
        addMicrophone(serial, micSerial, resources.getResourceEntryName(view.id))
    }

}
