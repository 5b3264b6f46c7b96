package com.lanritia.visualfy.ui.dssconfigurationdetail

import app.dss.compat.*
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.MicrophoneRepository
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.microphonesearch.MicrophoneSearchActivity
import databinding.ActivityDssConfigurationDetailBinding
import df.r_2
import app.dss.BridgeResponse
import app.selsano.DeviceNameEditorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners3.ExtendedStateListener
import app.toolbar.ToolbarActivity

/**
 * [SelsaNoDetailActivity] displays the status and description of a microphone or a DSS of a Device.
 * For example, the description of a DSS can be renamed.
 * This activity also provides methods for unregistering a microphone and DSS devices.
 *
 * Before starting this activity, the intent must include the integer position of the microphone and the
 * serial of its device, referred by the "position" and "serial" keys, respectively.
 */
class SelsaNoDetailActivity : ToolbarActivity() {

    /**
     * Contains the binding object with references to views.
     */
    lateinit var binding: ActivityDssConfigurationDetailBinding

    /**
     * Represents the Microphone object to be shown.
     */
    @JvmField var microphone: Microphone? = null

    /**
     * Stores the position (as an integer) of the Microphone into the microphones of its device.
     */
    private var position: Int = -1

    /**
     * Stores the device serial of the DSS, which is also the serial of its parent [com.lanritia.visualfy.models.Device].
     */
    lateinit var deviceSerial: String

    /**
     * Represents the repository so we can interact with locally stored Devices.
     */
    val deviceRepository: DeviceRepository = DeviceRepository()

    /**
     * Represents the repository so we can interact with locally stored Microphones.
     */
    private val microphoneRepository: MicrophoneRepository = MicrophoneRepository()

    /**
     * OnClickListener for the search layout
     */
    private val unregisterClickListener = View.OnClickListener {

        val extendedStateListener = ChangeLocationListener(this)

        // The progress dialog is shown before the request starts, so the listener's callbacks
        // always have a dialog to dismiss.
        showProgressDialog(extendedStateListener)

        // The !! relies on onResume having set microphone. Clicks only arrive while the activity
        // is resumed, and onResume either sets it or finishes.
        if (microphone!!.isMicrophone) {
            deviceRepository.deregisterMicrophone(microphone!!.nserial)
        } else {
            deviceRepository.resetDevice(microphone!!.nserial)
        }

    }

    /**
     * OnClickListener for the change layout
     */
    private val changeClickListener = View.OnClickListener {
        // An unnamed microphone ignores the click. No request is sent and no progress dialog is
        // shown.
        if (microphone!!.hasName()) {
            val extendedStateListener = SearchNavigationListener(this)

            showProgressDialog(extendedStateListener)

            if (microphone!!.isMicrophone) {
                deviceRepository.changeSoundPosition(microphone!!.nserial)
            } else {
                deviceRepository.changeDeviceLocation(microphone!!.nserial)
            }

        }
    }

    /**
     * OnClickListener for the delete layout
     */
    private val deleteClickListener = View.OnClickListener {

        val extendedStateListener = UnregisterListener(this)

        showProgressDialog(extendedStateListener)

        if (microphone!!.isMicrophone) {
            microphoneRepository.unregisterMicrophone(microphone!!.nserial)
        } else {
            deviceRepository.unregisterDevice(microphone!!.nserial)
        }

    }

    /**
     * Loads a vector drawable given an identifier and colors it according to the resource of identifier R.color.navy.
     *
     * @param drawableId The identifier to be loaded.
     * @return A Vector Drawable with the tint changed.
     */
    private fun loadTintedDrawable(@DrawableRes drawableId: Int): Drawable {

        // A temporary image view applies the navy tint. The drawable it holds is returned and the
        // view is discarded.
        return AppCompatImageView(this).run {
            setImageResource(drawableId)

            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(this@SelsaNoDetailActivity, R.color.navy)))
            drawable
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With result code 500 this is " <font color=#B8B8B8>(Code 500)</font>", which is appended
        // to the error text of each failure dialog.
        val errorResultCodeParameter = " <font color=#B8B8B8>(Code $resultCode)</font>" //Gray-color parameter

