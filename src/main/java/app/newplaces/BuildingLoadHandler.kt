/*
 * Success callback for a building fetch: it marks the building loaded, stores it and a
 * user-building link through the repository, then publishes it to the view model with alerts off.
 */
package app.newplaces

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionViewModel
import kotlinx.coroutines.launch

class BuildingLoadHandler(
    val model: NewPlacesSubscriptionViewModel
) : Function1<Building, Unit> {

    override fun invoke(building: Building) {
        building.isLoaded = true
        model.buildingRepository.addBuilding(building)
        model.buildingRepository.insertUserBuildings(listOf(UserBuilding(building.serial, building, true)))
        // viewModelScope runs this block on the main thread.
        model.viewModelScope.launch {
            model.building.value = building
            model.alertsEnabled.value = false
        }
    }
}
