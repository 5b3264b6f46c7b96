package app.newplaces.flows

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.ui.newplaces.NewPlacesViewModel
import kotlinx.coroutines.launch

/**
 * Fetches the building for the query, stores it and publishes it to the UI.
 *
 * @param viewModel The view model used for updating UI
 * @param query The query passed to the repository
 */
class GetBuildingAction(private val viewModel:NewPlacesViewModel,private val query:String):()->Unit  {
    override fun invoke() {
        viewModel.buildingRepository.getBuilding(query, { building ->
            building.isLoaded=true
            // loaded is set before the building is stored and linked to the user.
            viewModel.buildingRepository.addBuilding(building)
            viewModel.buildingRepository.insertUserBuildings(listOf(
                UserBuilding(building.serial,building,true)
            ))
            // Success updates go through viewModelScope, while the error callback below sets its
            // values directly on the calling thread.
            viewModel.viewModelScope.launch {
                viewModel.buildingData.value=building
                viewModel.alertsEnabledData.value=false
            }
        }, { _,errorMessage ->
            viewModel.alertsEnabledData.value=false
            // The error code is always reported as 500
            viewModel.errorData.value=Pair(500,errorMessage)
            // Cleared right after, so the error is published once.
            viewModel.errorData.value=null
        })
    }

}
