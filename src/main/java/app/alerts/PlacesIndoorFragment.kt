/*
 * Shows the indoor tab: five item views hidden at first and a push drawable whose horizontal chain
 * is packed. The shared view model is the activity's own instance, so tapping an item writes that
 * item's tag as the title that the activity and its other fragments observe.
 */
package app.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanritia.visualfy.lite.databinding.FragmentIndoorBinding
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel

class PlacesIndoorFragment : Fragment(),
    View.OnClickListener {
    lateinit var binding: FragmentIndoorBinding
    /**
     * Scoped to the host activity, so it is the same instance the alerts side and the activity
     * use.
     */
    private val viewModel by activityViewModels<PlacesDetailViewModel>()

    companion object {
        const val TAB_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root must be a ConstraintLayout for the ConstraintSet step below. The cast throws if
        // the layout's root changes type.
        val view = inflater.inflate(R.layout.fragment_indoor, container, false) as ConstraintLayout
        binding = FragmentIndoorBinding.bind(view)
        binding.firstItem.visibility = View.GONE
        binding.secondItem.visibility = View.GONE
        binding.thirdItem.visibility = View.GONE
        binding.fourthItem.visibility = View.GONE
        binding.fifthItem.visibility = View.GONE

        // sets one layout value of the push drawable's constraint to 2
        val set = ConstraintSet()
        // The cloned set treats the push drawable as a chain head, packs its horizontal chain, and
        // writes the result back to the root.
        set.clone(binding.root)
        set.setHorizontalChainStyle(binding.placesPushDrawable.id, ConstraintSet.CHAIN_PACKED)
        set.applyTo(binding.root)
        // All five items start hidden, so these listeners only take effect once an item is made
        // visible.
        binding.firstItem.setOnClickListener(this)
        binding.secondItem.setOnClickListener(this)
        binding.thirdItem.setOnClickListener(this)
        binding.fourthItem.setOnClickListener(this)
        binding.fifthItem.setOnClickListener(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // A null view or a view without a tag produces the text "null" as the title.
        viewModel.titleText.value = v?.tag.toString()
    }
}
