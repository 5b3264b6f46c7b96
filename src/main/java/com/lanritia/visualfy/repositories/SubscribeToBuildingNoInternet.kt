package com.lanritia.visualfy.repositories

import java.net.UnknownHostException
import logging.Logger2 as Logger

/**
 La función `subscribeToBuildingNoInternet` registra la falta de conexión a Internet al suscribirse a un edificio
 y la notifica mediante la función de fallo.

 @param e La excepción UnknownHostException que se produce cuando no hay conexión a Internet.
 @param failure Función que se llama cuando hay un fallo al suscribirse al edificio.
 */
internal suspend fun BuildingRepository.subscribeToBuildingNoInternet(
    e: UnknownHostException, failure: (Int, String) -> Unit
) {
    // The error code prefixes the log entry and goes unchanged to failure, so callers can single
    // out missing connectivity.
    Logger.error(tag, "$NO_INTERNET_ERROR | ${e.message.orEmpty()}", e)
    failure(NO_INTERNET_ERROR, e.message.orEmpty())
}
