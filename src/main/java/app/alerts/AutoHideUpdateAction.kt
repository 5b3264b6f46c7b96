/*
 * Saves the auto-hide flag for a building through the repository, then runs onComplete, which is
 * skipped if the save call throws.
 */
package app.alerts

import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel

class AutoHideUpdateAction(
    private val viewModel: PlacesDetailViewModel,
    private val autoHide: Boolean,
    private val buildingId: String,
    private val onComplete: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.buildingRepository.updateUserBuildingAutoHidePlaces(autoHide, buildingId)
        onComplete()
    }
}
