/*
 * Stands in for the work of garmero, the gomobile-bound Go library behind src/main/java/garmero
 * (on no registry; its native side is missing here). The Robolectric shadows next to this file
 * (ShadowGarmero, ShadowBridgeManager, ShadowLightManager; registered in robolectric.properties,
 * so the start and the tests use them) route the wrappers' native methods here, and this class
 * talks HTTP to a Hue bridge as the library does (the bridge here: hue.HueBridgeServer).
 *
 * As the library: Garmero.initBridge(address, username) chooses the bridge the managers talk to;
 * each call answers its receiver before it returns, with (result, "") or ("", error) where the
 * error is {"Code":c,"Description":d} (the bridge's error type, or -1 when the bridge can't be
 * reached). An address without a port means HueBridgeServer.DEFAULT_PORT. Results:
 *   bridges (getBridgesByMeethue)  [{"Ip","Id","Port"}] from the meethue discovery list
 *   registerUser(ip, devicetype)   "NEED_CONNECT" while the link button is not pressed, else the username
 *   getBridgeVersion               the bridge's swversion; isV2Available: swversion >= 1948086000
 *   lights (getLights)             [{"Id","Name","Configuration":{"On","Brightness","Temperature","Color"}}],
 *                                  Brightness 0..100, Temperature = ct (0 = no colour light), Color "#RRGGBB"
 *   setAlert(zone, ids, bri, transition, color, seconds)  flashes the lights ("lselect") in the
 *                                  colour for that many seconds, then stops the flash
 *   setLights(ids, on, bri, transition, color, effect), turnLights(ids, on)
 * A brightness or transition below 0 leaves that value as it is.
 */
package hue.library;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import hue.HueBridgeServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

public final class HueLibrary {

    /** Where getBridgesByMeethue asks (discovery.meethue.com for a phone on a real network). */
    public static volatile String meethueUrl = "http://127.0.0.1:" + HueBridgeServer.DEFAULT_PORT + "/discovery";

    private static volatile String address, username;

    private HueLibrary() {
    }

    /** The bridge later calls talk to (Garmero.initBridge). */
    public static void initBridge(String addr, String key) {
        address = addr;
        username = key;
    }

    public static void reset() {
        address = null;
        username = null;
    }

    /** A failed call: what the receiver gets as its error string. */
    public static final class HueError extends Exception {
        final int code;

        HueError(int code, String description) {
            super(description);
            this.code = code;
        }

        public String json() {
            JsonObject o = new JsonObject();
            o.addProperty("Code", code);
            o.addProperty("Description", getMessage());
            return o.toString();
        }
    }

    public static String bridgesByMeethue() throws HueError {
        JsonArray out = new JsonArray();
        for (JsonElement e : request("GET", meethueUrl, null).getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("Ip", b.get("internalipaddress").getAsString());
            o.addProperty("Id", b.get("id").getAsString());
            o.addProperty("Port", b.has("port") ? b.get("port").getAsInt() : 443);
            out.add(o);
        }
        return out.toString();
    }

    public static String registerUser(String ip, String deviceType) throws HueError {
        JsonObject body = new JsonObject();
        body.addProperty("devicetype", deviceType);
        try {
            JsonObject ok = checked(request("POST", url(ip, "/api"), body));
            return ok.get("username").getAsString();
        } catch (HueError e) {
            if (e.code == 101) return "NEED_CONNECT";
            throw e;
        }
    }

    public static String bridgeVersion() throws HueError {
        return config().get("swversion").getAsString();
    }

    public static boolean v2Available() throws HueError {
        return Long.parseLong(config().get("swversion").getAsString()) >= 1948086000L;
    }

