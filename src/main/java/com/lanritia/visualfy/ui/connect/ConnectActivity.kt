/*
 * Speech goes from the record button through startRecording to a SpeechListener, which writes each
 * utterance as a line in binding.container and starts the next listening round while both
 * viewModel.recordingEnabled and viewModel.isRecording hold. resetRecording, also run on pause,
 * cancels the recognizer and undoes the mute and the Bluetooth microphone. Every line and the text
 * field are styled by styleLine from the view model's size, font and colours, and refreshTextViews
 * applies a changed style to lines already shown. A location request reads the last known position
 * and falls back to the permission launcher when the client throws SecurityException.
 */
package com.lanritia.visualfy.ui.connect

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.binding.ScrollViews
import app.callbacks.CallbackDispatcher
import app.callbacks.DialogClickListener
import app.connect.handlers.LocationApiErrorToast
import app.connect.handlers.LocationFallbackRequest
import app.connect.handlers.LocationSharedToast
import app.connect.handlers.ResumeLocationCheck
import app.hue.alert.PermissionChecks
import app.listeners.DialogClickListener2
import app.listeners4.ViewClickListener
import app.toolbar.ToolbarActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.lanritia.visualfy.lite.R
import dialogs.DialogHelper

/**
 * Visualfy Connect: turns what is said near the phone into large text. The round button starts and
 * stops speech recognition; while it listens the alarm, music and notification streams are muted
 * (with Do Not Disturb access) so the phone's own sounds are not transcribed. The bottom bar changes
 * text size, font, colour theme and recognition language and opens a text field for typing a
 * reply. The location button in the toolbar sends the current position as a suggested place.
 */
class ConnectActivity : ConnectActivityBase() {

    /**
     * Scoped to this activity; its recording flags, colours and text size are read by almost every
     * method below.
     */
    val viewModel: ConnectViewModel by viewModels()

    lateinit var binding: ScrollViews

    // Filled by ActivityComponentImpl.injectConnectActivity.
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var bluetoothManager: BluetoothManager
    lateinit var vibrator: Vibrator

    /**
     * requestLocation reads the client through this property, so the injected field must be set
     * before any location request.
     */
    val fusedLocationProviderClient: FusedLocationProviderClient
        get() = fusedLocationClient

    /**
     * All four launchers are assigned in onCreate, as registerForActivityResult must be called
     * before the activity starts.
     */
    lateinit var foregroundLocationLauncher: ActivityResultLauncher<String>
    lateinit var microphoneSettingsLauncher: ActivityResultLauncher<Intent>
    lateinit var locationSettingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var microphonePermissionLauncher: ActivityResultLauncher<String>

    /** Null location results received so far while waiting for a fresh position. */
    @JvmField
    var spareInt = 0

    /** Built on the first recording; carries the preferred language. */
    @JvmField
    var recognitionIntent: Intent? = null

