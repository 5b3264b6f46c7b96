/*
 * Writes the auto-hide flag for the given building key through the building repository. It then
 * resumes the waiting coroutine, so the caller continues only after the update call returns.
 */
package app.ui.main

import com.lanritia.visualfy.ui.MainViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UpdateAutoHideCallback(
    private val viewModel: MainViewModel,
    private val autoHide: Boolean,
    private val buildingKey: String,
    private val continuation: Continuation<Unit>
) : () -> Unit {
    override fun invoke() {
        viewModel.buildingRepository.updateUserBuildingAutoHidePlaces(autoHide, buildingKey)
        continuation.resume(Unit)
    }
}
