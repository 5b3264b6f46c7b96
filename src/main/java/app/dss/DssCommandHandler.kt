package app.dss

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.local.DssConnectionService
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

/**
 * Starts the TCP link to a DSS and reads its replies.
 *
 * A reply is one line `<serial>@<event>|<code>[|<data>]`, the mirror of a request
 * `<serial>@<event>|p1,p2` (RequestTask.toString): e.g. `S1@keep_alive|200`,
 * `S1@get_status|200|00,12` (one status per microphone, nserial 1 first),
 * `S1@add_mic|200|2` (the new microphone's nserial), `S1@hue|200|NEED_BRIDGE_BUTTON`.
 */
class DssCommandHandler {

    companion object {

        const val TAG = "DssCommandHandler"

        /** TCP port the DSS listens on for the control link. */
        const val DSS_PORT = 7070

        /**
         * Starts DssConnectionService towards the DSS at localIp; the serial is the id the
         * session logs in with and sends its commands under.
         */
        @JvmStatic
        fun connectToDss(context: Context, serial: String?, localIp: String?) {
            val intent = Intent(context, DssConnectionService::class.java)
            intent.putExtra("host", localIp)
            intent.putExtra("port", DSS_PORT)
            intent.putExtra("id", serial)
            context.startService(intent)
        }

        /**
         * Splits a reply line into a BridgeResponse, or null when the line is not a reply
         * (no "@", no "|" or a code that is not a number).
         */
        @JvmStatic
        fun parse(line: String): BridgeResponse? {
            val at = line.indexOf('@')
            if (at < 0) return null
            val parts = line.substring(at + 1).split("|", limit = 3)
            if (parts.size < 2) return null
            val code = parts[1].trim().toIntOrNull() ?: return null
            val response = BridgeResponse(code, parts[0])
            if (parts.size == 3) {
                response.d = parts[2].trim()
                if (response.d.isNotEmpty()) {
                    response.params = response.d.split(",").map { it.trim() }.toTypedArray()
                }
            }
            return response
        }

        /**
         * True for a get_status reply that lists no microphone: the DSS has none yet, so the
         * service answers with add_mic.
         */
        @JvmStatic
        fun isEmptyStatusReply(line: String): Boolean {
            val response = parse(line) ?: return false
            return response.event == "get_status" && response.code < 400 && response.params.isEmpty()
        }

        /**
         * Keeps what the screens poll for and posts the reply to the waiting RequestTask:
         * a get_status reply updates the stored status of each microphone of the DSS, an
         * update_firmware reply is kept as "status" in the DSSCOMMAND_UPDATE preferences.
         */
        @JvmStatic
        fun parseResult(application: Application, line: String, userId: String) {
            val response = parse(line)
            if (response == null) {
                Log.i(TAG, "Ignored line from DSS: $line")
                return
            }
            try {
                if (response.event == "get_status" && response.code < 400) {
                    val dao = VisualfyDatabase.getDatabase(application).microphoneDao()
                    runBlocking {
                        val microphones = ArrayList(dao.getMicrophones(userId))
                        for (microphone in microphones) {
                            val index = microphone.nserial.toIntOrNull()?.minus(1) ?: continue
                            if (index >= 0 && index < response.params.size) {
                                microphone.status = response.params[index]
                            }
                        }
                        if (microphones.isNotEmpty()) dao.insertMicrophones(microphones)
                    }
                } else if (response.event == "add_mic" && response.code < 400) {
                    // The new microphone's nserial is what the move/add screens poll DSSCOMMAND_NEW for.
                    application.getSharedPreferences("DSSCOMMAND_NEW", Context.MODE_PRIVATE)
                        .edit().putString("command", response.d).putInt("status", response.code).apply()
                } else if (response.event == "update_firmware") {
                    application.getSharedPreferences("DSSCOMMAND_UPDATE", Context.MODE_PRIVATE)
                        .edit().putInt("status", response.code).apply()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Storing reply $line failed", e)
            }
            EventBus.getDefault().post(response)
        }
    }
}

/** Same as DssCommandHandler.connectToDss, for the connector's callbacks in this package. */
fun connectToDss(context: Context, serial: String?, localIp: String?) =
    DssCommandHandler.connectToDss(context, serial, localIp)