        // Request codes 0 to 3 select the branch. 0 and 1 treat only result code 200 as success. 2
        // and 3 show no dialog for result code 0 and an error dialog for any other code.
        when (requestCode) {
            0 -> { //This is DSS Unregister Request Code
                if (resultCode == 200) {
                    // The stored user device and its data are removed before MainActivity starts.
                    // finish() then takes this screen off the back stack, so Back cannot return to
                    // a device that no longer exists.
                    deviceRepository.deleteUserDeviceBySerial(deviceSerial)
                    deviceRepository.clearDeviceData(deviceSerial)

                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    val dialogErrorTitle = getString(R.string.deregister_dialog_error_title)
                    val dialogErrorText = getString(R.string.deregister_dialog_error) + errorResultCodeParameter

                    // The title string takes one format argument, filled with "DSS" here and with
                    // the microphone label in the other branches.
                    r_2.b0(this, String.format(dialogErrorTitle, "DSS"), dialogErrorText, null, null, null, null, 248)
                }

            }
            1 -> { //This is Micro Unregister Request Code
                if (resultCode == 200) {
                    // onActivityResult runs before onResume, so after a recreation microphone may
                    // still be null and is then read from the stored device.
                    val target = microphone ?: deviceRepository.getUserDevice(deviceSerial)?.device?.microphones?.get(position)
                    if (target != null) microphoneRepository.deleteMicrophone(deviceSerial, target.nserial)

                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    val dialogErrorTitle = getString(R.string.deregister_dialog_error_title)
                    val dialogErrorText = getString(R.string.deregister_dialog_error) + errorResultCodeParameter

                    r_2.V(this, String.format(dialogErrorTitle, getString(R.string.microphone)),
                            dialogErrorText, getString(R.string.accept), null, "MICRO_UNLINKED_ERROR", false)
                }
            }
            2 -> { //This is Micro Move Request Code
                // Only result code 0 passes silently, so every other code, including unknown ones,
                // shows the move error.
                if (resultCode != 0) {
                    val tag = "MICRO_NO_DISCONNECTED"
                    val dialogErrorTitle = getString(R.string.move_dialog_error_title)
                    val dialogErrorText = getString(R.string.deregister_dialog_error) + errorResultCodeParameter

                    r_2.W(this, String.format(dialogErrorTitle, getString(R.string.microphone)), dialogErrorText, tag, false)
                }
            }

            3 -> { //This is DSS Move Request Code
                if (resultCode != 0) {
                    val tag = "DSS_NO_DISCONNECTED"
                    val dialogErrorTitle = getString(R.string.move_dialog_error_title)
                    val dialogErrorText = getString(R.string.deregister_dialog_error) + errorResultCodeParameter

                    r_2.W(this, String.format(dialogErrorTitle, "DSS"), dialogErrorText, tag, false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val newBinding = ActivityDssConfigurationDetailBinding.inflate(layoutInflater)
        binding = newBinding
        setContentView(newBinding.root)

        // A fresh launch reads position and serial from the intent. A recreated activity reads the
        // values saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            val extras = intent.extras

            // -1 marks a missing position and makes the check below finish the activity.
            position = intent.getIntExtra("position", -1)
            val serial = extras?.getString("serial")
            // A missing serial leaves deviceSerial uninitialized, which the isInitialized check
            // below treats as invalid.
            if (serial != null) {
                deviceSerial = serial
            }
        } else {
            //Restores the position and serial saved in onSaveInstanceState.
            position = savedInstanceState.getInt("position", -1)
            val serial = savedInstanceState.getString("serial")
            if (serial != null) {
                deviceSerial = serial
            }
        }
        // finish() called from onCreate skips onStart and onResume, so onResume only runs once
        // deviceSerial has been set and position is not negative.
        if (!::deviceSerial.isInitialized || position < 0) finish() else {

            title = ""
            setupToolbar(binding.toolbar)

            // The search row finds the microphone and the change row moves it: the two listeners were crossed.
            binding.deviceConfigurationChange.setOnClickListener(unregisterClickListener)
            binding.deviceConfigurationDelete.setOnClickListener(deleteClickListener)
            binding.deviceConfigurationSearch.setOnClickListener(changeClickListener)
        }
    }

    /**
     * Shows the status, description and location of the microphone of the Device,
     * and finishes the activity when the Device can't be found.
     */
    public override fun onResume() {
        super.onResume()

        // A missing user device or a null device finishes the activity. Otherwise microphone is
        // re-read from the device on every resume, so it reflects any change made while another
        // activity was in front.
        deviceRepository.getUserDevice(deviceSerial)?.device?.let { device ->
            microphone = device.microphones[position] //This way we reference the attribute contained in the Device.

            binding.deviceConfigurationStatus.setText(microphone!!.stringOnStatus)

            val drawable = AppCompatResources.getDrawable(this, microphone!!.drawableOnStatus)
            binding.deviceConfigurationStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

            binding.deviceConfigurationDescription.text = microphone!!.getNameLocale(this)

            // Names outside the listed keys get the generic icon. An unnamed microphone gets the
            // inverted variant.
            val drawableID = if (microphone!!.hasName()) {
                when (microphone!!.name) {
                    "living" -> R.drawable.ic_living
                    "kitchen" -> R.drawable.ic_kitchen
                    "main_bath" -> R.drawable.ic_main_bath
                    "main_room" -> R.drawable.ic_main_room
                    "hall" -> R.drawable.ic_hall
                    "sec_bath" -> R.drawable.ic_sec_bath
                    "sec_room" -> R.drawable.ic_sec_room
                    else -> R.drawable.ic_otro
                }
            } else R.drawable.ic_otro_inverted

            binding.deviceConfigurationDescriptionImage.setImageDrawable(AppCompatResources.getDrawable(this, drawableID))

            //region Micro Configuration presentation
            if (microphone!!.isMicrophone) {
                val descriptionString = getString(R.string.dss_location)
                val locationOfMic = String.format(descriptionString, getString(R.string.microphone))
                binding.deviceConfigurationLocation.text = locationOfMic
                //Sets the image tinted
                binding.deviceConfigurationImage.setImageDrawable(loadTintedDrawable(R.drawable.ic_micro_white))

                // In the microphone layout the edit row is hidden and the search row is shown. The
                // DSS branch leaves these views as the layout defines them.
                binding.deviceConfigurationEditLayout.visibility = View.GONE
                binding.deviceConfigurationSearch.visibility = View.VISIBLE
                binding.searchLine.visibility = View.VISIBLE
                binding.deviceConfigurationImage.scaleY = 1.1f
                val unregisterMicro = getString(R.string.unregister)
                binding.deviceConfigurationUnregister.text = String.format(unregisterMicro, getString(R.string.microphone))

                setupActionBar("CONFIG_MICRO_DEVICES", R.layout.toolbar, null)
                //endregion
            } else {

                //region DSS Configuration presentation
                val descriptionString = getString(R.string.dss_location)
                val locationOfDSS = String.format(descriptionString, getString(R.string.dss))
                binding.deviceConfigurationLocation.text = locationOfDSS
                //Sets the image tinted
                binding.deviceConfigurationImage.setImageDrawable(loadTintedDrawable(R.drawable.ic_dss_info))

                binding.deviceConfigurationEdit.setText(device.description)
                // Renaming goes through the editor action on this field, and the listener is bound
                // to the device loaded in this resume.
                binding.deviceConfigurationEdit.setOnEditorActionListener(DeviceNameEditorListener(this, device))

                val unregisterDSS = getString(R.string.unregister)
                binding.deviceConfigurationUnregister.text = String.format(unregisterDSS, getString(R.string.dss_devices))

                setupActionBar("DSS_CONFIG", R.layout.toolbar, null)
                //endregion
            }
        } ?: finish()
    }

    /**
     * Saves the position of the microphone and the serial of its device.
     *
     * @param outState The state to be saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Both keys match the ones read in onCreate, so a recreated activity finds the same
        // microphone again.
        outState.putInt("position", position)
        outState.putString("serial", deviceSerial)
        super.onSaveInstanceState(outState)
    }

    companion object {

        const val UNSET_INDEX = 0

        /**
         * This utility method shows a Network error dialog.
         */
        private fun SelsaNoDetailActivity.showConnectionError() {
            val title = getString(R.string.no_internet_error)
            val message = getString(R.string.no_dss_connection)
            r_2.b0(this, title, message, null, null, null, null, 248)
        }


    }

    /**
     * This listener is used to navigate to Microphone Search.
     */
    class SearchNavigationListener(private val activity: SelsaNoDetailActivity) : ExtendedStateListener {
        override fun onEvent(response: BridgeResponse) {
        }

        override fun onPositionChanged(position: Int) {
            activity.dismissProgressDialog()
            // The error dialog is posted to the main looper so it is shown on the UI thread,
            // whichever thread delivers this callback.
            Handler(Looper.getMainLooper()).post {
                activity.showConnectionError()
            }
        }

        override fun onReset() {
            activity.dismissProgressDialog()
            // Navigates to MicrophoneSearchActivity with the shown microphone
            val intent = Intent(activity, MicrophoneSearchActivity::class.java).apply {
                putExtra("microphone", activity.microphone)
            }
            // Request code 2 sends the result of this search to the Micro Move branch of
            // onActivityResult.
            activity.startActivityForResult(intent, 2)
        }

        override fun onIndexChanged(index: Int) {
        }

    }

    /**
     * This listener is used to unregister a Microphone or a DSS, also handling the response properly.
     */
    class UnregisterListener(private val activity: SelsaNoDetailActivity) : ExtendedStateListener {

        override fun onEvent(response: BridgeResponse) {
        }

        override fun onPositionChanged(position: Int) {
            activity.dismissProgressDialog()
            Handler(Looper.getMainLooper()).post {
                activity.showConnectionError()
            }
        }

        override fun onReset() {
            activity.dismissProgressDialog()
            // The title names either the microphone or the DSS, depending on which kind was
            // unregistered.
            val isMicrophone = activity.microphone!!.isMicrophone
            val device = if (isMicrophone) {
                activity.getString(R.string.microphone)
            } else {
                "DSS"
            }
            // lifecycleScope runs the dialog on the main thread and cancels it if the activity is
            // destroyed first.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // The DSS answered: the confirmation that opens NortaVo / MivoFen (not an empty dialog).
                DeregisterDialogLambda(activity, device).show()
            }
        }

        override fun onIndexChanged(index: Int) {
        }
    }

    class ChangeLocationListener(private val activity: SelsaNoDetailActivity) : ExtendedStateListener {

        override fun onEvent(response: BridgeResponse) {
        }

        override fun onPositionChanged(position: Int) {
            activity.dismissProgressDialog()
            Handler(Looper.getMainLooper()).post {
                activity.showConnectionError()
            }
        }

        override fun onReset() {
            activity.dismissProgressDialog()
            val isMicrophone = activity.microphone!!.isMicrophone
            val device = if (isMicrophone) {
                activity.getString(R.string.microphone)
            } else {
                "Visualfy Home"
            }
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // dss_location is formatted with the label of the item whose location changed.
                // The DSS answered: the confirmation that opens the move screens (not an empty dialog).
                ChangePlaceDialogLambda(activity, device).show()
            }
        }

        override fun onIndexChanged(index: Int) {
        }
    }
}
