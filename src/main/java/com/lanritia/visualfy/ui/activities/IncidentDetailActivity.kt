/*
 * Shows the detail screen for one Incidence passed in the launching Intent, and closes at once
 * when there is none. onCreate reads the incidence and looks up its Microphone through
 * MicrophoneRepository using the serial and the type code in the third element of
 * incidenceTypeArray. The second and first elements then pick one of four ViewFlipper pages: bad
 * signal, hardware problem, saturated noise or recovery. The chosen page gets its title, error
 * code text, toolbar key and image according to Microphone.isMicrophone.
 */
package com.lanritia.visualfy.ui.activities

import android.os.Bundle
import android.view.Window
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.core.content.ContextCompat
import app.ui.clicks.ViewClickDispatcher
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.IncidentDetailBinding
import com.lanritia.visualfy.models.Incidence
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.MicrophoneRepository
import app.toolbar.ToolbarActivity

class IncidentDetailActivity : ToolbarActivity() {

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IncidentDetailBinding

    /**
     * Stays null until onCreate reads the "incidence" extra, which happens only while this is
     * still null.
     */
    var incidence : Incidence? = null

    /**
     * Attached only to the bad-signal page's finish button.
     */
    val clickDispatcher = ViewClickDispatcher(1, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS)
        binding = IncidentDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /*Recuperamos el objeto serializable del Intent si es posible,
        también cuando la actividad se restaura después
        de algún tipo de detención del sistema*/

        if (incidence == null) {
            // The extra is null when absent or not an Incidence-compatible value, which leads to
            // finish() below.
            val currentIncidence = intent.getSerializableExtra("incidence") as Incidence?
            if (currentIncidence != null) {
                incidence = currentIncidence
            }
        }

        val _incidence = incidence
        if (_incidence != null){

            // The toolbar must be registered before setupActionBar. The failure branches call
            // setupActionBar again with a key, while the recovery branch keeps this null-key
            // setup.
            setToolbar(binding.toolbar)

            setupActionBar(null, R.layout.toolbar, null)

            val incidenceTypeArray = _incidence.incidenceTypeArray
            // A type code of "00" is treated as "01" for the microphone lookup and the title.
            if (incidenceTypeArray[2] == "00") {
                incidenceTypeArray[2] = "01"
            }
            val incidenceType = incidenceTypeArray[2]

            // toInt().toString() strips leading zeros, so "01" becomes "1" and "07" becomes "7". A
            // null lookup falls back to a default Microphone.
            val microphone = MicrophoneRepository().getMicrophone(
                _incidence.serial, incidenceType.toInt().toString()
            ) ?: Microphone()

            var microphoneNserial = microphone.nserial

            // An empty serial is replaced with "1", so the subtraction below yields "0" instead of
            // failing to parse.
            if (microphone.nserial.isEmpty()) {
            //Para saber si tiene valor correcto
                microphone.nserial = "1"
                microphone.name = "undefined"
                microphoneNserial = microphone.nserial
            }

            // The displayed number is one below the stored serial, so "3" becomes "2". A
            // non-numeric serial throws NumberFormatException here.
            microphoneNserial = (microphoneNserial.toInt() - 1).toString()

            val args = arrayOf(
                microphoneNserial,
                microphone.getNameLocale(this)
            )

            // The same error-code text is shown on whichever page is chosen.
            val microphoneError =
                getString(R.string.mic_bad_signal_detail_error_code).format(
                    _incidence.getIncidenceType()
                )

            val incidenceTypeGet = incidenceTypeArray[1]

            // Letters C, F, H and M mark a failure, and any other value shows the recovery page.
            if (incidenceTypeGet == "C" || incidenceTypeGet == "F" || incidenceTypeGet == "H" || incidenceTypeGet == "M") {

                val incidenceErrorType = incidenceTypeArray[0]

                // "11" shows page 0 (bad signal), "12" shows page 2 (saturated noise), and any
                // other code shows page 1 (hardware problem).
                if (incidenceErrorType == "11") {



                    binding.incidentBadSignalErrorCode.text = microphoneError

                    binding.incidentBadSignalFinishButton.setOnClickListener(clickDispatcher)

                    binding.incidentDetailViewFlipper.displayedChild = 0

                    // For a microphone, the title is filled with the adjusted serial and localized
                    // name. Otherwise, only the name is used and the image is swapped for the DSS
                    // badge.
                    val title = if (microphone.isMicrophone) {
                        setupActionBar("MICRO_FAILURE", R.layout.toolbar, null)

                        getString(R.string.mic_bad_signal_detail_title).format(*args)
                    } else {
                        setupActionBar("DSS_FAILURE", R.layout.toolbar, null)

                        binding.incidentBadSignalImage.setImageDrawable(
                            ContextCompat.getDrawable(this, R.drawable.dss_badge)
                        )

                        getString(R.string.dss_bad_signal_detail_title).format(
                            microphone.getNameLocale(this)
                        )
                    }

                    binding.incidentBadSignalTitle.text = title

                } else if (incidenceErrorType == "12") {


                    binding.incidentAlertNoiseErrorCode.text = microphoneError

                    binding.incidentDetailViewFlipper.displayedChild = 2

                    val title = if (microphone.isMicrophone) {

                        setupActionBar("MICRO_SATURATED", R.layout.toolbar, null)

                        getString(R.string.mic_alert_noise_detail_title).format(*args)

                    } else {

                        setupActionBar("DSS_SATURATED", R.layout.toolbar, null)

                        binding.incidentAlertNoiseImage.setImageDrawable(
                            ContextCompat.getDrawable(this, R.drawable.dss_badge)
                        )

                        getString(R.string.dss_alert_noise_detail_title).format(
                            microphone.getNameLocale(this)
                        )
                    }


                    binding.incidentAlertNoiseTitle.text = title
                } else {


                    binding.incidentAlertProblemErrorCode.text = microphoneError

                    binding.incidentDetailViewFlipper.displayedChild = 1

                    val title = if (microphone.isMicrophone) {

                        setupActionBar("MICRO_HW_FAILURE", R.layout.toolbar, null)

                        getString(R.string.mic_alert_problem_detail_title).format(*args)

                    } else {

                        setupActionBar("DSS_HW_FAILURE", R.layout.toolbar, null)

                        // The DSS hardware title takes no format arguments and leaves the page
                        // image unchanged.
                        getString(R.string.dss_alert_problem_detail_title)
                    }


                    binding.incidentAlertProblemTitle.text = title
                }


            } else {


                // Recovery uses page 3 and makes no setupActionBar call with a key.
                binding.incidentRecoveryCode.text = microphoneError

                binding.incidentDetailViewFlipper.displayedChild = 3

                // Holds the same values as the outer args and shadows them inside this branch.
                val args = arrayOf(microphoneNserial, microphone.getNameLocale(this))

                if (microphone.isMicrophone) {

                    binding.incidentRecoveryImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.micro_badge_success
                        )
                    )
                }

                val title = if (microphone.isMicrophone) {
                    getString(R.string.mic_recovery_detail_title).format(*args)
                } else {
                    // Non-microphone devices get the circle success icon, and microphones get the
                    // micro success badge set just above.
                    binding.incidentRecoveryImage.setImageDrawable(AppCompatDrawableManager.get().getDrawable(this, R.drawable.ic_circle_success))
                    getString(R.string.dss_recovery_detail_title)
                }


                binding.incidentRecoveryTitle.text = title
            }
        } else {
            finish()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
