package places2

import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.ui.places.PlacesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Restores the automatic alerts of the buildings kept for restoring (the configured serial places):
 * each one is turned back on, one request at a time, the list is cleared, the alerts are reloaded
 * and, when asked from the places screen, the buildings are loaded again.
 */
suspend fun PlacesViewModel.restorePlaces(fromSettings: Boolean, fromPlacesFragment: Boolean) {
    val serials = preferences.configuredSerialPlaces.distinct()
    preferences.configuredSerialPlaces = emptyList()
    loadingMutable.postValue(true)
    for (buildingSerial in serials) {
        suspendCancellableCoroutine<Unit> { continuation ->
            userRepository.setAlertsReceptionByLocationFor(
                buildingSerial = buildingSerial,
                activate = true,
                onSuccess = { if (continuation.isActive) continuation.resume(Unit) },
                onFailure = { code, message ->
                    errorMutable.postValue(Pair(code, message))
                    if (continuation.isActive) continuation.resume(Unit)
                }
            )
        }
    }
    userRepository.enqueueLoadAlerts(VisualfyApplication.appContext)
    loadingMutable.postValue(false)
    if (fromPlacesFragment || !fromSettings) withContext(Dispatchers.Main) { loadPlaces() }
}
