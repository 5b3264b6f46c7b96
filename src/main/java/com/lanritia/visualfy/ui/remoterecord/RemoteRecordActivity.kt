/*
 * Guides the user through recording a sound on a remote microphone, one ViewFlipper page per step:
 * ambience help, ambience check in progress, too-noisy page, instructions, countdown and
 * recording. showStep is the only place that changes the page and swaps in that page's toolbar.
 * The ambience check goes through RemoteRepository; each reply's code is stored so doRecordStatus
 * can poll the same check again. Two java.util.Timer tasks hop onto the main thread through
 * lifecycleScope: one drives the countdown and recording clock, the other watches remoteRecord for
 * a passed ambience check. handleRecordCheck ends the flow by saving the samples and opening
 * SoundRecordedActivity, or shows a problem dialog.
 */
package com.lanritia.visualfy.ui.remoterecord

import app.dss.compat.*
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.db.model.bean.RemoteRecord
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.RemoteRepository
import com.lanritia.visualfy.ui.soundrecorded.SoundRecordedActivity
import com.lanritia.visualfy.lite.R
import app.api2.RemoteApi
import app.toolbar.ToolbarActivity
import callback.AmbianceCallback
import callback.RecordPollCallback
import databinding.CheckAmbianceHelpBinding
import databinding.CheckAmbianceNoiseBinding
import databinding.RecordInstructionsBinding
import databinding.RemoteRecordBinding
import app.alerts2.ApiManager as ApiClient
import app.alerts2.RecordPoller
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoteRecordActivity : ToolbarActivity() {

  lateinit var binding: RemoteRecordBinding
  lateinit var recordInstructionsBinding: RecordInstructionsBinding
  lateinit var checkAmbianceHelpBinding: CheckAmbianceHelpBinding
  lateinit var checkAmbianceNoiseBinding: CheckAmbianceNoiseBinding

  /**
   * Flips to true once, on the tick where the countdown reaches zero, so the RECORD page is shown
   * only on that tick.
   */
  var recordingStarted = false
  /**
   * True from onCreate or onResume until onPause; showRecordingProblemDialog checks it so no
   * dialog is opened while the activity is paused.
   */
  var isActive: Boolean = false
  /**
   * Counts the ticks of RecordSoundTimerTask, the countdown included. It is only changed inside
   * the main-thread coroutine, so reads and writes stay on one thread.
   */
  var elapsedSeconds: Int = 0
  @JvmField
  var recordSoundTimer: Timer? = null
  @JvmField
  var gifTimer: Timer? = null
  lateinit var alert: Alert<Sound>
  /**
   * Read on every GifTimerTask tick to see whether the ambience check has passed.
   */
  @JvmField
  var remoteRecord: RemoteRecord? = null

  /**
   * Saves the alert so onCreate can restore it from the bundle after the activity is recreated.
   */
  override fun onSaveInstanceState(outState: Bundle) {

    // Save state
    outState.putSerializable(EXTRA_ALERT, alert)

    super.onSaveInstanceState(outState)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = RemoteRecordBinding.inflate(layoutInflater)
    recordInstructionsBinding = binding.recordInstructions
    checkAmbianceNoiseBinding = binding.checkAmbianceNoise
    checkAmbianceHelpBinding = binding.checkAmbianceHelp

    setContentView(binding.root)

    isActive = true

    var alreadyTooMuchNoise = false
    val alertExtra: Alert<Sound>?

    if (savedInstanceState == null) {
      // The too-much-noise flag is read only on a first launch. After recreation it stays false,
      // so the flipper restarts at INITIAL_STEP.
      alertExtra = intent.getSerializableExtra(EXTRA_ALERT) as Alert<Sound>?
      alreadyTooMuchNoise = intent.getBooleanExtra(EXTRA_ALREADY_TOO_MUCH_NOISE, false)
    } else {
      alertExtra = savedInstanceState.getSerializable(EXTRA_ALERT) as Alert<Sound>?
    }

    val checkedAlert: Alert<Sound>? = df.g.B0(alertExtra)
    if (checkedAlert != null) {
      alert = checkedAlert
    }

    // The alert is assigned only when the check above returns non-null. Without it every step
    // would touch an uninitialised lateinit, so the activity closes before any listener is set.
    if (!::alert.isInitialized) {
      finish()
      return
    }

    // Show configuration
    if (alreadyTooMuchNoise) {
      // The noise page comes first when the caller already knows the ambience is too loud.
      showStep(RECORD_TOO_NOISE)
    } else {
      showStep(INITIAL_STEP)
    }

    // Set behaviour
    checkAmbianceHelpBinding.checkButton.setOnClickListener(stepClickListener)
    recordInstructionsBinding.recordButton.setOnClickListener(stepClickListener)
    checkAmbianceNoiseBinding.cancelButton.setOnClickListener(stepClickListener)
    checkAmbianceNoiseBinding.checkButton.setOnClickListener(checkAgainClickListener)
  }

  /*
   * The merged listeners do the steps (clickListener above never follows the check with the
   * instructions nor sends the recording): check / start recording / cancel the noise page
   * (case 5), check again from the noise page (case 1).
   */
  val stepClickListener = app.clicks.ClickActionListener(5, this)
  val checkAgainClickListener = app.ui.ClickActionListener(this, 1)

  override fun onResume() {
    super.onResume()

    isActive = true
  }

  override fun onPause() {
    super.onPause()

    recordSoundTimer?.cancel()

    isActive = false
  }

  fun showStep(step: Int) {

    // Each step constant is used directly as the flipper child index, so the constants 0 to 5 must
    // match the order of the pages in the layout.
    binding.flipper.displayedChild = step

    when (step) {

      INITIAL_STEP -> {
        setSupportActionBar(checkAmbianceHelpBinding.toolbar0)
        setupActionBar("RECORD", R.layout.toolbar, null)
      }
      CHECK_AMBIANCE_PROGRESS -> {
        setSupportActionBar(binding.toolbar1)
        setupActionBar(null, R.layout.toolbar, null)
      }
      RECORD_TOO_NOISE -> {
        setSupportActionBar(checkAmbianceNoiseBinding.toolbar)
        setupActionBar("RECORD_TOO_NOISE", R.layout.toolbar, null)
      }
      // Instruction texts are fetched by their position, 1 to 3. The !! throws if the alert has no
      // sound.
      RECORD_INSTRUCTIONS -> {
        setSupportActionBar(binding.toolbar3)
        setupActionBar("RECORD_INSTRUCTIONS", R.layout.toolbar, null)

        // Show instructions
        recordInstructionsBinding.step1.setText(alert.sound!!.getInstructionText(this, 1))
        recordInstructionsBinding.step2.setText(alert.sound!!.getInstructionText(this, 2))
        recordInstructionsBinding.step3.setText(alert.sound!!.getInstructionText(this, 3))
        recordInstructionsBinding.animation.setImageResource(alert.sound!!.getInstructionGif(this))
      }
      RECORD_COUNTDOWN -> {
        setSupportActionBar(binding.toolbar5)
        setupActionBar(null, R.layout.action_bar_title_inverted, null)
      }
      RECORD -> {
        setSupportActionBar(binding.toolbar6)
        setupActionBar(null, R.layout.action_bar_title_inverted, null)
      }
    }
  }

  fun handleRecordCheck(recordCheck: RemoteRecord) {
    // The timer is cancelled first so that countdown ticks stop whether the check succeeded or
    // failed.
    recordSoundTimer?.cancel()

    if (recordCheck.isRecordStatusOk) {

      // Copies the server's samples onto the sound before it is stored and handed on.
      alert.sound!!.samples = recordCheck.samples

      val database = VisualfyApplication.database
      val alertRepository = AlertRepository(
          VisualfyApplication.appContext,
          database.alertDao(),
          database.microphoneDao(),
          database.monitoredAppDao(),
          database.soundDao(),
          database.hueLightDao(),
          database.timerDao(),
          CoroutineScope(SupervisorJob() + Dispatchers.IO))
      alertRepository.insertSound(alert.sound!!)

      // The extra key REMOTE_CONFIGURATION_ALERT is also "alert". Calling finish takes this screen
      // off the back stack, so Back does not return to it.
      val intent = Intent(this, SoundRecordedActivity::class.java)
      intent.putExtra(REMOTE_CONFIGURATION_ALERT, alert)
      startActivity(intent)
      finish()
    } else {
      showRecordingProblemDialog()
    }
  }

  fun showRecordingProblemDialog() {
    if (this.isActive) {
      val title: String = getString(R.string.recording_problem_title)
      val text: String = getString(R.string.recording_problem)
      // The listener dismisses the dialog only on the positive button.
      df.r.a0(this, title, text, getString(R.string.accept), DialogInterface.OnClickListener { dialog, which ->
        if (which == DialogInterface.BUTTON_POSITIVE) {
          dialog.dismiss()
        }
      })
    }
  }

  inner class RecordSoundTimerTask : TimerTask() {

    /**
     * Runs on the Timer's own thread. All view work is posted to Dispatchers.Main within
     * lifecycleScope, which is cancelled when the activity is destroyed.
     */
    override fun run() {

      this@RemoteRecordActivity.lifecycleScope.launch(Dispatchers.Main) {

        // With a 5-second prestart, ticks 0 to 4 show 5, 4, 3, 2 and 1.
        if (elapsedSeconds < RECORDING_PRESTART_SECONDS) {
          this@RemoteRecordActivity.binding.remoteRecordCountdown.text = String.format(Locale.getDefault(), "%1\$d", RECORDING_PRESTART_SECONDS - elapsedSeconds)
        } else {
          // Tick 5 only switches to the RECORD page. The clock first updates on tick 6, showing 6
          // - 5 = 1 s as 1000 ms, which formats to "00:01".
          if (!recordingStarted) {
            recordingStarted = true
            showStep(RECORD)
          } else {
            this@RemoteRecordActivity.binding.remoteRecordTime.text = DateFormat.format("mm:ss", ((elapsedSeconds - RECORDING_PRESTART_SECONDS).toLong() * 1000))
          }
        }

        // From tick 10, that is five seconds into the recording, the title asks the user to
        // release the button.
        if (elapsedSeconds > RECORDING_MAXIMUM_SECONDS - 1) {
          this@RemoteRecordActivity.binding.remoteRecordingTitle.text = getString(R.string.recording_release_button)
        }

        elapsedSeconds++
      }
    }
  }

  inner class GifTimerTask : TimerTask() {

    override fun run() {

      this@RemoteRecordActivity.lifecycleScope.launch(Dispatchers.Main) {

        // Ticks do nothing until remoteRecord is set and reports a passed ambience status.
        if (remoteRecord != null && remoteRecord!!.isAmbienceStatusOk) {
          this@RemoteRecordActivity.binding.gifImage.setImageResource(R.drawable.ambience_check_done)
          this@RemoteRecordActivity.binding.ambianceCheckText.setText(R.string.check_remote_ambiance_done)

          // Show the instructions a few seconds after the ambiance check has passed
          this@RemoteRecordActivity.lifecycleScope.launch {
            // The 3-second pause keeps the done image and text on screen before the instructions
            // page replaces them.
            delay(3000)
            showStep(RECORD_INSTRUCTIONS)
          }

          // Cancelling stops further ticks, so the done state and the delayed step switch are set
          // up once per check.
          gifTimer?.cancel()
        }
      }
    }
  }

  /**
   * Maps the clicked view's id to a step. Each record_button press makes a new Timer, because a
   * cancelled Timer cannot be scheduled again. The first tick fires at once and the rest follow
   * every 1000 ms.
   */
  val clickListener = View.OnClickListener {
    when (it.id) {
      R.id.check_button -> startAmbianceCheck(this, alert)
      R.id.record_button -> {
        showStep(RECORD_COUNTDOWN)
        recordSoundTimer = Timer()
        recordSoundTimer!!.scheduleAtFixedRate(RecordSoundTimerTask(), 0, 1000)
      }
      R.id.record_again -> showStep(CHECK_AMBIANCE_PROGRESS)
      else -> {
      }
    }
  }

  /**
   * Shows the progress page before the request starts, so the page is visible while the check
   * runs.
   */
  val checkNoiseClickListener = View.OnClickListener {
    showStep(CHECK_AMBIANCE_PROGRESS)
    startAmbianceCheck(this, alert)
  }

  /** Step 1's recording is the ambiance check of the alert's first microphone. */
  fun startRecording(activity: RemoteRecordActivity, alert: Alert<*>) = startAmbianceCheck(activity, alert)

  /**
   * The first microphone's nserial is used both for the poller and for the check request. The !!
   * on alert.serial throws if the alert has no serial. A new repository with its own coroutine
   * scopes is built on every call.
   */
  fun startAmbianceCheck(activity: RemoteRecordActivity, alert: Alert<*>) {
    val nserial = alert.firstMicrophone.nserial
    val recordPoller = RecordPoller(activity, nserial)
    val database = VisualfyApplication.database
    val remoteRepository = RemoteRepository(
        VisualfyApplication.appContext,
        database.alertDao(),
        database.microphoneDao(),
        database.soundDao(),
        database.hueLightDao(),
        database.timerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiClient.getService<RemoteApi>())
    // Replies go through pollCallback, which stores the code before the poller sees the reply.
    remoteRepository.checkAmbiance((alert.sound as Sound).name, nserial, alert.serial!!,
        pollCallback(recordPoller), AmbianceCallback(this))
  }

  /** The code of the ambience check in progress, kept from its replies for the status polls. */
  var ambianceCode: String? = null

  /** Keeps the code of each ambience reply before the poller handles it. */
  fun pollCallback(poller: RecordPoller): (RemoteRecord) -> Unit = { record ->
    ambianceCode = record.code
    RecordPollCallback(poller).invoke(record)
  }

  /** Asks the server again for the status of the ambience check in progress for microphone serial. */
  fun doRecordStatus(serial: String, onResponse: (RemoteRecord) -> Unit, onError: (Int, String) -> Unit) {
    // Builds a fresh repository on each call and queries with the code stored from the latest
    // ambience reply.
    val database = VisualfyApplication.database
    RemoteRepository(
        VisualfyApplication.appContext,
        database.alertDao(),
        database.microphoneDao(),
        database.soundDao(),
        database.hueLightDao(),
        database.timerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiClient.getService<RemoteApi>()).getAmbiance(ambianceCode ?: "", serial, onResponse, onError)
  }

  companion object {

    /**
     * These values are flipper page indexes as well as step ids, which is why they are consecutive
     * from 0.
     */
    private const val CHECK_AMBIANCE_HELP = 0
    private const val CHECK_AMBIANCE_PROGRESS = 1
    private const val RECORD_TOO_NOISE = 2
    private const val RECORD_INSTRUCTIONS = 3
    private const val RECORD_COUNTDOWN = 4
    private const val RECORD = 5

    const val INITIAL_STEP = CHECK_AMBIANCE_HELP
    /**
     * EXTRA_ALERT serves both the launch intent and the saved-state bundle.
     */
    private const val EXTRA_ALERT = "alert"
    private const val EXTRA_ALREADY_TOO_MUCH_NOISE = "alreadyTooMuchNoise"
    private const val REMOTE_CONFIGURATION_ALERT = "alert"

    /**
     * The countdown lasts 5 ticks. The release prompt appears once the tick count reaches 10.
     */
    private const val RECORDING_PRESTART_SECONDS = 5
    private const val RECORDING_MAXIMUM_SECONDS = 10
  }
}
