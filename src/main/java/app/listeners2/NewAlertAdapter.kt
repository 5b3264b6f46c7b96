/*
 * Shows a device's home sounds below a header row and marks each sound by whether an alert for it
 * already exists on the device. Position 0 is the header and position p shows sounds[p - 1], which
 * is why the count is one more than the list. On each bind the adapter asks its repository for the
 * device's sound alerts. By name match and sound kind, it routes the row to one of four bind
 * methods that set the icon, title, color and info text. Each row gets a SoundClickListener that
 * reads the holder's position when clicked.
 */
package app.listeners2

import app.dss.compat.*
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MobileMainItemBinding
import app.binding.OptionNewAlertHeaderBinding
import app.dss.compat.DaoGetters as Helpers
import app.dss.compat.DaoGetters as AppUtils
import logging.Logger2
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class NewAlertAdapter(val device: Device) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once when the adapter is built; every position lookup and the item count use this
     * reference.
     */
    val sounds = device.homeSounds
    val repository: AlertRepository

    /**
     * Holds only the inflated header; onBindViewHolder never binds it.
     */
    class HeaderViewHolder(binding: OptionNewAlertHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Sets up a sound with no alert yet: active icon, plain name, and the inflated title color
         * restored so that a recycled greyed row does not carry over. Mechanic sounds get the
         * mechanic info text, while organic ones get back the inflated info text.
         */
        fun bindAvailableSound (
            context: Context,
            holder: SoundViewHolder,
            sound: Sound,
        ) {
            sound.setAlertImageDrawable(
                context = context,
                iv = holder.binding.imageView,
                registersNumber = "",
                avaliable = true
            )

            (holder.binding.primaryView as TextView).text = sound.getNameLocale(context)
            holder.defaultTitleColors?.let { (holder.binding.primaryView as TextView).setTextColor(it) }

            if (!sound.isOrganic()) {
                holder.binding.textView.setText(R.string.new_alert_mechanic)
            } else {
                holder.binding.textView.text = holder.defaultInfoText
            }
        }

        /**
         * Sets up an organic sound that already has an alert: the inactive icon, the added text
         * and the secondary color mark it as taken.
         */
        fun bindAddedSound (
            context: Context,
            holder: SoundViewHolder,
            sound: Sound,
        ) {
            sound.setAlertImageDrawable(
                context = context,
                iv = holder.binding.imageView,
                registersNumber = "",
                avaliable = false
            )
            holder.binding.textView.text = context.getString(R.string.new_alert_added)
            (holder.binding.primaryView as TextView).text = sound.getNameLocale(context)
            (holder.binding.primaryView as TextView).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_secondary
                ))
        }
    }

    class SoundViewHolder(val binding: MobileMainItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        // Title colors and info text as inflated, restored when a recycled row is rebound.
        val defaultTitleColors = (binding.primaryView as? TextView)?.textColors
        /**
         * Captured at creation, before any bind method changes the text.
         */
        val defaultInfoText: CharSequence? = binding.textView.text
    }

    init {
        repository = AlertRepository(
            VisualfyApplication.getAppContext(),
            Helpers.getTimerDao(),
            AppUtils.getFirstDao(),
            AppUtils.getThirdDao(),
            Helpers.getSettingsDao(),
            AppUtils.getFourthDao(),
            Helpers.getTagDao(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View types are layout ids from getItemViewType, so only the header layout id builds a
        // header and every other value builds a sound row.
        return when (viewType) {
            R.layout.option_new_alert_header -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.option_new_alert_header, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = OptionNewAlertHeaderBinding(view as RelativeLayout)
                HeaderViewHolder(binding)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.option_new_alert, parent, false)

                // id reported when a required child view is missing
                var missingId = R.id.new_alert_info_tv
                // Each lookup updates missingId first, so if, say, the info view exists but the
                // icon does not, the exception names new_alert_iv.
                val infoView = ViewBindings.findChildViewById<TextView>(view, R.id.new_alert_info_tv)
                if (infoView != null) {
                    missingId = R.id.new_alert_iv
                    val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.new_alert_iv)
                    if (iconView != null) {
                        missingId = R.id.new_alert_layout
                        val layout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.new_alert_layout)
                        if (layout != null) {
                            missingId = R.id.new_alert_title_tv
                            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.new_alert_title_tv)
                            if (titleView != null) {
                                val binding = MobileMainItemBinding(view as CardView, infoView, iconView, layout, titleView)
                                return SoundViewHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

    }

    override fun getItemCount(): Int {
        // One extra slot for the header at position 0; an empty sound list still shows the header.
        return sounds.size + 1
    }

    /**
     * Titles a mechanic sound with its next number: the count of the device's alerts for that name
     * plus one. With two existing alerts, the title reads as the name followed by 3.
     */
    fun bindMechanicSound(context: Context, holder: SoundViewHolder, sound: Sound) {
        val alertsMechSize = device.getAlerts(sound.name).size + 1
        sound.setAlertImageDrawable(
            context = context,
            iv = holder.binding.imageView,
            registersNumber = "",
            avaliable = true
        )
        (holder.binding.primaryView as TextView).text =
            String.format("%1\$s %2\$s",
                sound.getNameLocale(context), alertsMechSize)
        holder.defaultTitleColors?.let { (holder.binding.primaryView as TextView).setTextColor(it) }
        holder.binding.textView.setText(R.string.new_alert_mechanic)
    }

    /**
     * Uses the same numbering as bindMechanicSound, but with the inactive icon, the added text and
     * the secondary color, for a mechanic sound whose availableMicsForSound check fails.
     */
    fun bindUnavailableSound(context: Context, holder: SoundViewHolder, sound: Sound) {
        val alertsMechSize = device.getAlerts(sound.name).size + 1
        sound.setAlertImageDrawable(
            context = context,
            iv = holder.binding.imageView,
            registersNumber = "",
            avaliable = false
        )

        holder.binding.textView.text = context.getString(R.string.new_alert_added)
        (holder.binding.primaryView as TextView).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.text_secondary
            ))
        (holder.binding.primaryView as TextView).text =
            String.format("%1\$s %2\$s",
                sound.getNameLocale(context),
                alertsMechSize)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SoundViewHolder) {
            // Position 0 is the header, so sound rows are offset by one; the cast throws if the
            // list holds anything but a Sound.
            val sound = sounds[position - 1] as Sound
            val context = holder.itemView.context

            try {
                // Fetched on every bind; a row counts as added when any of the device's alerts has
                // a sound with exactly this name.
                val list: List<Alert<*>> =
                    repository.getSoundAlertsBySerial(device.serial)
                var found = false

                for (alert in list) {
                    if (alert.sound.name == sound.name) {
                        found = true
                        break
                    }
                }

                // There are four outcomes: organic and added, mechanic with microphones passing
                // availableMicsForSound, mechanic without, and not added at all.
                if (found) {
                    if (sound.isOrganic()) {
                        bindAddedSound(
                            context = context,
                            holder = holder,
                            sound = sound
                        )
                    } else {
                        if (device.availableMicsForSound(sound = sound)) {
                            bindMechanicSound(
                                context = context,
                                holder = holder,
                                sound = sound
                            )
                        } else {
                            bindUnavailableSound(
                                context = context,
                                holder = holder,
                                sound = sound
                            )
                        }
                    }
                } else {
                    bindAvailableSound(
                        context = context,
                        holder = holder,
                        sound = sound
                    )
                }

                // A fresh listener is made on each bind; it resolves the sound from the holder's
                // position when clicked rather than capturing this sound.
                holder.binding.secondaryView.setOnClickListener(SoundClickListener(
                    adapter = this,
                    holder = holder,
                    context = context
                ))
            } catch (e: Exception) {
                // A failure in lookup or binding leaves the row partly bound and without a new
                // click listener; any listener from an earlier bind stays.
                Logger2.error("${e.javaClass.name}-onBindViewHolder", "Unexpected error", e)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returns layout ids as view types, which onCreateViewHolder matches.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return R.layout.option_new_alert_header
        return R.layout.option_new_alert
    }

}
