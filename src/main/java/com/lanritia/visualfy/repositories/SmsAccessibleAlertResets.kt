package com.lanritia.visualfy.repositories

import app.dao.AlertDao

/*
 * Resets BuildingRepository.subscribeToBuilding asks for on the SMS-accessible alerts of a building
 * it subscribes to again: message flag, call status and phone list. The local alert table (schema
 * 9, see VisualfyDatabase) has no column for any of them; the server keeps these values and sends
 * them with the building, so there is nothing stored here to reset and each call only returns.
 */

/** Message flag of an SMS-accessible alert; not stored locally (see above). */
@Suppress("UNUSED_PARAMETER")
suspend fun AlertDao.updateAlertMessage(alertId: String, message: String) = Unit

/** Call status of an SMS-accessible alert; not stored locally (see above). */
@Suppress("UNUSED_PARAMETER")
suspend fun AlertDao.updateAlertSendCallStatus(alertId: String, status: String) = Unit

/** Phone numbers of an SMS-accessible alert; not stored locally (see above). */
@Suppress("UNUSED_PARAMETER")
suspend fun AlertDao.deleteAlertPhones(alertId: String) = Unit
