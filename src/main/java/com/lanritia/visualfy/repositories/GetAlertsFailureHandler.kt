package com.lanritia.visualfy.repositories

/**
 * Manejador de casos de fallo por el error de petición
 * */
internal fun getAlertsFailureHandler(failure: () -> Unit): (Int, String) -> Unit = { _, _ -> failure() }
