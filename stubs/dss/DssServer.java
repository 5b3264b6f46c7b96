/*
 * Stands in for the DSS device, the user's sound-detecting box on the local network, as the app
 * reaches it (DssConnectionService, RequestTask, app.dss.DssCommandHandler, MicrophoneStreamer).
 * JDK only; everything in memory.
 *
 *   DssServer.start(serial, tcpPort, backendBaseUrl) / stop() / port()   in-process use (tests);
 *     tcpPort 0 = any free port, backendBaseUrl null = report nothing to the backend
 *   main [serial] [port] [backendUrl]   DSS301A0000000DEMO, 7070, http://localhost:57695;
 *     runs until killed; reads "press" (bridge button), "drop" (close links), "quit" on stdin
 *
 * TCP, 127.0.0.1, one text line per message, any number of links at once.
 *   request  <id>@<event>[|k:v,k:v]     e.g. S1@record|microphone:2,alert:timbre
 *   reply    <serial>@<event>|<code>[|<data>]   data items separated by ","
 * Commands (replies for the DSS with serial S1):
 *   login|user_id:<email>               S1@login|200
 *   get_info                            S1@get_info|200|<firmware>,<number of microphones>
 *   get_status                          S1@get_status|200|00,12   one status per microphone, nserial 1 first;
 *                                       S1@get_status|200 when it has none (the app then sends add_mic)
 *   keep_alive                          S1@keep_alive|200  (setKeepAliveCode: another code, or none)
 *   add_mic                             S1@add_mic|200|<new nserial>   (1 for the first: the DSS's own detector)
 *   show_mic|microphone:<n>             S1@show_mic|200, 404 unknown microphone
 *   record|microphone:<n>,alert:<sound> S1@record|200; 400 no sound, 404 unknown microphone, 409 busy;
 *                                       after recordMillis: S1@UDP_SERVICE_LAUNCHER|<samples of the sound>
 *                                       (0 = nothing captured: no listening session with audio)
 *   cancel_record|microphone:<n>,alert:<sound>   S1@cancel_record|200, 404 nothing being recorded
 *   listening|microphone:<n>,app_port:<p>       S1@listening|200 then the UDP handshake (ListeningSession);
 *                                       400 bad port, 404 unknown microphone
 *   update_firmware|new_firmware:<v>    S1@update_firmware|200|progress:0, |progress:50, |progress:100,
 *                                       then S1@update_firmware|200|firmware:<v>  (firmwareStepMillis apart);
 *                                       then it reboots: every link closes, links made for rebootMillis
 *                                       are closed at once, then it runs <v> and reports it to the backend;
 *                                       208 already on <v>, 400 no version, 503 an update is running
 *   hue|param:connect_bridge            S1@hue|200|NEED_BRIDGE_BUTTON until pressBridgeButton(), then
 *                                       S1@hue|200|ALREADY_CONNECTED (what the app's screens take as linked)
 *   hue|param:get_lights_id / get_lights_name / get_lights_color
 *                                       S1@hue|200|1,2,3 / names / colours (0 = white only, >0 a colour);
 *                                       S1@hue|200|NEED_CONNECT while no bridge is linked; 400 other params
 *   anything else                       S1@<event>|404
 * Backend reports: see BackendLink.
 */
