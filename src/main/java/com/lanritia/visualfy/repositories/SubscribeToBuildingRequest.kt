package com.lanritia.visualfy.repositories

import com.google.gson.JsonSyntaxException as ApiException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import okhttp3.FormBody as UserUpdateRequest

/**
 * Suscripción a un edificio.
 *
 * Esta corrutina envía a la API la solicitud de suscripción al edificio. Si la respuesta no es correcta,
 * se notifica el error; si se pide, se borran antes los datos locales del edificio.
 * Si se produce algún error durante la solicitud, se llama a la función de fallo correspondiente.
 *
 * @param serial El número de serie del edificio.
 * @param body El cuerpo de la solicitud.
 * @param remove Indica si se deben borrar los datos locales del edificio.
 * @param success Función de éxito que se invoca cuando la suscripción se realiza correctamente.
 * @param failure Función de fallo que se invoca cuando se produce un error durante la suscripción.
 */
internal suspend fun BuildingRepository.subscribeToBuildingRequest(
    serial: String,
    body: UserUpdateRequest,
    remove: Boolean,
    success: () -> Unit,
    failure: (Int, String) -> Unit
) = try {
    // Catch order matters: ApiException and UnknownHostException come before Exception, which
    // would otherwise report them as unknown errors.
    val response = buildingApiService.updateBuildingUser(serial, body)
    if (response.isSuccessful) {
        if (remove) {
            // join() makes the deletion finish before success runs, so success never precedes the
            // local cleanup.
            databaseScope.launch { deleteBuildingData(serial) }.join()
        }
        success.invoke()
    } else {
        // Failures are launched on mainScope without waiting, so this function can return before
        // failure is called.
        mainScope.launch { handleSubscribeError(this@subscribeToBuildingRequest, response, failure) }
    }
} catch (e: ApiException) {
    mainScope.launch { subscribeToBuildingDataParsingError(e, failure) }
} catch (e: UnknownHostException) {
    mainScope.launch { subscribeToBuildingNoInternet(e, failure) }
} catch (e: Exception) {
    mainScope.launch { subscribeToBuildingUnknownError(e, failure) }
}

/**
 * Deletes the local data associated with the provided serial number.
 *
 * Revokes the shared ID (if any), then clears the alerts, building entries,
 * Hue lights and tickets associated with the given serial number, one after another.
 *
 * @param serial The serial number of the building data to be deleted.
 */
private suspend fun BuildingRepository.deleteBuildingData(serial: String) {
    // Both revokeId callbacks are empty, so its outcome never stops the deletions below.
    if (getUserResult().hasSharedIdWith(serial)) {
        revokeId(serial, {}, { _, _ -> })
    }
    alertDao.deleteById(serial)
    buildingDao.deleteBuilding(serial)
    buildingDao.updateBuilding(serial)
    hueLightDao.deleteHueLight(serial)
    ticketDao.deleteTickets(serial)
}
