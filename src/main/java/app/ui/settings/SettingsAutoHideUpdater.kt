/*
 * Updates the auto-hide setting for placeId through the settings view model's building repository.
 * It then resumes the suspended coroutine with Unit once that call returns.
 */
package app.ui.settings

import com.lanritia.visualfy.ui.settings.SettingsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SettingsAutoHideUpdater(
    private val viewModel: SettingsViewModel,
    private val autoHide: Boolean,
    private val placeId: String,
    private val continuation: Continuation<Unit>
) : () -> Unit {
    override fun invoke() {
        viewModel.buildingRepository.updateUserBuildingAutoHidePlaces(autoHide, placeId)
        continuation.resume(Unit)
    }
}
