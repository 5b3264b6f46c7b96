package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException

/**
 * Calls exactly one of success or failure, always launched on mainScope, so the callback may run
 * after this returns.
 */
internal suspend fun DeviceRepository.removeUserFromDevice(
        serial: String,
        body: okhttp3.FormBody,
        success: () -> Unit,
        failure: (Int, String?) -> Unit
) {
    // The specific catches must stay above Exception, which would otherwise absorb parse and
    // host-lookup errors.
    try {
        // Esperar asincrónicamente la respuesta del servicio usando Retrofit
        val response = deviceApiService.deleteDeviceUser(serial, body)

        // Manejar la respuesta para el resultado exitoso o de error
        if (response.isSuccessful) {
            mainScope.launch {
                (success)()
            }
        } else {
            mainScope.launch {
                (removeUserFromDeviceResponse(response, failure))
            }
        }
    } catch (exception: JsonSyntaxException) {
        // Manejar error de análisis con un código específico
        mainScope.launch {
            (removeUserFromParseError(exception, failure))
        }
    } catch (exception: UnknownHostException) {
        // Manejar error de sin conexión a internet con un código específico
        mainScope.launch {
            (removeUserFromNoInternetError(exception, failure))
        }
    } catch (exception: Exception) {
        // Cualquier otro error desconocido
        mainScope.launch {
            (removeUserFromUnknownError(exception, failure))
        }
    }
}
