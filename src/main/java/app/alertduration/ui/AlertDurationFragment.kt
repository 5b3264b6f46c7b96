/*
 * Sets up the alert duration screen: on view creation it runs the base setup, wires four click
 * handlers to views in the binding and configures the toolbar. The options menu hides the device
 * settings item, and view destruction clears the local cache. Each handler receives a numeric code
 * and this fragment; what it then does lives in the handler classes.
 */
package app.alertduration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.about.ClickDispatcher as AboutClickDispatcher
import app.callbacks.ClickDispatcher
import app.listeners4.ViewClickListener
import app.toolbar.BaseFragment
import app.ui.clicks.ViewClickDispatcher
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.FragmentMobileBinding
import java.util.LinkedHashMap

class AlertDurationFragment : BaseFragment<FragmentMobileBinding>() {

  override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
    super.onCreateView(inflater, group, bundle)

    f0()

    // These listener fields are declared further down but are set when the fragment is
    // constructed, so they are already non-null here.
    binding.visualfyConnect.setOnClickListener(onSoundClickListener)
    binding.thirdPartyApps.setOnClickListener(onVibrationClickListener)
    binding.visualfyReminders.setOnClickListener(onDurationClickListener)
    binding.visualfyAlarmClock.setOnClickListener(onSaveClickListener)

    setupToolbar(binding.toolbar.toolbar as Toolbar, 2)

    return binding.root
  }

  private val onSoundClickListener = ClickDispatcher(23, this)
  private val onVibrationClickListener = ViewClickListener(21, this)
  private val onDurationClickListener = AboutClickDispatcher(28, this)
  private val onSaveClickListener = ViewClickDispatcher(25, this)

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // The safe call skips the step when the menu has no item with this id.
    menu.findItem(R.id.device_settings)
      ?.apply {
        isVisible = false
      }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Runs after the base class has torn down its view.
    clearCache()
  }

  companion object {
    /**
     * Exposes the tag as a static field to Java callers.
     */
    @JvmField
    val TAG = AlertDurationFragment::class.java.simpleName
  }

  private var cache2 = LinkedHashMap<Any, Any>()

  override fun clearCache() {
    cache2.clear()
  }
}
