/*
 * Stands in for a Philips Hue bridge on the local network (a device: no registry has one), as the
 * garmero Go library reaches it over HTTP (its stand-in: hue.library). A small program of its own,
 * JDK (com.sun.net.httpserver) + Gson only, everything in memory: its lights, its registered users
 * and its link button.
 *
 *   HueBridgeServer.start(port) / stop() / port()   in-process use (tests); port 0 = any free port
 *   main [port]   runs on DEFAULT_PORT (or the given port) until killed; reads "press" (link
 *                 button) and "quit" on stdin
 *
 * HTTP on 127.0.0.1, the bridge's v1 API (answers are JSON; errors as a real bridge gives them,
 * [{"error":{"type":t,"address":a,"description":d}}] with status 200):
 *   POST /api {"devicetype":"app#device"}   [{"success":{"username":u}}] within 30 s after the link
 *                                           button was pressed, else error 101 "link button not pressed"
 *   GET  /api/config                        name, bridgeid, swversion, apiversion, mac (no user needed)
 *   GET  /api/<user>/config                 the same; error 1 "unauthorized user" for an unknown user
 *   GET  /api/<user>/lights                 {"1":{"name","type","state":{on,bri,ct,xy,alert,reachable}},...}
 *   PUT  /api/<user>/lights/<id>/state      {"on","bri","ct","xy","alert"} -> [{"success":{...}}, ...];
 *                                           error 3 for an unknown light
 *   GET  /discovery                         what discovery.meethue.com lists for this network: the
 *                                           bridges that report there, here this one
 *                                           [{"id","internalipaddress","port"}]
 * Every state change is kept in changes() ("<light> <key>=<value>"), an alert (flash) in flashes().
 */
