package app.dss

/**
 * The UDP side of a listening session: the DSS sends this 2-byte datagram to the app's port
 * (given as app_port in the "listening" request) before the audio, and MicrophoneStreamer
 * streams back to the address and port it came from.
 */
object UdpReceiver {
    const val UDP_HANDSHAKE = "OK"
}
