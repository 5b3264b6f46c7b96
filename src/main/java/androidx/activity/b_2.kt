package androidx.activity

import app.obvilia.HomeFragment
import com.lanritia.visualfy.ui.activities.TutorialVideoActivity

/**
 * R8-merged lambda Runnable (constructed as (kind, target)); not the androidx.activity library.
 * Kind 10: 200 ms after the tutorial's watch button laid out the player's controls, the player
 * goes fullscreen (its start button and the video's end take it out again). Kind 16: a new
 * incidence arrived, so the home tab redraws its device cards. No code constructs other kinds.
 */
class b_2(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            10 -> (target as TutorialVideoActivity).youTubePlayer?.setFullscreen(true)
            16 -> (target as HomeFragment).updateContent()
        }
    }
}
