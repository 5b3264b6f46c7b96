package places

import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel

/**
 * Success of turning a building's alerts on or off by location: the stored user building gets the
 * same flag, then the waiting loop moves on to the next serial.
 */
class AlertsReceptionCallback(
    private val viewModel: PlacesDetailViewModel,
    private val activate: Boolean,
    private val serial: String,
    private val next: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.buildingRepository.updateUserBuildingAutoHidePlaces(activate, serial)
        next()
    }
}
