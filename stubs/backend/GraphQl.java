/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): the GraphQL endpoint
 * v2/graphql (app/api2/GraphQlApi, GET with the query in "?query="; POST with {"query": ...} is
 * accepted too). It reads what the app sends: one "me { ... }" selection, e.g.
 * me{devices{device{...}}} (DeviceRepository) and me{buildings{building{...}}}
 * (BuildingRepository), without arguments, fragments or variables. The answer holds exactly the
 * selected fields ({"data":{"me":{...}}}, absent fields as null) and an ETag; a matching
 * If-None-Match gives 304 with no body.
 */
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GraphQl {

    private static final Pattern TOKEN = Pattern.compile("[_A-Za-z][_0-9A-Za-z]*|[{}()]");

    static void register(BackendServer s) {
        s.on("GET", "/api/v2/graphql", GraphQl::query);
        s.on("POST", "/api/v2/graphql", GraphQl::query);
    }

    private static Reply query(Req r) {
        User u = r.user();
        Map<String, Map<String, ?>> selection = parse(r.require("query"));
        JsonObject data = new JsonObject();
        for (Map.Entry<String, Map<String, ?>> field : selection.entrySet()) {
            if (!field.getKey().equals("me")) throw new HttpError(400, "unknown field " + field.getKey());
            data.add("me", project(me(r.store, u), field.getValue()));
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return withEtag(r, body);
    }

    /** 200 with the body and its ETag, or 304 when the request's If-None-Match names that ETag. */
    static Reply withEtag(Req r, JsonObject body) {
        String etag = etag(BackendServer.GSON.toJson(body));
        String seen = r.header("If-None-Match");
        if (seen != null && seen.replace("W/", "").trim().equals(etag)) {
            return Reply.status(304).header("ETag", etag);
        }
        return Reply.ok(body).header("ETag", etag);
    }

    static String etag(String text) {
        try {
            byte[] sha = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            return "\"" + HexFormat.of().formatHex(sha) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The full "me" object the selection is cut from. */
    private static JsonObject me(Store store, User u) {
        JsonObject me = store.userJson(u);
        JsonArray devices = new JsonArray();
        for (Store.Device d : store.devices.values()) {
            String role = d.users.get(u.email);
            if (role == null) continue;
            JsonObject e = new JsonObject();
            e.addProperty("serial", d.serial);
            e.addProperty("role", role);
            e.add("device", store.deviceJson(d, u.email));
            devices.add(e);
        }
        me.add("devices", devices);
        JsonArray buildings = new JsonArray();
        u.buildings.forEach((serial, link) -> {
            Store.Building b = store.buildings.get(serial);
            if (b == null) return;
            JsonObject e = new JsonObject();
            e.addProperty("serial", serial);
            e.addProperty("onlyBuilding", link.onlyBuilding);
            e.add("building", store.graphBuildingJson(b, u.email));
            buildings.add(e);
        });
        me.add("buildings", buildings);
        return me;
    }

    @SuppressWarnings("unchecked")
    static JsonElement project(JsonElement value, Map<String, ?> selection) {
        if (selection == null || value == null || value.isJsonNull() || value.isJsonPrimitive()) {
            return value == null ? JsonNull.INSTANCE : value;
        }
        if (value.isJsonArray()) {
            JsonArray out = new JsonArray();
            value.getAsJsonArray().forEach(e -> out.add(project(e, selection)));
            return out;
        }
        JsonObject in = value.getAsJsonObject(), out = new JsonObject();
        selection.forEach((name, sub) -> out.add(name, project(in.get(name), (Map<String, ?>) sub)));
        return out;
    }

    /** "query Name { a b { c } }" -> {a: null, b: {c: null}} (leaves map to null). */
    static Map<String, Map<String, ?>> parse(String query) {
        Matcher m = TOKEN.matcher(query);
        java.util.List<String> tokens = new java.util.ArrayList<>();
        while (m.find()) tokens.add(m.group());
        int start = tokens.indexOf("{");
        if (start < 0) throw new HttpError(400, "no selection in query");
        int[] pos = {start + 1};
        Map<String, Map<String, ?>> root = selection(tokens, pos);
        if (pos[0] > tokens.size()) throw new HttpError(400, "unbalanced query");
        return root;
    }

    private static Map<String, Map<String, ?>> selection(java.util.List<String> t, int[] pos) {
        Map<String, Map<String, ?>> fields = new LinkedHashMap<>();
        String last = null;
        while (pos[0] < t.size()) {
            String tok = t.get(pos[0]++);
            switch (tok) {
                case "}" -> {
                    return fields;
                }
                case "{" -> {
                    if (last == null) throw new HttpError(400, "selection without a field");
                    fields.put(last, selection(t, pos));
                }
                // Field arguments between parentheses are skipped here and never reach the result,
                // unlike a GraphQL server, which passes a field's arguments to that field and can
                // change its value.
                case "(" -> {
                    while (pos[0] < t.size() && !t.get(pos[0]).equals(")")) pos[0]++;
                    pos[0]++;
                }
                case ")" -> throw new HttpError(400, "unbalanced query");
                default -> {
                    last = tok;
                    fields.putIfAbsent(tok, null);
                }
            }
        }
        pos[0]++;
        return fields;
    }
}
