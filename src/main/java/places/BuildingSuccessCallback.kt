package places

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel
import kotlinx.coroutines.launch

/**
 * The building was fetched again (the repository stores it): the detail screen shows the stored
 * user building and stops its spinner.
 */
class BuildingSuccessCallback(private val viewModel: PlacesDetailViewModel) : (Building) -> Unit {
    override fun invoke(building: Building) {
        viewModel.viewModelScope.launch {
            viewModel.busy.value = false
            viewModel.userBuilding.value = viewModel.buildingRepository.getUserBuilding(viewModel.serial)
        }
    }
}
