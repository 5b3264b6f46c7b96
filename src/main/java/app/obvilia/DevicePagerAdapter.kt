/*
 * Pages through a list of devices plus one closing page. A position below the device count
 * inflates a full device page when the device has an id, showing an alert count or an update
 * prompt plus a status animation. Without an id, that position inflates an invitation page
 * instead. Both kinds of device page show the description or the serial. The last position
 * inflates its own layout, and every returned view also serves as its page key.
 */
package app.obvilia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lanritia.visualfy.lite.databinding.DssMainItemBinding
import com.google.gson.Gson as AppConfig
import app.alerts2.RepositoryParts as DaoProvider
import app.alerts2.RepositoryParts as DatabaseProvider
import app.hue.alert.SecurePreferences
import com.airbnb.lottie.LottieDrawable
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.repositories.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Locale

class DevicePagerAdapter(private val devices: ArrayList<Device>) : PagerAdapter() {

    /**
     * Points at the binding of the most recently inflated full device page. Each such page
     * replaces it, while invitation and last pages leave it unchanged.
     */
    var binding: DssMainItemBinding? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * One extra page follows the devices: with 2 devices the count is 3, and position 2 is the
     * last page.
     */
    override fun getCount() = devices.size + 1

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflate the layout that matches the current position; the extra last page has its own layout
        val layout = if (position < devices.size) {
            val prefs = SecurePreferences(container.context, AppConfig())
            // A repository on an IO-dispatcher scope is built for every device position, and here
            // it only reads the alert count.
            val repository = AlertRepository(
                VisualfyApplication.appContext,
                DatabaseProvider.alertDao(),
                DaoProvider.timerDao(),
                DaoProvider.microphoneDao(),
                DatabaseProvider.monitoredAppDao(),
                DaoProvider.soundDao(),
                DatabaseProvider.hueLightDao(),
                CoroutineScope(SupervisorJob() + Dispatchers.IO)
            )
            val device = devices[position]
            device.run {
                if (this.id != null) {
                    LayoutInflater.from(container.context).inflate(R.layout.dss_main_item, container, false).apply {
                        binding = DssMainItemBinding.bind(this)
                        // When the stored firmware makes an update required, the count is hidden
                        // and the left text asks for the update instead.
                        if (this@run.updateRequired(prefs.firmware)) {
                            binding!!.rightText.visibility = View.GONE
                            binding!!.leftText.setText(R.string.update_text)
                        } else {
                            binding!!.rightText.visibility = View.VISIBLE
                            binding!!.rightText.text = String.format(Locale.getDefault(), "%1\$d", repository.getAlertsBySerial(this@run.serial))
                            binding!!.leftText.setText(R.string.alerts)
                        }
                        binding!!.deviceStatus.apply {
                            setAnimation(this@run.drawableOnStatus)
                            playAnimation()
                            repeatMode = LottieDrawable.RESTART
                        }
                    }
                } else {
                    LayoutInflater.from(container.context).inflate(R.layout.dss_main_item_invitation, container, false)
                }
            }.also {
                // Both device layouts must contain a TextView with id dss_name, which receives the
                // serial as its tag.
                it.findViewById<android.widget.TextView>(R.id.dss_name).run {
                    this.setTag(device.serial)
                    if (device.hasDescription()) {
                        this.text = device.description
                    } else {
                        this.text = device.serial
                    }
                }
            }
        } else {
            LayoutInflater.from(container.context).inflate(R.layout.dss_last_item, container, false)
        }

        // Add the view to the parent
        container.addView(layout)
        return layout
    }

    /**
     * The cast holds because instantiateItem returns the page view itself as its key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Remove the view from the parent
        container.removeView(`object` as View)
    }
}
