/*
 * Lets the user make a microphone, passed in the intent, show itself. The layout root is a
 * ViewFlipper: child 0 is the start page and child 1 the search page. The start button flips to
 * page 1, waits, reloads the microphone through MicrophoneRepository, and then starts a Timer that
 * writes a show command into shared preferences every 2 seconds. Back, onPause or the 60th attempt
 * flip back to page 0, restore the toolbar and cancel the timer. The microphone, attemptCount and
 * searchTimer are shared between the main thread and the timer's thread.
 */
package com.lanritia.visualfy.ui.microphonesearch

import app.dss.compat.*
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.toolbar.ToolbarActivity
import app.binding.ScreenBinding
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.MicrophoneRepository
import app.dss.compat.DaoGetters as Helpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dss.compat.DaoGetters as AppUtils
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class MicrophoneSearchActivity : ToolbarActivity() {

    lateinit var binding: ScreenBinding

    private val onClickListener = View.OnClickListener { view ->
        if (view.id == R.id.start_mic_searching) {
            // Page 1 is the search page, and the check after the delay tests for it.
            binding.body.displayedChild = 1
            lifecycleScope.launch {
                // give the microphone time to report before it is read again
                delay(5000)
                val context = VisualfyApplication.getAppContext()
                val repository = MicrophoneRepository(
                    context,
                    Helpers.getTimerDao(),
                    AppUtils.getFirstDao(),
                    AppUtils.getSecondDao(),
                    Helpers.getSettingsDao(),
                    AppUtils.getThirdDao(),
                    Helpers.getTagDao(),
                    CoroutineScope(SupervisorJob() + Dispatchers.IO)
                )
                // The serial is read before microphone is replaced by the repository's result.
                val serial = microphone!!.serial
                microphone = repository.getMicrophone(serial, microphone!!.nserial)

                dismissProgressDialog()

                // Back or onPause during the delay returns to the start page; the search is dropped then.
                if (binding.body.displayedChild != 1) return@launch

                microphone?.run {
                    if (!hasAProblem()) {
                        // Each search gets a fresh 60 attempts.
                        attemptCount = 0
                        val task = DssSearchCommandTimerTask()
                        // Cancels any earlier timer first, so that two tasks never send commands
                        // at once.
                        searchTimer?.cancel()
                        searchTimer = Timer("DSS_SEARCH_COMMAND_TIMER")
                        // The first command is sent at once and then every 2000 ms. The 61st tick,
                        // about 120 seconds in, ends the search.
                        searchTimer?.scheduleAtFixedRate(task, 0, 2000)
                    } else {
                        // The screen ends with result code 800 when the reloaded microphone is
                        // null or reports a problem.
                        setResult(800)
                        finish()
                    }
                } ?: run {
                    setResult(800)
                    finish()
                }
            }
        } else {
            // Any other clicked view, such as the stop button, acts like Back.
            onBackPressed()
        }
    }

    /**
     * Exposed to Java as a plain field.
     */
    @JvmField var searchTimer: Timer? = null

    private var microphone: Microphone? = null

    /**
     * Counts the commands sent in the current search; the timer thread reads and increments it.
     */
    private var attemptCount: Int = 0

    override fun onBackPressed() {
        // On the search page, Back returns to the start page instead of leaving the screen.
        if (binding.body.displayedChild != 0) {
            binding.body.displayedChild = 0
            setSupportToolbar(binding.toolbar)
            setupActionBar("MICRO_ILLUMINATE", R.layout.toolbar, null)
            searchTimer?.cancel()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_microphone_search, null, false)

        // the first missing child aborts with its resource name
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val descriptionText = requireChild<TextView>(R.id.search_mic_description_text)
        val progressText = requireChild<TextView>(R.id.search_mic_progress_gif_text)
        val startButton = requireChild<Button>(R.id.start_mic_searching)
        val stopButton = requireChild<Button>(R.id.stop_mic_searching)
        val toolbar = requireChild<Toolbar>(R.id.toolbar_0)
        val searchToolbar = requireChild<Toolbar>(R.id.toolbar_1)
        // The inflated root must be a ViewFlipper, or this cast throws.
        val flipper = root as ViewFlipper
        binding = ScreenBinding(flipper, descriptionText, progressText, startButton, stopButton, toolbar, searchToolbar, flipper)
        setContentView(flipper)

        run {
            microphone = intent.getSerializableExtra("microphone") as Microphone?
        }

        binding.primaryButton.setOnClickListener(onClickListener)

        binding.secondaryButton.setOnClickListener(onClickListener)

        // Both !! throw if the intent carried no microphone or it has no localized name.
        val micrname = microphone!!.getNameLocale(this@MicrophoneSearchActivity)!!

        val locale = Locale.getDefault()

        val micname = micrname.lowercase(locale)

        val allTheText = getString(R.string.search_mic_help)

        // The lowercased name fills the placeholder in the help string; for example, "Kitchen"
        // becomes "kitchen".
        val text = allTheText.format(micname)

        binding.title.text = text

        setSupportToolbar(binding.toolbar)
        setupActionBar("MICRO_ILLUMINATE", R.layout.toolbar, null)
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen always ends any search and shows the start page again.
        binding.body.displayedChild = 0
        setSupportToolbar(binding.toolbar)
        setupActionBar("MICRO_ILLUMINATE", R.layout.toolbar, null)
        searchTimer?.cancel()
    }

    // asks the microphone to show itself every tick, giving up after 60 attempts
    private inner class DssSearchCommandTimerTask : TimerTask() {

        override fun run() {
            // Runs on the Timer's own thread.
            if (attemptCount < 60) {
                getSharedPreferences("DSSCOMMAND", 0).edit().run {
                    // For an nserial of 42 this gives "@show_mic|microphone:42". Each tick
                    // overwrites the "command" key, and apply() writes it in the background.
                    val cmd = "@show_mic|microphone:${microphone!!.nserial}"
                    putString("command", cmd)
                    apply()
                }
                attemptCount += 1
            } else {
                // Views may only be changed on the main thread, so the reset is posted there from
                // the timer thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.body.displayedChild = 0
                    setSupportToolbar(binding.toolbar)
                    setupActionBar("MICRO_ILLUMINATE", R.layout.toolbar, null)
                    searchTimer?.cancel()
                }
            }
        }
    }

    private companion object {
        const val defaultFlag = 0
    }

    /** Starts the search as the start button does: the microphone is read again after a pause. */
    fun searchMicrophone() {
        onClickListener.onClick(binding.primaryButton)
    }

    /**
     * The search as a coroutine body for Java callers (CoroutineHelper.launch): it starts the
     * search, which runs in lifecycleScope, and completes at once.
     */
    class FindMicrophoneCoroutine(
        private val activity: MicrophoneSearchActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
        override fun invoke(scope: CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
            activity.searchMicrophone()
            return Unit
        }
    }
}
