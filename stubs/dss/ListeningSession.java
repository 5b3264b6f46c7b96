/*
 * Part of the stand-in for the DSS device (see DssServer): the UDP side of one "listening"
 * request. The DSS opens a UDP socket of its own on 127.0.0.1, sends the 2-byte handshake "OK"
 * (0x4F 0x4B, the app's UdpReceiver.UDP_HANDSHAKE) to the app's app_port, and from then on
 *   - sends the microphone's sound to that port: a 640-byte datagram every 20 ms, 16-bit
 *     little-endian mono PCM (320 samples of a 440 Hz tone at 16 kHz, of the room's amplitude),
 *     what UdpReceiver reads;
 *   - receives whatever datagrams arrive on its socket (audio sent to the DSS) and counts bytes.
 * A session ends on close() (recording done or cancelled, a new session for the microphone,
 * DssServer.stop) or after maxMillis.
 */
package dss;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

final class ListeningSession implements Runnable {

    static final byte[] HANDSHAKE = "OK".getBytes(StandardCharsets.US_ASCII);
    static final int FRAME_BYTES = 640;
    static final int FRAME_MILLIS = 20;

    final String nserial;
    private final InetSocketAddress app;
    private final boolean stream;
    private final int amplitude;
    private final long maxMillis;
    private final DatagramSocket socket;
    private final AtomicLong sent, received;   // the server's totals, shared by all sessions
    private volatile boolean open = true;
    private long sessionBytes;                 // sent + received in this session (guarded by this)

    ListeningSession(String nserial, InetAddress appAddress, int appPort, boolean stream, int amplitude,
                     long maxMillis, AtomicLong sent, AtomicLong received) throws IOException {
        this.nserial = nserial;
        this.amplitude = amplitude;
        this.app = new InetSocketAddress(appAddress, appPort);
        this.stream = stream;
        this.maxMillis = maxMillis;
        this.sent = sent;
        this.received = received;
        this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.socket.setSoTimeout(FRAME_MILLIS);
    }

    /** Sends the handshake and starts the session's thread. */
    void start() throws IOException {
        socket.send(new DatagramPacket(HANDSHAKE, HANDSHAKE.length, app));
        Thread t = new Thread(this, "dss-udp-" + nserial);
        t.setDaemon(true);
        t.start();
    }

    @Override
    public void run() {
        byte[] frame = tone(amplitude);
        byte[] buffer = new byte[65536];
        long end = System.currentTimeMillis() + maxMillis;
        while (open && System.currentTimeMillis() < end) {
            try {
                if (stream) {
                    socket.send(new DatagramPacket(frame, frame.length, app));
                    add(frame.length);
                    sent.addAndGet(frame.length);
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                long until = System.currentTimeMillis() + FRAME_MILLIS;
                while (open && System.currentTimeMillis() < until) {
                    try {
                        socket.receive(packet);
                        add(packet.getLength());
                        received.addAndGet(packet.getLength());
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                }
            } catch (IOException e) {
                // A closed socket ends the session; the app's port being gone does not.
                if (!open || socket.isClosed()) break;
            }
        }
        close();
    }

    private synchronized void add(int bytes) {
        sessionBytes += bytes;
    }

    /** Bytes sent and received in this session so far. */
    synchronized long bytes() {
        return sessionBytes;
    }

    boolean isOpen() {
        return open;
    }

    void close() {
        open = false;
        socket.close();
    }

    int localPort() {
        return socket.getLocalPort();
    }

    private static byte[] tone(int amplitude) {
        byte[] frame = new byte[FRAME_BYTES];
        for (int i = 0; i < FRAME_BYTES / 2; i++) {
            short s = (short) (amplitude * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            frame[2 * i] = (byte) s;
            frame[2 * i + 1] = (byte) (s >> 8);
        }
        return frame;
    }
}
