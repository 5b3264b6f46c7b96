package com.lanritia.visualfy.repositories

import com.google.gson.JsonSyntaxException as ApiException
import logging.Logger2 as Logger

/**
 * La función `subscribeToBuildingDataParsingError` registra el error de análisis de datos producido
 * al suscribirse a un edificio y lo notifica mediante la función de fallo.
 *
 * @param e La excepción de la API que ha ocurrido.
 *
 * @param failure Función de devolución de llamada con el código de error y mensaje de error.
 */
internal suspend fun BuildingRepository.subscribeToBuildingDataParsingError(
    e: ApiException, failure: (Int, String) -> Unit
) {
    // A null exception message becomes empty text, so the log line and the failure callback always
    // receive a string.
    Logger.error(tag, "$DATA_PARSING_ERROR | ${e.message.orEmpty()}", e)
    failure(DATA_PARSING_ERROR, e.message.orEmpty())
}
