package app.placesdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel

class PlacesDetailCombiner(
    private val output: MutableLiveData<Boolean>,
    private val combiner: PlacesDetailViewModel.AnyTrueCombiner,
    private val left: LiveData<Any?>,
    private val right: LiveData<Any?>
) : Function1<Any?, Unit> {
    /**
     * The argument is ignored; both sources are read fresh each time, so either value may still be
     * null.
     */
    override fun invoke(p1: Any?) {
        // Recompute the output from the current values of both sources with the combiner
        output.value = combiner.invoke(left.value, right.value)
    }
}