package dss;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class DssServer {

    /** One microphone: nserial "1" is the DSS's own detector, the others external ones. */
    public static final class Mic {
        public final String nserial;
        public volatile String status = "00";
        public volatile String room;

        Mic(String nserial, String room) {
            this.nserial = nserial;
            this.room = room;
        }
    }

    /** One Hue light behind the bridge; color 0 = white only. */
    public record Light(String id, String name, int color) {
    }

    private final String serial;
    private final ServerSocket server;
    private final BackendLink backend;
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "dss-timers");
        t.setDaemon(true);
        return t;
    });
    private final Set<Link> links = ConcurrentHashMap.newKeySet();
    private final List<String> commands = new ArrayList<>();
    private final AtomicLong audioSent = new AtomicLong(), audioReceived = new AtomicLong();

    // state, guarded by this
    private String firmware;
    private boolean updating;
    private final Map<String, Mic> mics = new LinkedHashMap<>();
    private final Map<String, Integer> showMic = new LinkedHashMap<>();
    private final Map<String, String> recording = new LinkedHashMap<>();          // nserial -> sound
    private final Map<String, ScheduledFuture<?>> recordTimers = new LinkedHashMap<>();
    private final Map<String, ListeningSession> sessions = new LinkedHashMap<>();  // nserial -> session
    private final Map<String, Integer> samples = new LinkedHashMap<>();            // sound -> count
    private final List<Light> lights = new ArrayList<>(List.of(
            new Light("1", "Salon", 46920), new Light("2", "Cocina", 0), new Light("3", "Entrada", 25500)));
    private boolean bridgeLinked, bridgeButtonPressed;
    private String user;

    // behaviour switches
    private volatile boolean answering = true, streamAudio = true;
    private volatile int soundAmplitude = QUIET_ROOM;
    private volatile int keepAliveCode = 200;
    private volatile long recordMillis = 3000, firmwareStepMillis = 500, sessionMaxMillis = 120_000;
    private volatile long rebootMillis = 1000;
    private volatile boolean rebooting;

    private DssServer(String serial, int port, String backendBaseUrl, String firmware) throws IOException {
        this.serial = serial;
        this.firmware = firmware;
        this.backend = new BackendLink(backendBaseUrl);
        this.server = new ServerSocket();
        this.server.setReuseAddress(true);
        this.server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    public static DssServer start(String serial, int tcpPort, String backendBaseUrl) throws IOException {
        return start(serial, tcpPort, backendBaseUrl, "1.0.0");
    }

    /** As start, with the firmware version the DSS reports at start. */
    public static DssServer start(String serial, int tcpPort, String backendBaseUrl, String firmware)
            throws IOException {
        DssServer dss = new DssServer(serial, tcpPort, backendBaseUrl, firmware);
        dss.backend.post("/internal/devices", "serial", serial, "firmware", firmware,
                "localIp", "127.0.0.1", "status", "00");
        Thread t = new Thread(dss::acceptLoop, "dss-accept-" + serial);
        t.setDaemon(true);
        t.start();
        return dss;
    }

    public int port() {
        return server.getLocalPort();
    }

    public String serial() {
        return serial;
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        dropConnections();
        synchronized (this) {
            sessions.values().forEach(ListeningSession::close);
            sessions.clear();
            recordTimers.values().forEach(f -> f.cancel(false));
            recordTimers.clear();
            recording.clear();
        }
        timers.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        String serial = args.length > 0 ? args[0] : "DSS301A0000000DEMO";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 7070;
        String backendUrl = args.length > 2 ? args[2] : "http://localhost:57695";
        DssServer dss = start(serial, port, backendUrl);
        System.out.println("dss: " + serial + " on 127.0.0.1:" + dss.port() + ", backend " + backendUrl);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            switch (line.trim()) {
                case "press" -> dss.pressBridgeButton();
                case "drop" -> dss.dropConnections();
                case "quit" -> {
                    dss.stop();
                    return;
                }
                default -> {
                }
            }
        }
        Thread.currentThread().join();   // stdin closed: run until killed
    }

    // ---- accessors for tests ----

    /** Every line received, in order, as sent by the app. */
    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    public void clearCommands() {
        synchronized (commands) {
            commands.clear();
        }
    }

    /** Waits until a received line contains the text (e.g. "@add_mic"); true when one did. */
    public boolean awaitCommand(String text, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (commands) {
            while (commands.stream().noneMatch(c -> c.contains(text))) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return false;
                commands.wait(left);
            }
            return true;
        }
    }

    /** False: lines are still read and recorded, but nothing is answered or done. */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /** Code of the keep_alive reply (200); a code from 400 makes the app drop the link, 0 or less = no reply. */
    public void setKeepAliveCode(int code) {
        this.keepAliveCode = code;
    }

    /** Closes every TCP link (the app sees the DSS go away); the server keeps listening. */
    public void dropConnections() {
        for (Link l : links) l.close();
        links.clear();
    }

    public int connectionCount() {
        return links.size();
    }

    /** The e-mail of the last login line, or null. */
    public synchronized String loggedInUser() {
        return user;
    }

    public synchronized String firmware() {
        return firmware;
    }

    public synchronized void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    /** Adds a microphone as add_mic does (reported to the backend, room as its name); returns its nserial. */
    public String addMicrophone(String room) {
        String nserial;
        synchronized (this) {
            nserial = String.valueOf(mics.size() + 1);
            mics.put(nserial, new Mic(nserial, room));
        }
        backend.post("/internal/devices/" + BackendLink.segment(serial) + "/microphones",
                "nserial", nserial, "status", "00", "name", room);
        return nserial;
    }

    /** A microphone paired by its own button (e.g. moved to another room): added as add_mic does and reported on every link. */
    public String pairMicrophone(String room) {
        String nserial = addMicrophone(room);
        for (Link l : links) l.send("add_mic", 200, nserial);
        return nserial;
    }

    /** nserial -> microphone, in nserial order (a copy of the map; the Mic objects are live). */
    public synchronized Map<String, Mic> microphones() {
        return new LinkedHashMap<>(mics);
    }

    public synchronized void setMicStatus(String nserial, String status) {
        Mic m = mics.get(nserial);
        if (m != null) m.status = status;
    }

    public synchronized void removeMicrophones() {
        mics.clear();
    }

    /** How often show_mic asked this microphone to blink. */
    public synchronized int showMicCount(String nserial) {
        return showMic.getOrDefault(nserial, 0);
    }

    /** The sound being recorded on the microphone, or null. */
    public synchronized String recordingSound(String nserial) {
        return recording.get(nserial);
    }

    /** Completed recordings of the sound. */
    public synchronized int samples(String sound) {
        return samples.getOrDefault(sound, 0);
    }

    public synchronized Map<String, Integer> sampleCounts() {
        return new LinkedHashMap<>(samples);
    }

    public synchronized void setSamples(String sound, int count) {
        samples.put(sound, count);
    }

    /** How long a record command records before the sample is counted (3000 ms). */
    public void setRecordMillis(long millis) {
        this.recordMillis = millis;
    }

    /** Time between update_firmware progress replies (500 ms). */
    public void setFirmwareStepMillis(long millis) {
        this.firmwareStepMillis = millis;
    }

    /** How long the DSS is away while it reboots after installing firmware (1000 ms). */
    public void setRebootMillis(long millis) {
        this.rebootMillis = millis;
    }

    /** Whether listening sessions send audio to the app (true). */
    public void setStreamAudio(boolean stream) {
        this.streamAudio = stream;
    }

    /** Amplitude of the tone the microphones hear: a quiet room (RMS about 46 dB over one unit). */
    public static final int QUIET_ROOM = 300;
    /** A noisy room (RMS about 79 dB), louder than the 65 dB a recording needs at most. */
    public static final int NOISY_ROOM = 12000;

    /** Amplitude of the sound the next listening sessions send (QUIET_ROOM). */
    public void setSoundAmplitude(int amplitude) {
        this.soundAmplitude = amplitude;
    }

    /** Longest life of a listening session (120000 ms). */
    public void setSessionMaxMillis(long millis) {
        this.sessionMaxMillis = millis;
    }

    public synchronized boolean isListening(String nserial) {
        ListeningSession s = sessions.get(nserial);
        return s != null && s.isOpen();
    }

    /** Audio bytes sent to the app, over all sessions. */
    public long audioBytesSent() {
        return audioSent.get();
    }

    /** Audio bytes received on the sessions' UDP sockets, over all sessions. */
    public long audioBytesReceived() {
        return audioReceived.get();
    }

    /** The user pressed the bridge's link button: the next connect_bridge links it. */
    public synchronized void pressBridgeButton() {
        bridgeButtonPressed = true;
    }

    public synchronized boolean bridgeLinked() {
        return bridgeLinked;
    }

    public synchronized void setBridgeLinked(boolean linked) {
        bridgeLinked = linked;
        if (!linked) bridgeButtonPressed = false;
    }

    public synchronized List<Light> lights() {
        return new ArrayList<>(lights);
    }

    public synchronized void setLights(List<Light> newLights) {
        lights.clear();
        lights.addAll(newLights);
    }

    /** Each backend report as "<path> <form>", whether or not a backend was given. */
    public List<String> backendReports() {
        return backend.reports();
    }

    // ---- TCP ----

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                if (rebooting) {
                    socket.close();
                    continue;
                }
                Link link = new Link(socket);
                links.add(link);
                Thread t = new Thread(link, "dss-link-" + serial);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) System.err.println("dss: accept failed: " + e);
            }
        }
    }

    /** One TCP link from the app. */
    private final class Link implements Runnable {
        final Socket socket;
        final Writer out;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        @Override
        public void run() {
            try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.isBlank()) continue;
                    synchronized (commands) {
                        commands.add(line);
                        commands.notifyAll();
                    }
                    if (answering) {
                        try {
                            handle(this, line.trim());
                        } catch (RuntimeException e) {
                            System.err.println("dss: " + line + " failed: " + e);
                        }
                    }
                }
            } catch (IOException ignored) {
                // link closed
            } finally {
                close();
                links.remove(this);
            }
        }

        /** Sends one reply line, unless the DSS is not answering or the link is gone. */
        void send(String event, int code, String data) {
            if (!answering) return;
            String line = serial + "@" + event + "|" + code + (data == null || data.isEmpty() ? "" : "|" + data);
            synchronized (this) {
                try {
                    out.write(line + "\n");
                    out.flush();
                } catch (IOException e) {
                    close();
                }
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- commands ----

    private void handle(Link link, String line) {
        int at = line.indexOf('@');
        String rest = at < 0 ? line : line.substring(at + 1);
        int bar = rest.indexOf('|');
        String event = bar < 0 ? rest : rest.substring(0, bar);
        Map<String, String> p = new LinkedHashMap<>();
        if (bar >= 0) {
            for (String item : rest.substring(bar + 1).split(",")) {
                int colon = item.indexOf(':');
                if (colon < 0) p.put(item.trim(), "");
                else p.put(item.substring(0, colon).trim(), item.substring(colon + 1).trim());
            }
        }
        switch (event) {
            case "login" -> {
                synchronized (this) {
                    user = p.get("user_id");
                }
                link.send(event, 200, null);
            }
            case "get_info" -> {
                synchronized (this) {
                    link.send(event, 200, firmware + "," + mics.size());
                }
            }
            case "get_status" -> {
                synchronized (this) {
                    link.send(event, 200, String.join(",", mics.values().stream().map(m -> m.status).toList()));
                }
            }
            case "keep_alive" -> {
                int code = keepAliveCode;
                if (code > 0) link.send(event, code, null);
            }
            case "add_mic" -> {
                link.send(event, 200, addMicrophone(null));
            }
            case "show_mic" -> {
                String nserial = p.get("microphone");
                synchronized (this) {
                    if (nserial == null || !mics.containsKey(nserial)) {
                        link.send(event, 404, null);
                        return;
                    }
                    showMic.merge(nserial, 1, Integer::sum);
                }
                link.send(event, 200, null);
            }
            case "record" -> record(link, p.get("microphone"), p.get("alert"));
            case "cancel_record" -> {
                String nserial = p.get("microphone");
                synchronized (this) {
                    String sound = recording.get(nserial);
                    if (sound == null || (p.containsKey("alert") && !sound.equals(p.get("alert")))) {
                        link.send(event, 404, null);
                        return;
                    }
                    endRecording(nserial);
                }
                link.send(event, 200, null);
            }
            case "listening" -> listening(link, p.get("microphone"), p.get("app_port"));
            case "update_firmware" -> updateFirmware(link, p.get("new_firmware"));
            case "hue" -> hue(link, p.get("param"));
            default -> link.send(event, 404, null);
        }
    }

    private void record(Link link, String nserial, String sound) {
        synchronized (this) {
            if (sound == null || sound.isEmpty()) {
                link.send("record", 400, null);
                return;
            }
            if (nserial == null || !mics.containsKey(nserial)) {
                link.send("record", 404, null);
                return;
            }
            if (recording.containsKey(nserial)) {
                link.send("record", 409, null);
                return;
            }
            recording.put(nserial, sound);
            ListeningSession session = sessions.get(nserial);
            long before = session == null ? 0 : session.bytes();
            recordTimers.put(nserial, timers.schedule(() -> finishRecording(link, nserial, sound, session, before),
                    recordMillis, TimeUnit.MILLISECONDS));
            link.send("record", 200, null);
        }
    }

    /** The recording time is over: a sample when audio passed through the session meanwhile. */
    private void finishRecording(Link link, String nserial, String sound, ListeningSession session, long before) {
        boolean captured;
        synchronized (this) {
            if (!sound.equals(recording.get(nserial))) return;   // cancelled
            captured = session != null && session.bytes() > before;
            if (captured) samples.merge(sound, 1, Integer::sum);
            endRecording(nserial);
        }
        if (captured) {
            backend.post("/internal/devices/" + BackendLink.segment(serial) + "/samples", "sound", sound);
        }
        link.send("UDP_SERVICE_LAUNCHER", captured ? samples(sound) : 0, null);
    }

    /** Ends the microphone's recording and its listening session (caller holds the lock). */
    private void endRecording(String nserial) {
        recording.remove(nserial);
        ScheduledFuture<?> f = recordTimers.remove(nserial);
        if (f != null) f.cancel(false);
        ListeningSession s = sessions.remove(nserial);
        if (s != null) s.close();
    }

    private void listening(Link link, String nserial, String appPort) {
        int port;
        try {
            port = Integer.parseInt(appPort == null ? "" : appPort);
        } catch (NumberFormatException e) {
            port = -1;
        }
        ListeningSession session;
        synchronized (this) {
            if (nserial == null || !mics.containsKey(nserial)) {
                link.send("listening", 404, null);
                return;
            }
            if (port <= 0 || port > 65535) {
                link.send("listening", 400, null);
                return;
            }
            ListeningSession old = sessions.remove(nserial);
            if (old != null) old.close();
            try {
                session = new ListeningSession(nserial, link.socket.getInetAddress(), port, streamAudio,
                        soundAmplitude, sessionMaxMillis, audioSent, audioReceived);
            } catch (IOException e) {
                link.send("listening", 500, null);
                return;
            }
            sessions.put(nserial, session);
        }
        link.send("listening", 200, null);
        try {
            session.start();
        } catch (IOException e) {
            System.err.println("dss: UDP handshake failed: " + e);
            session.close();
        }
    }

    private void updateFirmware(Link link, String version) {
        synchronized (this) {
            if (version == null || version.isEmpty() || version.equals("null")) {
                link.send("update_firmware", 400, null);
                return;
            }
            if (updating) {
                link.send("update_firmware", 503, null);
                return;
            }
            if (version.equals(firmware)) {
                link.send("update_firmware", 208, null);
                return;
            }
            updating = true;
        }
        link.send("update_firmware", 200, "progress:0");
        long step = firmwareStepMillis;
        timers.schedule(() -> link.send("update_firmware", 200, "progress:50"), step, TimeUnit.MILLISECONDS);
        timers.schedule(() -> link.send("update_firmware", 200, "progress:100"), 2 * step, TimeUnit.MILLISECONDS);
        timers.schedule(() -> {
            link.send("update_firmware", 200, "firmware:" + version);
            rebooting = true;
            dropConnections();
        }, 3 * step, TimeUnit.MILLISECONDS);
        timers.schedule(() -> {
            backend.post("/internal/devices", "serial", serial, "firmware", version);
            synchronized (this) {
                firmware = version;
                updating = false;
            }
            rebooting = false;
        }, 3 * step + rebootMillis, TimeUnit.MILLISECONDS);
    }

    private void hue(Link link, String param) {
        String data;
        synchronized (this) {
            if ("connect_bridge".equals(param)) {
                if (!bridgeLinked && bridgeButtonPressed) bridgeLinked = true;
                data = bridgeLinked ? "ALREADY_CONNECTED" : "NEED_BRIDGE_BUTTON";
            } else if (param != null && param.startsWith("get_lights_")) {
                String what = param.substring("get_lights_".length());
                if (!what.equals("id") && !what.equals("name") && !what.equals("color")) {
                    link.send("hue", 400, null);
                    return;
                }
                data = !bridgeLinked ? "NEED_CONNECT" : String.join(",", lights.stream().map(l ->
                        what.equals("id") ? l.id() : what.equals("name") ? l.name() : String.valueOf(l.color())).toList());
            } else {
                link.send("hue", 400, null);
                return;
            }
        }
        link.send("hue", 200, data);
    }
}
