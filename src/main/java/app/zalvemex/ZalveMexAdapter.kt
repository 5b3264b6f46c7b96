/*
 * Shows Hue lights in a RecyclerView, one switch row per light, checked when the current alert
 * contains that light's id. Toggling a switch puts the row into a loading state and passes the
 * light and new state to the HueLightListener. The row leaves that state only when it is bound
 * again. The lights and alert fields are public and are replaced through update or refilled by
 * LightColorCallback, and each path redraws the whole list.
 */
package app.zalvemex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.listeners3.HueLightListener
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ItemHueLightBinding
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLight

class ZalveMexAdapter(
        lights: ArrayList<HueLight>,
        @JvmField
        var alert: Alert<*>,
        @JvmField
        var callback: HueLightListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared as MutableList so update can swap in a fresh copy while callers can still edit it
     * in place.
     */
    @JvmField
    var lights: MutableList<HueLight> = lights

    override fun getItemCount(): Int {
        return lights.size
    }

    class HueLightCheckListener(
            private val holder: LightViewHolder,
            private val light: HueLight) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
                buttonView: CompoundButton, isChecked: Boolean) {
            // The row shows its spinner until the change is saved and the list is rebound.
            holder.binding.textSwitch.switchView.setLoading(true)
            // The switch is not reverted here, so the listener owns the outcome.
            holder.callback.onHueLightChanged(light, isChecked)
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hueLight = lights[position]
        // Other holder types are skipped, but onCreateViewHolder creates only LightViewHolder.
        if (holder is LightViewHolder) {
            // The checked state comes from the alert, not from the light itself.
            val hasHueLight = alert.hasHueLight(hueLight.id)
            val context = holder.binding.root.context
            holder.binding.textSwitch.setTopText(hueLight.description)
            val resId = if (hueLight.isColor) R.string.bulb_color_color else R.string.bulb_color_white
            holder.binding.textSwitch.setBotText(String.format(
                    context.getString(R.string.bulb_color), context.getString(resId)))
            // The old listener is detached first so that setChecked on a recycled row does not
            // report a change for a stale light.
            holder.binding.textSwitch.setOnCheckedChangeListener(null)
            holder.binding.textSwitch.setChecked(hasHueLight)
            // Rebinding clears any spinner that an earlier toggle left on.
            holder.binding.textSwitch.switchView.setLoading(false)
            holder.binding.textSwitch.setOnCheckedChangeListener(
                    HueLightCheckListener(holder, hueLight))
        }
    }

    override fun onCreateViewHolder(
            viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The row is not attached here because RecyclerView attaches it itself.
        val binding = ItemHueLightBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false)
        return LightViewHolder(binding, callback)
    }

    /** Shows a new set of lights for the (reloaded) alert. */
    fun update(newLights: List<HueLight>, newAlert: Alert<*>) {
        // A copy is taken, so later edits to the caller's list stay hidden until the next update.
        lights = ArrayList(newLights)
        alert = newAlert
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // The ID is just the position, so a light that moves gets a different ID.
        return position.toLong()
    }

}