    /**
     * Created on the first recording and reused for every later round until onDestroy releases it.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var textInput: TextInputEditText? = null
    /**
     * Set only when startBluetoothMicrophone actually started SCO, so stopBluetoothMicrophone
     * undoes only what was started.
     */
    private var bluetoothScoStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_connect, null, false) as CoordinatorLayout
        // The casts elsewhere expect imageView, labelView, titleView and footerView to be the
        // FloatingActionButton, BottomAppBar, NestedScrollView and ViewFlipper passed here;
        // changing the argument order breaks them.
        binding = ScrollViews(
            root,
            root.findViewById(R.id.container),
            root.findViewById<BottomAppBar>(R.id.bottom_app_bar),
            root.findViewById(R.id.content_coordinator),
            root.findViewById<FloatingActionButton>(R.id.record_button),
            root.findViewById<NestedScrollView>(R.id.scroll_view),
            root.findViewById(R.id.toolbar),
            root.findViewById<ViewFlipper>(R.id.view_flipper)
        )
        setContentView(root)
        setSupportActionBar(binding.toolbar)
        // The share_location button of the toolbar layout asks before sending the position (toolbar_help,
        // used before, has no such button: the location dialog could not be opened).
        setupActionBar(getString(R.string.visualfy_connect), R.layout.toolbar_connect, app.about.ClickDispatcher(7, this))

        // A grant retries the location lookup; a refusal does nothing more.
        foregroundLocationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) requestLocation()
        }
        microphoneSettingsLauncher = PermissionChecks.registerActivityOpenResult(this) {}
        // Back from the location settings, the lookup is retried only if both fine and coarse
        // location are now granted.
        locationSettingsLauncher = PermissionChecks.registerActivityOpenResult(this) {
            if (PermissionChecks.hasFineAndCoarseLocation(this)) requestLocation()
        }
        // A grant restarts the recording that asked for it; a refusal clears recordingEnabled so
        // the listener will not restart, then offers the settings.
        microphonePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startRecording()
            } else {
                viewModel.recordingEnabled = false
                DialogHelper.showDialog(
                    this, getString(R.string.visualfy_connect), getString(R.string.visualfy_connect_microphone_permission),
                    getString(R.string.settings), getString(R.string.not_now), DialogClickListener2(3, this), null
                )
            }
        }

        (binding.imageView as FloatingActionButton).setOnClickListener(ViewClickListener(5, this))
        val bottomAppBar = binding.labelView as BottomAppBar
        // The menu must be in place before the calls below, which find items by position (0 and 1
        // for size, 5 for languages).
        bottomAppBar.replaceMenu(R.menu.connect_menu)
        bottomAppBar.setOnMenuItemClickListener(CallbackDispatcher(9, this))
        fillLanguageMenu()
        updateMenuIcons()
        applyColors()

        // Child 0 of the flipper is shown while visible is true, child 1 otherwise.
        viewModel.isVisible.observe(this) { visible ->
            (binding.footerView as ViewFlipper).displayedChild = if (visible) 0 else 1
        }
    }

    override fun onResume() {
        super.onResume()
        // Languages may have been added or removed on the language screen.
        fillLanguageMenu()
        // Only updates an intent that already exists; before the first recording it is null and
        // startRecording sets the language itself.
        recognitionIntent?.putExtra(RecognizerIntent.EXTRA_LANGUAGE, viewModel.getPreferredLanguageCode())
        ResumeLocationCheck(this).invoke()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends listening, so the streams are not left muted in the background.
        resetRecording()
    }

    override fun onDestroy() {
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroy()
    }

    /**
     * An index past the menu's end gives null instead of throwing, which callers rely on with ?.
     * chains.
     */
    fun getBottomMenuItem(index: Int): MenuItem? {
        val menu = (binding.labelView as BottomAppBar).menu
        return if (index < menu.size()) menu.getItem(index) else null
    }

    fun getSubMenuItem(index: Int, subIndex: Int): MenuItem? {
        val subMenu = getBottomMenuItem(index)?.subMenu ?: return null
        return if (subIndex < subMenu.size()) subMenu.getItem(subIndex) else null
    }

    /** Size buttons are usable only inside the 48..96 range the menu handler keeps to. */
    fun updateMenuIcons() {
        val size = viewModel.getTextSize()
        // With size 96 the increase item is disabled, with 48 the decrease item, and any size in
        // between leaves both usable.
        getBottomMenuItem(0)?.isEnabled = size < 96f
        getBottomMenuItem(1)?.isEnabled = size > 48f
    }

    /** Applies the stored size, font and theme colours to every line already shown. */
    fun refreshTextViews() {
        val container = binding.container
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is TextView) styleLine(child)
        }
    }

    /** Stores the colour theme picked in the theme submenu (1 to 4) and repaints the screen. */
    fun setFontScale(theme: Int) {
        viewModel.sharedPreferencesHelper.setConnectTheme(theme)
        viewModel.applyTheme()
        applyColors()
        refreshTextViews()
    }

    fun showTextInput() {
        // Only one text field exists at a time; a second call does nothing.
        if (textInput != null) return
        val input = TextInputEditText(this)
        input.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        styleLine(input)
        binding.container.addView(input)
        input.requestFocus()
        textInput = input
    }

    /** Removes the text field; what was typed stays on screen as a line of its own. */
    fun hideTextInput() {
        val input = textInput ?: return
        // Trimmed first, so a field holding only spaces leaves no line behind.
        val typed = input.text?.toString().orEmpty().trim()
        binding.container.removeView(input)
        textInput = null
        if (typed.isNotEmpty()) addLine(typed)
    }

    fun startRecording() {
        // Without the microphone permission it asks and returns; the launcher calls this method
        // again on a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            microphonePermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
        // With no recognition service available it returns before anything is muted or changed.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) return
        // The intent is reused, but its extras are written again each time so a changed language
        // takes effect.
        val intent = recognitionIntent ?: Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).also { recognitionIntent = it }
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, viewModel.getPreferredLanguageCode())
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(this).also {
            it.setRecognitionListener(SpeechListener())
            speechRecognizer = it
        }
        // The headset microphone and muting are set up before listening starts, so the first words
        // are already captured without the phone's own sounds.
        startBluetoothMicrophone()
        viewModel.setMuted(true)
        viewModel.isRecording = true
        (binding.imageView as FloatingActionButton).setImageResource(R.drawable.ic_stop)
        recognizer.startListening(intent)
    }

    fun resetRecording() {
        speechRecognizer?.cancel()
        stopBluetoothMicrophone()
        // Unmutes only when a recording was running, so calling this while idle leaves the mute
        // state as it is.
        if (viewModel.isRecording) viewModel.setMuted(false)
        viewModel.isRecording = false
        (binding.imageView as FloatingActionButton).setImageResource(R.drawable.ic_mic)
    }

    /** Asks for location permission first; with it, looks up the last known position. */
    fun requestLocation() {
        // The count of null results starts again for each new request.
        spareInt = 0
        try {
            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener { location: Location? -> LocationFallbackRequest(this).invoke(location) }
                .addOnFailureListener { LocationApiErrorToast(this).invoke(0) }
        } catch (e: SecurityException) {
            // lastLocation throws SecurityException without location permission; that case asks
            // for fine location, and a grant calls this method again.
            foregroundLocationLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * The submenu is cleared and rebuilt each time, so running again on resume adds no duplicates.
     */
    private fun fillLanguageMenu() {
        val languages = getBottomMenuItem(5)?.subMenu ?: return
        languages.clear()
        val codes = viewModel.sharedPreferencesHelper.connectSelectedLanguageCodes
        val preferred = viewModel.getPreferredLanguageCode()
        // The order of each item is its index in the stored codes; the menu handler reads it back.
        codes.forEachIndexed { index, code ->
            val item = languages.add(Menu.NONE, Menu.NONE, index, java.util.Locale.forLanguageTag(code).displayName)
            // The language already in use is disabled, so it cannot be picked again.
            item.isEnabled = code != preferred
        }
        // With codes [en, es] the languages get orders 0 and 1 and this item order 2 in
        // NEW_LANGUAGE_GROUP.
        languages.add(NEW_LANGUAGE_GROUP, Menu.NONE, codes.size, R.string.visualfy_connect_new_language)
    }

    private fun applyColors() {
        binding.root.setBackgroundColor(viewModel.backgroundColor)
        binding.container.setBackgroundColor(viewModel.backgroundColor)
        (binding.imageView as FloatingActionButton).imageTintList = android.content.res.ColorStateList.valueOf(viewModel.accentColor)
    }

    /**
     * Also used for the TextInputEditText, so the text field matches the lines; the size is in sp.
     */
    private fun styleLine(view: TextView) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, viewModel.getTextSize())
        view.typeface = viewModel.getTypeface()
        view.setTextColor(viewModel.accentColor)
        view.setBackgroundColor(viewModel.backgroundColor)
    }

    private fun addLine(text: String): TextView {
        val line = TextView(this)
        line.text = text
        styleLine(line)
        // Inserts above the text field when one is open, keeping the field last: with three
        // children including the field, the line goes to index 2.
        binding.container.addView(line, binding.container.childCount - if (textInput != null) 1 else 0)
        (binding.titleView as NestedScrollView).post { (binding.titleView as NestedScrollView).fullScroll(View.FOCUS_DOWN) }
        return line
    }

    private fun startBluetoothMicrophone() {
        // A connected headset takes over as the microphone through the SCO link.
        val adapter = bluetoothManager.adapter ?: return
        // Reading the headset state can throw SecurityException when the Bluetooth permission is
        // missing; that counts as no headset.
        val headsetConnected = try {
            adapter.isEnabled && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
        } catch (e: SecurityException) {
            false
        }
        if (headsetConnected) {
            viewModel.audioManager.startBluetoothSco()
            viewModel.audioManager.isBluetoothScoOn = true
            bluetoothScoStarted = true
        }
    }

    private fun stopBluetoothMicrophone() {
        if (bluetoothScoStarted) {
            viewModel.audioManager.isBluetoothScoOn = false
            viewModel.audioManager.stopBluetoothSco()
            bluetoothScoStarted = false
        }
    }

    private fun vibrate() {
        // Skipped when the user turned vibration off or the device has no vibrator.
        if (!viewModel.isVibrationEnabled || !vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both branches give the same 150 ms pulse; the older call is for versions without
            // VibrationEffect.
            vibrator.vibrate(VibrationEffect.createOneShot(150L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(150L)
        }
    }

    private inner class SpeechListener : RecognitionListener {
        /**
         * The line that shows the current utterance while partial results arrive; cleared on
         * errors and final results so the next utterance gets a new line.
         */
        private var partialLine: TextView? = null

        override fun onReadyForSpeech(params: Bundle?) {}
        override fun onBeginningOfSpeech() {
            vibrate()
        }
        override fun onRmsChanged(rmsdB: Float) {}
        override fun onBufferReceived(buffer: ByteArray?) {}
        override fun onEndOfSpeech() {}

        override fun onError(error: Int) {
            partialLine = null
            // Silence and no-match end a listening round; keep listening while recording is on.
            if (viewModel.recordingEnabled && viewModel.isRecording &&
                (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
                // The same intent is reused, so language and partial-result settings carry over to
                // the new round.
                recognitionIntent?.let { speechRecognizer?.startListening(it) }
            } else {
                // Any other error, or recording switched off, ends recording fully and stops
                // further restarts.
                viewModel.recordingEnabled = false
                resetRecording()
            }
        }

        override fun onPartialResults(partialResults: Bundle?) {
            val text = partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull() ?: return
            if (text.isEmpty()) return
            // The first partial result creates the line and later ones only rewrite its text.
            val line = partialLine ?: addLine(text).also { partialLine = it }
            line.text = text
        }

        override fun onResults(results: Bundle?) {
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            val line = partialLine
            partialLine = null
            if (!text.isNullOrEmpty()) {
                // The final text replaces the partial line, or becomes a new line if no partial
                // result came.
                if (line != null) line.text = text else addLine(text)
            } else if (line != null) {
                // An empty final result removes the partial line, so no stale half sentence stays
                // on screen.
                binding.container.removeView(line)
            }
            // Keeps the listening loop going for as long as recording is on.
            if (viewModel.recordingEnabled && viewModel.isRecording) {
                recognitionIntent?.let { speechRecognizer?.startListening(it) }
            }
        }

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    companion object {
        /** Read by the merged listener classes before they cast to this activity; carries no value. */
        @JvmField
        val placeholderId = 0

        /** Menu group of the item that opens the language list (CallbackDispatcher checks it). */
        const val NEW_LANGUAGE_GROUP = 262144

        /** Sends the position as "latitude,longitude" to be suggested as an accessible place. */
        @JvmStatic
        fun suggestPlaceAt(activity: ConnectActivity, location: Location) {
            // A position at latitude 1.5 and longitude 2.25 is sent as "1.5,2.25".
            activity.viewModel.sendSuggestedLocation(
                "${location.latitude},${location.longitude}",
                LocationSharedToast(activity),
                LocationApiErrorToast(activity)
            )
        }
    }
}
