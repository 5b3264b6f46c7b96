/*
 * Shows a two-row RecyclerView in which each row holds a nested list. getItemViewType returns the
 * position itself, so row 0 inflates the nearby-section layout and row 1 the all-places layout.
 * Binding a section row builds a new PlaceRowAdapter over the matching list, with a flag that
 * picks nearby or regular row layouts. Each row binding gets its building and the listener, and a
 * tap on the row's root also reports the building's serial. Both adapters share SectionHolder,
 * which holds any ViewDataBinding, and tell the layouts apart by type checks.
 */
package app.places

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners3.StringCallback
import com.lanritia.visualfy.lite.databinding.ItemNearbyPlaceBinding
import com.lanritia.visualfy.lite.databinding.ItemNearbyPlaceListBinding
import com.lanritia.visualfy.lite.databinding.ItemPlaceBinding
import com.lanritia.visualfy.lite.databinding.ItemPlaceListBinding
import com.lanritia.visualfy.models.Building

/**
 * The places list in two sections: first the nearby places (or one prompt row: serial
 * "permission", "gps", or "" for none nearby), then every other place. Each section is a row
 * holding its own list; a tap on a place hands its serial to the listener.
 */
class NearbyPlacesSectionAdapter(
    private val nearby: MutableList<Building>,
    private val others: MutableList<Building>,
    private val listener: StringCallback
) : RecyclerView.Adapter<NearbyPlacesSectionAdapter.SectionHolder>() {

    class SectionHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * With two items the view types are 0 and 1. NEARBY (0) selects the nearby layout, and any
     * other value selects the general list.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == NEARBY) {
            SectionHolder(ItemNearbyPlaceListBinding.inflate(inflater, parent, false))
        } else {
            SectionHolder(ItemPlaceListBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val binding = holder.binding
        if (binding is ItemNearbyPlaceListBinding) {
            // A new layout manager and adapter are made on every bind. The lists are passed by
            // reference, so changes to them appear once the section row is bound again.
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerView.adapter = PlaceRowAdapter(nearby, true, listener)
        } else if (binding is ItemPlaceListBinding) {
            binding.recyclerViewBuildings.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerViewBuildings.adapter = PlaceRowAdapter(others, false, listener)
        }
    }

    /** Rows of one section; the row layouts bind building and listener themselves. */
    class PlaceRowAdapter(
        private val buildings: List<Building>,
        private val nearbyRows: Boolean,
        private val listener: StringCallback
    ) : RecyclerView.Adapter<SectionHolder>() {

        override fun getItemCount(): Int = buildings.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
            val inflater = LayoutInflater.from(parent.context)
            return SectionHolder(
                if (nearbyRows) ItemNearbyPlaceBinding.inflate(inflater, parent, false)
                else ItemPlaceBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: SectionHolder, position: Int) {
            val building = buildings[position]
            // The binding class was fixed by nearbyRows in onCreateViewHolder, so only one branch
            // matches for a given adapter.
            when (val binding = holder.binding) {
                is ItemNearbyPlaceBinding -> {
                    binding.setBuilding(building)
                    binding.setListener(listener)
                }
                is ItemPlaceBinding -> {
                    binding.setBuilding(building)
                    binding.setListener(listener)
                }
            }
            // A null serial is reported as an empty string, the same value the no-nearby prompt
            // row uses.
            holder.binding.root.setOnClickListener { listener.onResult(building.serial ?: "") }
            // Applies the new building and listener now rather than on the next frame, so a
            // recycled row does not briefly show its previous building.
            holder.binding.executePendingBindings()
        }
    }

    companion object {
        const val NEARBY = 0
    }
}