package hue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class HueBridgeServer {

    /** The port the stand-in library reaches a bridge address on (a real bridge: 80). */
    public static final int DEFAULT_PORT = 8089;
    public static final String BRIDGE_ID = "001788FFFE2A3B4C";
    /** Bridge software from 1948086000 on serves the v2 (CLIP v2) API as well. */
    public static final String SOFTWARE_VERSION = "1962097030";
    public static final long LINK_WINDOW_MILLIS = 30_000;

    /** One light: xy == null for a light without colour (white only), ct == 0 without colour temperature. */
    public static final class Light {
        public final String type;
        public String name;
        public boolean on;
        public int bri = 254, ct;
        public double[] xy;
        public String alert = "none";

        Light(String name, String type, int ct, double[] xy) {
            this.name = name;
            this.type = type;
            this.ct = ct;
            this.xy = xy;
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final Map<String, String> users = new LinkedHashMap<>();   // username -> devicetype
    private final Map<String, Light> lights = new LinkedHashMap<>();
    private final List<String> changes = new ArrayList<>();
    private final List<String> flashes = new ArrayList<>();
    private long linkButtonUntil;

    private HueBridgeServer(int port) throws IOException {
        lights.put("1", new Light("Salón", "Extended color light", 366, new double[]{0.4573, 0.41}));
        lights.put("2", new Light("Cocina", "Dimmable light", 0, null));
        lights.put("3", new Light("Entrada", "Extended color light", 366, new double[]{0.3227, 0.329}));
        lights.get("1").on = true;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static HueBridgeServer start(int port) {
        try {
            HueBridgeServer bridge = new HueBridgeServer(port);
            bridge.server.start();
            return bridge;
        } catch (IOException e) {
            throw new IllegalStateException("hue bridge: cannot listen on " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The user pressed the round link button: registrations are accepted for 30 s. */
    public synchronized void pressLinkButton() {
        linkButtonUntil = System.currentTimeMillis() + LINK_WINDOW_MILLIS;
    }

    public synchronized Map<String, String> users() {
        return new LinkedHashMap<>(users);
    }

    public synchronized Light light(String id) {
        return lights.get(id);
    }

    public synchronized List<String> changes() {
        return new ArrayList<>(changes);
    }

    /** Ids of the lights that were told to flash (alert other than "none"), in order. */
    public synchronized List<String> flashes() {
        return new ArrayList<>(flashes);
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonElement answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = answer(ex.getRequestMethod(), ex.getRequestURI().getPath(), body);
        } catch (RuntimeException e) {
            answer = error(2, ex.getRequestURI().getPath(), "body contains invalid JSON");
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonElement answer(String method, String path, String body) {
        String[] p = path.replaceAll("/+$", "").split("/");   // "", "api", user, resource, id, "state"
        if (path.equals("/discovery") && method.equals("GET")) {
            JsonObject b = new JsonObject();
            b.addProperty("id", BRIDGE_ID.toLowerCase());
            b.addProperty("internalipaddress", "127.0.0.1");
            b.addProperty("port", port());
            JsonArray list = new JsonArray();
            list.add(b);
            return list;
        }
        if (p.length < 2 || !p[1].equals("api")) return null;
        if (p.length == 2 && method.equals("POST")) return register(body);
        if (p.length == 3 && p[2].equals("config")) return config();
        if (p.length < 4) return error(4, path, "method, " + method + ", not available for resource, " + path);
        if (!users.containsKey(p[2])) return error(1, path, "unauthorized user");
        if (p.length == 4 && p[3].equals("config")) return config();
        if (p.length == 4 && p[3].equals("lights") && method.equals("GET")) {
            JsonObject all = new JsonObject();
            lights.forEach((id, l) -> all.add(id, lightJson(l)));
            return all;
        }
        if (p.length == 6 && p[3].equals("lights") && p[5].equals("state") && method.equals("PUT")) {
            Light l = lights.get(p[4]);
            if (l == null) return error(3, "/lights/" + p[4], "resource, /lights/" + p[4] + ", not available");
            return setState(p[4], l, JsonParser.parseString(body).getAsJsonObject());
        }
        return error(4, path, "method, " + method + ", not available for resource, " + path);
    }

    private JsonElement register(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        if (!req.has("devicetype")) return error(5, "/", "invalid/missing parameters in body");
        if (System.currentTimeMillis() > linkButtonUntil) return error(101, "", "link button not pressed");
        String username = UUID.randomUUID().toString().replace("-", "");
        users.put(username, req.get("devicetype").getAsString());
        JsonObject ok = new JsonObject();
        ok.addProperty("username", username);
        return success(ok);
    }

    private JsonElement setState(String id, Light l, JsonObject s) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            JsonElement v = e.getValue();
            switch (e.getKey()) {
                case "on" -> l.on = v.getAsBoolean();
                case "bri" -> l.bri = Math.max(1, Math.min(254, v.getAsInt()));
                case "ct" -> { if (l.ct > 0) l.ct = v.getAsInt(); }
                case "xy" -> { if (l.xy != null) l.xy = new double[]{v.getAsJsonArray().get(0).getAsDouble(), v.getAsJsonArray().get(1).getAsDouble()}; }
                case "alert" -> {
                    l.alert = v.getAsString();
                    if (!l.alert.equals("none")) flashes.add(id);
                }
                default -> {
                    out.add(error(6, "/lights/" + id + "/state/" + e.getKey(), "parameter, " + e.getKey() + ", not available").get(0));
                    continue;
                }
            }
            changes.add(id + " " + e.getKey() + "=" + v);
            JsonObject ok = new JsonObject();
            ok.add("/lights/" + id + "/state/" + e.getKey(), v);
            out.add(success(ok).get(0));
        }
        return out;
    }

    private JsonObject config() {
        JsonObject c = new JsonObject();
        c.addProperty("name", "Philips hue");
        c.addProperty("bridgeid", BRIDGE_ID);
        c.addProperty("swversion", SOFTWARE_VERSION);
        c.addProperty("apiversion", "1.62.0");
        c.addProperty("mac", "00:17:88:2a:3b:4c");
        c.addProperty("modelid", "BSB002");
        return c;
    }

    private static JsonObject lightJson(Light l) {
        JsonObject state = new JsonObject();
        state.addProperty("on", l.on);
        state.addProperty("bri", l.bri);
        if (l.ct > 0) state.addProperty("ct", l.ct);
        if (l.xy != null) state.add("xy", GSON.toJsonTree(l.xy));
        state.addProperty("alert", l.alert);
        state.addProperty("reachable", true);
        JsonObject o = new JsonObject();
        o.addProperty("name", l.name);
        o.addProperty("type", l.type);
        o.add("state", state);
        return o;
    }

    private static JsonArray success(JsonObject value) {
        JsonObject s = new JsonObject();
        s.add("success", value);
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    private static JsonArray error(int type, String address, String description) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("address", address);
        e.addProperty("description", description);
        JsonObject o = new JsonObject();
        o.add("error", e);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    public static void main(String[] args) throws IOException {
        HueBridgeServer bridge = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("hue bridge " + BRIDGE_ID + " on 127.0.0.1:" + bridge.port() + " (\"press\" = link button)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            switch (line.trim()) {
                case "press" -> { bridge.pressLinkButton(); System.out.println("link button pressed"); }
                case "quit" -> { bridge.stop(); return; }
                default -> { }
            }
        }
    }
}
