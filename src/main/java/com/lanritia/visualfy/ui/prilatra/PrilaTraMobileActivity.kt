/*
 * Runs a screen flow for finding and linking a bridge: a view flipper with six children, each with
 * its own toolbar, is switched by the view model's step values, and buttons send discovery or
 * connect commands through the view model. onResume either refreshes a saved bridge that has an IP
 * and a username, or clears it and starts discovery. onPause stops discovery and cancels the
 * connect timer, so the two calls bracket each visible period. When the success LiveData turns
 * true, the activity closes.
 */
package com.lanritia.visualfy.ui.prilatra

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.prilatra.PrilaTraMobileBaseActivity
import app.prilatra.PrilaTraMobileClickListener
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityPrilaTraBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrilaTraMobileActivity : PrilaTraMobileBaseActivity() {
  val viewModel: PrilaTraViewModel by viewModels()

  private lateinit var binding: ActivityPrilaTraBinding

  private val backClickListener = View.OnClickListener { showHomeScreen() }
  private val helpClickListener = View.OnClickListener { clickOnHelp() }
  private val linkClickListener = View.OnClickListener { clickOnLink() }
  private val searchClickListener = View.OnClickListener { clickOnSearch() }

  companion object {
    const val INITIAL_STEP = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityPrilaTraBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.apply {
      searchButton.setOnClickListener(searchClickListener)
      helpButton.setOnClickListener(helpClickListener)
      helpAltButton.setOnClickListener(helpClickListener)
      helpSecondButton.setOnClickListener(helpClickListener)
      contentHueHelp.aboutButton.setOnClickListener(backClickListener)
      linkButton.setOnClickListener(linkClickListener)
    }

    viewModel.run {
      success.observe(this@PrilaTraMobileActivity, {
        if (it) {
          finish()
        }
      })
      // When searching turns true, a long toast with the delete_hue_error text is shown; false
      // shows nothing.
      searching.observe(this@PrilaTraMobileActivity, {
        if (it) {
          Toast.makeText(
            this@PrilaTraMobileActivity,
            getString(R.string.delete_hue_error),
            Toast.LENGTH_LONG
          ).show()
        }
      })
      // Each step value equals the flipper child index that its show method selects, so 0 is home
      // and 5 is help; any other value changes nothing.
      step.observe(this@PrilaTraMobileActivity, {
        when (it) {
          0 -> showHomeScreen()
          1 -> showFailScreen()
          2 -> showPushScreen()
          3 -> showDiscoveryScreen()
          4 -> showSuccessScreen()
          5 -> showHelpScreen()
        }
      })
    }
  }

  /*
   * OVERRIDES
   */
  override fun onBackPressed() {
    // Child 5 is the help screen: pressing back there returns to home after 250 ms and restarts
    // discovery, instead of leaving the activity.
    if (binding.contentFlipper.displayedChild != 5) {
      super.onBackPressed()
    } else {
      lifecycleScope.launch {
        delay(250)
        showHomeScreen()
        viewModel.sendDiscoveryCommand()
      }
    }
  }

  override fun onResume() {
    super.onResume()

    viewModel.run {
      when {
        // Both ip and username must be non-empty; a null bridge or a null field fails the == true
        // check and falls to the reset branch.
        bridge?.ip?.isNotEmpty() == true &&
            bridge?.username?.isNotEmpty() == true -> externalIoScope.launch { sendInfoCommand() }
        else -> {
          // saveBridge(null) clears the saved bridge, deleteBridge runs on the IO dispatcher, and
          // discovery starts without waiting for that deletion.
          saveBridge(null)
          viewModelScope.launch(Dispatchers.IO) { deleteBridge() }
          sendDiscoveryCommand()
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()

    viewModel.run {
      stopDiscovery()
      connectTimer.cancel()
    }
  }

  /*
   * UI
   */
  fun clickOnHelp() = lifecycleScope.launch(Dispatchers.Main) {
    // This 250 ms pause on the main dispatcher runs before the screen changes, as it does in the
    // link and search handlers; each handler returns the launched Job.
    delay(250)
    showHelpScreen()
  }

  private fun clickOnLink() = lifecycleScope.launch(Dispatchers.Main) {
    delay(250)
    showPushScreen()
    // The bar fills linearly from 0 to 100 over 20 000 ms, so it shows 50 after 10 s.
    ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 100).apply {
      duration = 20_000
      interpolator = LinearInterpolator()
    }.start()
    viewModel.sendConnectCommand(resetRetries = true)
  }

  private fun clickOnSearch() = lifecycleScope.launch(Dispatchers.Main) {
    delay(250)
    // Sets child 0 directly rather than through showHomeScreen, so the current support action bar
    // stays as it was.
    binding.contentFlipper.displayedChild = 0
    viewModel.sendDiscoveryCommand()
  }

  private fun showHelpScreen() {
    binding.contentFlipper.displayedChild = 5
    setSupportActionBar(binding.contentHueHelp.toolbar)
    setupActionBar("HUE_HELP", R.layout.toolbar, null)
  }

  private fun showPushScreen() {
    binding.contentFlipper.displayedChild = 2
    setSupportActionBar(binding.thirdToolbar)
    setupActionBar("HUE_PUSH", R.layout.toolbar, null)
  }

  private fun showSuccessScreen() {
    binding.contentFlipper.displayedChild = 4
    setSupportActionBar(binding.fifthToolbar)
    setupTitleDeleteBar("HUE_BRIDGE_CASA", "", PrilaTraMobileClickListener(this, 1))
  }

  private fun showHomeScreen() {
    binding.contentFlipper.displayedChild = 0
    setSupportActionBar(binding.firstToolbar)
    setupActionBar(null, R.layout.toolbar, null)
  }

  private fun showFailScreen() {
    binding.contentFlipper.displayedChild = 1
    setSupportActionBar(binding.secondToolbar)
    setupActionBar("BRIDGE_HUE_NOT_FOUND2", R.layout.toolbar, null)
  }

  private fun showDiscoveryScreen() {
    binding.contentFlipper.displayedChild = 3
    setSupportActionBar(binding.fourthToolbar)
    setupActionBar(null, R.layout.toolbar, null)
  }

    /**
     * The search button (bridge discovery after 250 ms) as a coroutine body for the merged Java click listener (started with
     * CoroutineHelper.launch$default): the work runs in lifecycleScope and this body completes at once.
     */
    class SearchCoroutine(
        private val activity: PrilaTraMobileActivity,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
        /**
         * clickOnSearch only launches its job in lifecycleScope, and that Job is dropped here;
         * Unit is returned, and neither the scope nor the continuation is used.
         */
        override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
            activity.clickOnSearch()
            return Unit
        }
    }

  /**
   * The link button's coroutine as the merged click dispatcher starts it
   * (df.CoroutineHelper.launch): runs clickOnLink and completes when it has.
   */
  class LinkCoroutine(
    private val activity: PrilaTraMobileActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
  ) : kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    /**
     * clickOnLink likewise returns a launched Job that is dropped here, so this returns Unit
     * before the delay, the animation and the connect command have run.
     */
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
      activity.clickOnLink()
      return Unit
    }
  }
}
