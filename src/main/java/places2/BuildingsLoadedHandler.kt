/*
 * Marks each received building as loaded and adds it to the building repository, queues alert
 * loading, then reloads places on the view model's scope.
 */
package places2

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.ui.places.PlacesViewModel
import kotlinx.coroutines.launch

class BuildingsLoadedHandler(private val viewModel: PlacesViewModel) : (List<Building>) -> Unit {

    override fun invoke(buildings: List<Building>) {

        for (building in buildings) {
            building.isLoaded = true
            viewModel.buildingRepository.addBuilding(building)
        }

        viewModel.userRepository.enqueueLoadAlerts(VisualfyApplication.appContext)

        viewModel.viewModelScope.launch {
            viewModel.loadPlaces()
            // Loading is switched off only after loadPlaces has been called inside the coroutine.
            viewModel.loadingMutable.value = false
        }
    }
}
