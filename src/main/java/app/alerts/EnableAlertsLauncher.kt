package app.alerts

import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel
import kotlinx.coroutines.delay
import places.BuildingErrorCallback
import places.BuildingSuccessCallback
import kotlinx.coroutines.launch

class EnableAlertsLauncher(private val viewModel: PlacesDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.externalIoScope.launch {
            // Waits 500 ms, then reads serial as it is at that point, not as it was at invoke
            // time.
            delay(500)
            with(viewModel) {
                buildingRepository.getBuilding(
                    serial,
                    BuildingSuccessCallback(this),
                    BuildingErrorCallback(this)
                )
            }
        }
    }
}
