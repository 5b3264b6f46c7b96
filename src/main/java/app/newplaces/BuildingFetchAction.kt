/*
 * Asks the repository for the building with the model's serial, sending results to
 * BuildingLoadHandler and failures to BuildingErrorHandler.
 */
package app.newplaces

import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionViewModel

class BuildingFetchAction(
    val model:NewPlacesSubscriptionViewModel
) : Function0<Unit> {

    override fun invoke() {
        model.buildingRepository.getBuilding(model.serial,BuildingLoadHandler(model),
            BuildingErrorHandler(model))
    }
}
