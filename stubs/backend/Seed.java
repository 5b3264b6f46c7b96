/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): demo data for
 * `main --seed`, created only through the server's own endpoints (app API and /internal/):
 *   account demo@visualfy.local / demo1234 (terms accepted), owner of DSS301A0000000DEMO with two
 *   microphones (rooms "salon", "cocina") and a "bell" alert, subscribed to the place
 *   PLACE0000DEMO (a "fire" alert, geofence), two sign-language videos.
 */
package backend;

import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

final class Seed {

    static final String EMAIL = "demo@visualfy.local", PASSWORD = "demo1234";
    static final String DSS = "DSS301A0000000DEMO", PLACE = "PLACE0000DEMO";

    private final HttpClient http = HttpClient.newHttpClient();
    private final String origin;
    private String token;

    private Seed(String origin) {
        this.origin = origin;
    }

    static void run(String origin) throws Exception {
        new Seed(origin).seed();
        System.out.println("backend: seeded " + EMAIL + " / " + PASSWORD + ", " + DSS + ", " + PLACE);
    }

    private void seed() throws Exception {
        call("POST", "/api/v2/users", "email", EMAIL, "password", PASSWORD, "firstName", "Demo",
                "lastName", "Visualfy", "conditions", "2024-01-01T00:00:00Z");
        String login = call("POST", "/api/v1/users/login", "email", EMAIL, "password", PASSWORD);
        token = JsonParser.parseString(login).getAsJsonObject().get("access_token").getAsString();
        call("POST", "/internal/devices", "serial", DSS, "firmware", "1.0.0");
        call("POST", "/internal/devices/" + DSS + "/microphones", "nserial", "1");
        call("POST", "/internal/devices/" + DSS + "/microphones", "nserial", "2");
        call("POST", "/api/v2/devices/" + DSS + "/register", "email", EMAIL);
        call("PUT", "/api/v1/devices/" + DSS, "description", "Casa");
        call("POST", "/api/v1/devices/" + DSS + "/microphones", "name", "salon", "nserial", "1");
        call("POST", "/api/v1/devices/" + DSS + "/microphones", "name", "cocina", "nserial", "2");
        call("POST", "/api/v1/devices/" + DSS + "/alerts", "sound", "bell", "color", "#FFC107", "duration", "5",
                "microphones", "1");
        call("POST", "/internal/buildings", "serial", PLACE, "description", "Demo place",
                "flags", "APPOINTMENT_TICKET", "lat", "40.4168", "lng", "-3.7038");
        call("POST", "/internal/buildings/" + PLACE + "/alerts", "sound", "fire", "color", "#F44336");
        call("PUT", "/api/v2/buildings/" + PLACE + "/user", "user", EMAIL, "remove", "false");
        call("POST", "/internal/videos", "key", "alarm", "lang", "es", "description", "Alarma");
        call("POST", "/internal/videos", "key", "doorbell", "lang", "es", "description", "Timbre");
    }

    /** Sends a form; fails loudly on anything but 2xx. */
    private String call(String method, String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(form[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpRequest.Builder req = HttpRequest.newBuilder(URI.create(origin + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, HttpRequest.BodyPublishers.ofString(body.toString()));
        if (token != null) req.header("Authorization", "Bearer " + token);
        HttpResponse<String> res = http.send(req.build(), HttpResponse.BodyHandlers.ofString());
        if (res.statusCode() / 100 != 2) {
            throw new IllegalStateException("seed: " + method + " " + path + " -> " + res.statusCode() + " " + res.body());
        }
        return res.body();
    }
}
