package app.dss

import app.listeners3.StepListener
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketTimeoutException

/**
 * The UDP side of a listening session. The DSS first sends the 2-byte datagram UDP_HANDSHAKE to
 * the app's port (given as app_port in the "listening" request); after it, every datagram is a
 * piece of the microphone's sound, 16-bit little-endian PCM. This thread reads them while the
 * streamer is active and reports each one's level (its RMS amplitude) through onStep; onEvent
 * when the stream starts, onCancel when the room is too noisy to record in.
 */
class UdpReceiver(
    private val socket: DatagramSocket,
    private val streamer: MicrophoneStreamer,
    private val handler: StepListener
) : Thread("DSS_UDP_RECEIVER") {

    override fun run() {
        val buffer = ByteArray(BUFFER_SIZE)
        val packet = DatagramPacket(buffer, buffer.size)
        // The stream runs: the ambiance check shows its levels, the recording screen counts down.
        handler.onEvent(BridgeResponse(200, "listening"))
        var loud = 0
        while (streamer.active) {
            try {
                socket.receive(packet)
            } catch (e: SocketTimeoutException) {
                continue
            } catch (e: IOException) {
                // The socket was closed by release.
                break
            }
            if (!streamer.paused) {
                val level = level(packet.data, packet.length)
                handler.onStep(level)
                // Too much noise: the room stayed louder than the threshold for NOISY_READINGS
                // pieces in a row (told once a loud stretch).
                loud = if (isNoisy(level)) loud + 1 else 0
                if (loud == NOISY_READINGS) handler.onCancel()
            }
        }
    }

    companion object {
        const val UDP_HANDSHAKE = "OK"

        const val BUFFER_SIZE = 4096

        /**
         * The loudest room a sound can be recorded in, in dB of the level over one unit: the 65
         * RemoteRepository.checkAmbiance asks the DSS to hold a room to.
         */
        const val NOISE_THRESHOLD_DB = 65.0

        /** Loud pieces in a row that make a noisy room (25 pieces of 20 ms: half a second). */
        const val NOISY_READINGS = 25

        @JvmStatic
        fun isNoisy(level: Int): Boolean = level > 0 && 20 * Math.log10(level.toDouble()) > NOISE_THRESHOLD_DB

        /** RMS amplitude of 16-bit little-endian samples; 0 for fewer than two bytes. */
        @JvmStatic
        fun level(data: ByteArray, length: Int): Int {
            val samples = length / 2
            if (samples == 0) return 0
            var sum = 0.0
            for (i in 0 until samples) {
                val sample = ((data[2 * i + 1].toInt() shl 8) or (data[2 * i].toInt() and 0xFF)).toShort().toDouble()
                sum += sample * sample
            }
            return Math.sqrt(sum / samples).toInt()
        }
    }
}
