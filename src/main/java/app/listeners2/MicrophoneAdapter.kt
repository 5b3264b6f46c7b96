/*
 * Lists a device's microphones as selectable radio rows for one sound, greying the name of each
 * microphone that already has that sound. Each row is inflated and checked by hand, and its radio
 * reflects selectedPosition. Clicks on a row go to a MultiActionClickListener that receives the
 * adapter, the microphone and the holder. A repository built at construction is queried on every
 * bind to find the sounds already assigned to the microphone's serials.
 */
package app.listeners2

import app.dss.compat.*
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MobileMainItemBinding
import app.listeners.MultiActionClickListener
import app.dss.compat.DaoGetters as Helpers
import app.dss.compat.DaoGetters as AppUtils
import logging.Logger2
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class MicrophoneAdapter(@JvmField val soundName: String, val microphones: List<Microphone>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the checked row; -1 checks none, since no position equals it.
     */
    @JvmField
    var selectedPosition = -1
    @JvmField
    val alertRepository: AlertRepository

    init {
        val context = VisualfyApplication.getAppContext()
        alertRepository = AlertRepository(
            context,
            Helpers.getTimerDao(),
            AppUtils.getFirstDao(),
            AppUtils.getThirdDao(),
            Helpers.getSettingsDao(),
            AppUtils.getFourthDao(),
            Helpers.getTagDao(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
        )
    }

    /**
     * Looks up each required child in turn, updating missingId before each lookup so the thrown
     * message names the first absent view; for example, if the icon is found but the name is
     * missing, it reports option_alert_device_name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.option_alert_microphone, parent, false)

        // id reported when a required child view is missing
        var missingId = R.id.option_alert_device_icon
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.option_alert_device_icon)
        if (iconView != null) {
            missingId = R.id.option_alert_device_name
            val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.option_alert_device_name)
            if (nameView != null) {
                val layout = view as LinearLayout
                missingId = R.id.option_alert_radio_button
                val radioButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.option_alert_radio_button)
                if (radioButton != null) {
                    val binding = MobileMainItemBinding(layout, iconView, nameView, layout, radioButton)
                    return MicrophoneViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return microphones.size
    }

    /**
     * The id is just the position, so it moves with the row if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class MicrophoneViewHolder(val binding: MobileMainItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Text colors as inflated, restored when a recycled row shows a microphone that lacks the
         * sound.
         */
        val defaultTextColors = binding.textView.textColors
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val microphone = microphones[position]

        try {
            if (holder is MicrophoneViewHolder) {
                // Drops the listener left from the row's previous binding before the radio state
                // is set and a new listener is attached.
                holder.binding.primaryView.setOnClickListener(null)
                (holder.binding.secondaryView as RadioButton).isChecked =
                    position == selectedPosition

                holder.binding.primaryView.setOnClickListener(MultiActionClickListener(1, this, microphone, holder))

                microphone.setMicrophoneImageDrawable(holder.itemView.context, holder.binding.imageView)

                var isAdded = false

                // The match ignores case, and any one sound of that name among the microphone's
                // sounds marks the row as added.
                for (it in alertRepository.getSoundsByMicrophones(microphone.serial, microphone.nserial)) {
                    if (it.sound!!.name.equals(soundName, true)) {
                        isAdded = true
                    }
                }

                if (isAdded) {
                    holder.binding.textView.setTextColor(Color.parseColor("#8C8C8C"))
                } else {
                    holder.binding.textView.setTextColor(holder.defaultTextColors)
                }

                val microphoneName = microphone.getNameLocale(holder.itemView.context)

                // isMicrophone picks the Detector prefix; everything else is labelled DSS.
                holder.binding.textView.text =
                    if (microphone.isMicrophone) {
                        "Detector $microphoneName"
                    } else {
                        "DSS $microphoneName"
                    }
            }
        } catch (e: Exception) {
            // Any failure ends the bind here, so the row keeps whatever had been set before the
            // throw.
            Logger2.error("${e.javaClass.name}-onBindViewHolder", "Unexpected error", e)
        }
    }
}
