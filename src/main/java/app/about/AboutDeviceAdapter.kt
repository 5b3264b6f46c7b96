/*
 * Binds each AboutDevice in a fixed list to one inflated item row. A DSS device gets the DSS icon
 * and subtitle, and any other device gets the connector ones. Every row shows the serial, version
 * and name.
 */
package app.about

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.lite.databinding.ItemAboutDeviceBinding
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.AboutDevice

class AboutDeviceAdapter(private val devices: List<AboutDevice>): RecyclerView.Adapter<AboutDeviceViewHolder>() {
    override fun getItemCount() = devices.size

    override fun onBindViewHolder(holder: AboutDeviceViewHolder, position: Int) {
        val device = devices[position]
        with(device) {
            val binding = holder.binding
            // isDSS is compared with true, so a null flag is treated like false and takes the
            // connector branch.
            if (this.isDSS == true) {
                binding.icon.setImageResource(R.drawable.ic_dss_info)
                binding.subtitleView.text =
                    binding.root.context.getString(R.string.av_dss)
            } else {
                binding.icon.setImageResource(R.drawable.ic_detector_small_navy)
                binding.subtitleView.text =
                    binding.root.context.getString(R.string.av_connector)
            }
            binding.detailView.text = this.serial
            binding.actionView.text = this.version
            binding.titleView.text = this.nameDevice
        }
    }

    /**
     * Each row gets a fresh binding inflated without attaching, because RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutDeviceViewHolder =
            AboutDeviceViewHolder(ItemAboutDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
