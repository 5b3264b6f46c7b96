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
 * streamer is active and reports each one's level (its RMS amplitude) through onStep.
 */
class UdpReceiver(
    private val socket: DatagramSocket,
    private val streamer: MicrophoneStreamer,
    private val handler: StepListener
) : Thread("DSS_UDP_RECEIVER") {

    override fun run() {
        val buffer = ByteArray(BUFFER_SIZE)
        val packet = DatagramPacket(buffer, buffer.size)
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
                handler.onStep(level(packet.data, packet.length))
            }
        }
    }

    companion object {
        const val UDP_HANDSHAKE = "OK"

        const val BUFFER_SIZE = 4096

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
