package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Alert
import df.g_2
import hb.Logger2
import kotlinx.coroutines.launch
import rc.h_2
import rc.o_2
import rc.r_2
import tf.p
import uc.f_2
import java.net.UnknownHostException
import xc.a_2

/**
 * Performs the actual network call and result handling.
 *
 * @param serial Device serial number.
 * @param alertId Alert identifier.
 * @param body Request payload.
 * @param success Success callback.
 * @param failure Error callback with error code and message.
 */
internal suspend fun DeviceRepository.setAlertCall(serial: String, alertId: String, body: p, success: (Alert<*>) -> Unit, failure: (Int, String) -> Unit) {
    try {
        val response = deviceApiService.updateAlert(serial, alertId, body)
        if (response.e()) {
            response.b?.let {
                val jsonObject: o_2 =
                    h_2().d(it, o_2::class.java)
                jsonObject.l("sound")
                jsonObject.l("microphones")

                val type =
                    object: a_2<Alert<*>>() {}.type

                val receivedAlert = h_2().e<Alert<*>>(
                    f_2(jsonObject), type
                )

                // Callbacks are always posted to mainScope rather than run in the caller's
                // coroutine, so they may run after this function returns.
                mainScope.launch {
                    success(receivedAlert)
                }
            } ?: mainScope.launch {
                Logger2.error(
                    tag,
                    "${response.a.s} | ${response.b?.toString() ?: ""}",
                    null,
                )
                failure(response.a.s, response.b?.toString() ?: "")
            }
        } else {
            mainScope.launch {
                Logger2.error(tag, g_2.S(response), null)
                failure(response.a.s, response.c?.toString() ?: "")
            }
        }
    } catch (e: r_2) {
        // The specific catches must stay ahead of Exception, or every error would be reported as
        // UNKNOWN_ERROR.
        mainScope.launch {
            Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
            failure(DATA_PARSING_ERROR, e.message ?: "")
        }
    } catch (e: UnknownHostException) {
        mainScope.launch {
            Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
            failure(NO_INTERNET_ERROR, e.message ?: "")
        }
    } catch (e: Exception) {
        mainScope.launch {
            Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
            failure(UNKNOWN_ERROR, e.message ?: "")
        }
    }
}
