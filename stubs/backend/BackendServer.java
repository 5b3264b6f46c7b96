/*
 * Stands in for the Visualfy REST backend (the "<host>/api/" service the app reaches through the
 * Retrofit interfaces in app/api2 and the GraphQL endpoint v2/graphql). The app switches to
 * http://localhost:57695 when com.lanritia.visualfy.VisualfyTest is on the class path.
 *
 * A small program of its own: JDK (com.sun.net.httpserver) + Gson only, everything kept in memory.
 *   BackendServer.start(port) / stop()   in-process use (tests)
 *   main [port] [--seed]                 runs on 57695 (or the given port) until killed; --seed
 *                                        creates a demo account, device and building through the
 *                                        server's own endpoints (see Seed.java)
 * Endpoint list: Routes.java. The /internal/ family for a stand-in DSS: Internal.java.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    public static final int DEFAULT_PORT = 57695;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    public final Store store = new Store();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Routes.register(this);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
    }

    /** Starts a server on the port (0 picks a free one) and returns it. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        int port = DEFAULT_PORT;
        boolean seed = false;
        for (String arg : args) {
            if (arg.equals("--seed")) seed = true;
            else port = Integer.parseInt(arg);
        }
        BackendServer backend = start(port);
        System.out.println("backend: listening on http://localhost:" + backend.port() + "/api/");
        if (seed) Seed.run("http://localhost:" + backend.port());
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface Handler {
        Reply handle(Req req);
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    /** Adds a route; the path may hold {name} segments, e.g. "/api/v1/devices/{serial}". */
    void on(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (HttpError e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        send(ex, reply);
    }

    private Reply dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < route.names.size(); i++) vars.put(route.names.get(i), decode(m.group(i + 1)));
            Req req = new Req(ex, vars, store);
            synchronized (store) {
                return route.handler.handle(req);
            }
        }
        throw new HttpError(pathKnown ? 405 : 404, "no route " + ex.getRequestMethod() + " " + path);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        byte[] bytes = reply.bytes;
        if (bytes == null && reply.json != null) {
            bytes = GSON.toJson(reply.json).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        if (bytes == null || reply.status == 304 || reply.status == 204) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    // ---- request / reply ----

    /** An HTTP error answered as {"code":status,"message":...}. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Reply {
        int status;
        JsonElement json;
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(int status, JsonElement json) {
            Reply r = new Reply();
            r.status = status;
            r.json = json;
            return r;
        }

        static Reply ok(JsonElement json) {
            return json(200, json);
        }

        /** 200 with an empty JSON object (the app reads no body from these). */
        static Reply ok() {
            return json(200, new JsonObject());
        }

        static Reply status(int status) {
            return json(status, null);
        }

        static Reply bytes(String contentType, byte[] bytes) {
            Reply r = new Reply();
            r.status = 200;
            r.bytes = bytes;
            r.headers.put("Content-Type", contentType);
            return r;
        }

        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("code", status);
            o.addProperty("message", message);
            return json(status, o);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /**
     * One request: path variables, query parameters, and the body's fields, read from a form
     * (the app sends OkHttp FormBody) or from a JSON object.
     */
    static final class Req {
        final HttpExchange ex;
        final Map<String, String> vars;
        final Map<String, String> query;
        final Map<String, String> form = new LinkedHashMap<>();
        final Store store;

        Req(HttpExchange ex, Map<String, String> vars, Store store) throws IOException {
            this.ex = ex;
            this.vars = vars;
            this.store = store;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                try {
                    JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        JsonElement v = e.getValue();
                        form.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
                    }
                } catch (RuntimeException e) {
                    throw new HttpError(400, "bad JSON body");
                }
            } else if (!body.isEmpty()) {
                form.putAll(parseForm(body));
            }
        }

        static Map<String, String> parseForm(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return map;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                map.put(k, v);
            }
            return map;
        }

        String var(String name) {
            return vars.get(name);
        }

        /** The first body field (then query parameter) present among the names, or null. */
        String param(String... names) {
            for (String n : names) if (form.get(n) != null) return form.get(n);
            for (String n : names) if (query.get(n) != null) return query.get(n);
            return null;
        }

        String require(String... names) {
            String v = param(names);
            if (v == null || v.isEmpty()) throw new HttpError(400, "missing field " + names[0]);
            return v;
        }

        boolean has(String name) {
            return param(name) != null;
        }

        boolean flag(String name, boolean fallback) {
            String v = param(name);
            return v == null ? fallback : v.equals("1") || Boolean.parseBoolean(v);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The caller's session from "Authorization: Bearer <access token>"; 401 when missing or expired. */
        Store.Session session() {
            return store.authenticate(header("Authorization"));
        }

        Store.User user() {
            return store.user(session().email);
        }

        /** The signed-in user, who must be the one named in the path ({email}); 403 otherwise. */
        Store.User self() {
            Store.User u = user();
            String email = var("email");
            if (email != null && !email.equalsIgnoreCase(u.email)) throw new HttpError(403, "not your account");
            return u;
        }

        /** "http://host:port" as the client addressed us (for absolute file URLs). */
        String origin() {
            String host = header("Host");
            return "http://" + (host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
        }

        String remoteIp() {
            return ex.getRemoteAddress().getAddress().getHostAddress();
        }
    }
}