    public static String lights() throws HueError {
        JsonElement all = request("GET", url(address, "/api/" + username + "/lights"), null);
        if (all.isJsonArray()) checked(all);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : all.getAsJsonObject().entrySet()) {
            JsonObject l = e.getValue().getAsJsonObject(), s = l.getAsJsonObject("state");
            JsonObject conf = new JsonObject();
            int bri = s.get("bri").getAsInt();
            conf.addProperty("On", s.get("on").getAsBoolean());
            conf.addProperty("Brightness", Math.round(bri * 100f / 254f));
            conf.addProperty("Temperature", s.has("ct") ? s.get("ct").getAsInt() : 0);
            conf.addProperty("Color", s.has("xy") ? Colors.hex(s.getAsJsonArray("xy").get(0).getAsDouble(),
                    s.getAsJsonArray("xy").get(1).getAsDouble(), bri) : "#FFFFFF");
            JsonObject o = new JsonObject();
            o.addProperty("Id", e.getKey());
            o.addProperty("Name", l.get("name").getAsString());
            o.add("Configuration", conf);
            out.add(o);
        }
        return out.toString();
    }

    public static String setAlert(String lightIds, double brightness, String color, long seconds)
            throws HueError {
        JsonObject state = state(true, brightness, -1, color);
        state.addProperty("alert", "lselect");
        String result = setEach(lightIds, state);
        try {
            Thread.sleep(Math.max(0, seconds) * 1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        JsonObject stop = new JsonObject();
        stop.addProperty("alert", "none");
        setEach(lightIds, stop);
        return result;
    }

    public static String setLights(String lightIds, boolean on, double brightness, long transition, String color)
            throws HueError {
        return setEach(lightIds, state(on, brightness, transition, color));
    }

    private static JsonObject state(boolean on, double brightness, long transition, String color) {
        JsonObject s = new JsonObject();
        s.addProperty("on", on);
        if (brightness >= 0) s.addProperty("bri", (int) Math.max(1, Math.round(brightness * 254 / 100)));
        if (transition >= 0) s.addProperty("transitiontime", transition);
        double[] xy = color == null || color.isEmpty() ? null : Colors.xy(color);
        if (xy != null) {
            JsonArray a = new JsonArray();
            a.add(xy[0]);
            a.add(xy[1]);
            s.add("xy", a);
        }
        return s;
    }

    /** Sends the state to each light of the comma-separated list; the result lists the lights set. */
    private static String setEach(String lightIds, JsonObject state) throws HueError {
        JsonArray done = new JsonArray();
        for (String id : lightIds.split(",")) {
            if (id.isBlank()) continue;
            JsonArray answer = request("PUT", url(address, "/api/" + username + "/lights/" + id.trim() + "/state"),
                    state).getAsJsonArray();
            for (JsonElement e : answer) {
                JsonObject r = e.getAsJsonObject();
                // a state key a light lacks (xy on a white light) is refused alone; the light is set
                if (r.has("error") && r.getAsJsonObject("error").get("type").getAsInt() != 6) checked(answer);
            }
            done.add(id.trim());
        }
        return done.toString();
    }

    private static JsonObject config() throws HueError {
        JsonElement c = request("GET", url(address, "/api/" + username + "/config"), null);
        if (c.isJsonArray()) checked(c);
        return c.getAsJsonObject();
    }

    /** A bridge answer [{"success":{...}}] or [{"error":{type, description}}]. */
    private static JsonObject checked(JsonElement answer) throws HueError {
        JsonObject first = answer.getAsJsonArray().get(0).getAsJsonObject();
        if (first.has("error")) {
            JsonObject e = first.getAsJsonObject("error");
            throw new HueError(e.get("type").getAsInt(), e.get("description").getAsString());
        }
        return first.getAsJsonObject("success");
    }

    private static String url(String addr, String path) throws HueError {
        if (addr == null || addr.isEmpty()) throw new HueError(-1, "no bridge address");
        return "http://" + (addr.contains(":") ? addr : addr + ":" + HueBridgeServer.DEFAULT_PORT) + path;
    }

    private static JsonElement request(String method, String url, JsonObject body) throws HueError {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() != 200) throw new HueError(-1, "bridge answered " + c.getResponseCode());
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new HueError(-1, "cannot reach " + url + ": " + e);
        }
    }

    /** Colour conversions the library does (sRGB <-> CIE xy, Philips' wide-gamut matrices). */
    static final class Colors {
        static double[] xy(String hex) {
            String h = hex.startsWith("#") ? hex.substring(1) : hex;
            if (h.length() == 8) h = h.substring(2);          // #AARRGGBB
            int c;
            try {
                c = Integer.parseInt(h, 16);
            } catch (NumberFormatException e) {
                return null;
            }
            double r = lin((c >> 16 & 255) / 255.0), g = lin((c >> 8 & 255) / 255.0), b = lin((c & 255) / 255.0);
            double x = r * 0.664511 + g * 0.154324 + b * 0.162028;
            double y = r * 0.283881 + g * 0.668433 + b * 0.047685;
            double z = r * 0.000088 + g * 0.072310 + b * 0.986039;
            double sum = x + y + z;
            return sum == 0 ? new double[]{0.3227, 0.329} : new double[]{round(x / sum), round(y / sum)};
        }

        static String hex(double x, double y, int bri) {
            double bigY = bri / 254.0, bigX = bigY / y * x, bigZ = bigY / y * (1 - x - y);
            double r = bigX * 1.656492 - bigY * 0.354851 - bigZ * 0.255038;
            double g = -bigX * 0.707196 + bigY * 1.655397 + bigZ * 0.036152;
            double b = bigX * 0.051713 - bigY * 0.121364 + bigZ * 1.011530;
            double max = Math.max(r, Math.max(g, b));
            if (max > 1) {
                r /= max;
                g /= max;
                b /= max;
            }
            return String.format(Locale.ROOT, "#%02X%02X%02X", gam(r), gam(g), gam(b));
        }

        private static double lin(double v) {
            return v > 0.04045 ? Math.pow((v + 0.055) / 1.055, 2.4) : v / 12.92;
        }

        private static int gam(double v) {
            v = Math.max(0, v);
            v = v <= 0.0031308 ? 12.92 * v : 1.055 * Math.pow(v, 1 / 2.4) - 0.055;
            return (int) Math.round(Math.min(1, v) * 255);
        }

        private static double round(double v) {
            return Math.round(v * 10000) / 10000.0;
        }
    }
}
