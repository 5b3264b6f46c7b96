/*
 * Part of the stand-in for the DSS device (see DssServer): what the DSS tells the stand-in
 * backend (stubs/backend, the /internal/ family in backend.Internal). Each report is a form POST,
 * sent synchronously so that a reply on the TCP link comes only after the backend knows:
 *   POST /internal/devices                      serial, firmware, localIp, status   (start, new firmware)
 *   POST /internal/devices/{serial}/microphones nserial, status, [name]             (add_mic, addMicrophone)
 *   POST /internal/devices/{serial}/samples     sound                               (a recorded sample)
 * Every report is also kept as "<path> <form>" (see DssServer.backendReports), sent or not.
 */
package dss;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

final class BackendLink {

    private final String baseUrl;   // null: reports are only kept, not sent
    private final HttpClient http;
    private final List<String> reports = new ArrayList<>();

    BackendLink(String baseUrl) {
        this.baseUrl = baseUrl == null ? null : baseUrl.replaceAll("/+$", "");
        this.http = baseUrl == null ? null
                : HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(3)).build();
    }

    /** POSTs the form (name, value pairs; null values left out); returns the HTTP status, or -1. */
    int post(String path, String... form) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            if (form[i + 1] == null) continue;
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(form[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        synchronized (reports) {
            reports.add(path + " " + body);
        }
        if (http == null) return -1;
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                    .timeout(Duration.ofSeconds(5))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString()))
                    .build();
            int status = http.send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
            if (status >= 300) System.err.println("dss: backend " + path + " answered " + status);
            return status;
        } catch (Exception e) {
            System.err.println("dss: backend " + path + " failed: " + e);
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            return -1;
        }
    }

    List<String> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    /** The serial as a path segment. */
    static String segment(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
