package com.lanritia.visualfy.ui.activities

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.binding.TutorialVideoBinding
import app.callbacks.ClickDispatcher
import app.controls.BubbleFilterItemBinding
import app.toolbar.ToolbarActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.lanritia.visualfy.lite.R
import java.util.Timer
import java.util.TimerTask

/**
 * Shows a tutorial video (YouTube id from the extra "url") before a Visualfy Home setup step. The
 * intro page offers to watch it or to continue; while it plays, volume, close and start controls
 * float over the player and a timer (PositionTask) brings the intro back at the end. All clicks
 * go to ClickDispatcher case 4. The optional extra "serial" names the device being set up.
 */
class TutorialVideoActivity : ToolbarActivity(), YouTubePlayer.OnInitializedListener {

    lateinit var binding: TutorialVideoBinding

    @JvmField
    var controls: BubbleFilterItemBinding? = null

    @JvmField
    var youTubePlayer: YouTubePlayer? = null

    /** Player kept for the fullscreen switch of the safety video (TaskRunnable case 8). */
    @JvmField
    var selfSafetyPlayer: YouTubePlayer? = null

    @JvmField
    var videoId: String? = null

    @JvmField
    var deviceSerial: String? = null

    @JvmField
    var audioManager: AudioManager? = null

    /** Music volume before the user muted the video, restored by the volume button. */
    @JvmField
    var savedVolume = 0

    @JvmField
    var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_tutorial_video, null, false)
        binding = TutorialVideoBinding.bind(root)
        controls = BubbleFilterItemBinding.bind(root)
        setContentView(root)
        videoId = intent.getStringExtra("url")
        // The last registration step hands the device over as "serial" (about.ClickDispatcher case 19).
        deviceSerial = intent.getStringExtra("serial")
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        savedVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0

        val listener = ClickDispatcher(4, this)
        binding.watchButton.setOnClickListener(listener)
        binding.continueButton.setOnClickListener(listener)
        controls?.volumeIcon?.setOnClickListener(listener)
        controls?.closeIcon?.setOnClickListener(listener)
        controls?.startText?.setOnClickListener(listener)
        showControls(false)
        binding.playerView.initialize(getString(R.string.youtube_api_key), this)
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean) {
        youTubePlayer = player
        selfSafetyPlayer = player
        if (!wasRestored) videoId?.let { player.cueVideo(it) }
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, result: YouTubeInitializationResult) {
        // Without the player the video cannot be shown; the intro stays so setup can continue.
        youTubePlayer = null
        binding.watchButton.visibility = View.GONE
        Toast.makeText(this, getString(R.string.video_not_available), Toast.LENGTH_LONG).show()
    }

    /** Starts the video from the intro or the start label and hides the intro. */
    fun playVideo() {
        val player = youTubePlayer ?: return handlePlayerError()
        binding.introLayout.visibility = View.GONE
        showControls(true)
        controls?.startText?.visibility = View.GONE
        videoId?.let { player.loadVideo(it) }
        timer?.cancel()
        timer = Timer("YOUTUBE_TIMER").also { it.scheduleAtFixedRate(PositionTask(), 500L, 500L) }
    }

    /** The player failed (or is gone): back to the intro page with a message. */
    fun handlePlayerError() {
        timer?.cancel()
        showControls(false)
        binding.introLayout.visibility = View.VISIBLE
        Toast.makeText(this, getString(R.string.video_not_available), Toast.LENGTH_LONG).show()
    }

    private fun showControls(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        controls?.volumeIcon?.visibility = visibility
        controls?.closeIcon?.visibility = visibility
        controls?.startText?.visibility = visibility
    }

    override fun onDestroy() {
        timer?.cancel()
        youTubePlayer?.release()
        youTubePlayer = null
        super.onDestroy()
    }

    /**
     * Checks twice a second where the video is; once it reaches the end, the player leaves
     * fullscreen and the intro page comes back with its continue button.
     */
    inner class PositionTask : TimerTask() {
        override fun run() {
            Handler(Looper.getMainLooper()).post {
                val player = youTubePlayer ?: return@post
                val duration = player.durationMillis
                if (duration > 0 && player.currentTimeMillis >= duration) {
                    cancel()
                    player.setFullscreen(false)
                    showControls(false)
                    binding.introLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /** Read by ClickDispatcher before it casts to this activity; carries no value. */
        const val DEFAULT_VALUE = 0
    }
}
