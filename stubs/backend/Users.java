/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): accounts, log-in,
 * tokens and sessions (app/api2/UserApi.kt, app/alerts2/ApiManager.kt).
 *
 * Log-in answers (LoginActivity / SocialLoginActivity): unknown e-mail 404, wrong password or
 * social token 403, account pending activation 418, blocked 410, app version below the minimum
 * 400. The token refresh (ApiManager.TokenAuthenticator) is the same POST v1/users/login with
 * grant_type=refresh_token; an unknown refresh token gives 401.
 * Social sign-in stand-ins' tokens are "local-<service>:<e-mail>": accepted only for the e-mail
 * they were issued for.
 */
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Session;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class Users {

    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    static final List<String> DOMAINS = List.of("gmail.com", "hotmail.com", "outlook.com", "yahoo.com",
            "yahoo.es", "hotmail.es", "icloud.com", "live.com", "telefonica.net");

    static void register(BackendServer s) {
        s.on("GET", "/api/v1/users/me/profile", r -> Reply.ok(r.store.userJson(r.user())));
        s.on("POST", "/api/v1/users/login", Users::login);
        s.on("POST", "/api/v1/users/access/social", Users::social);
        s.on("POST", "/api/v2/users", Users::create);
        s.on("GET", "/api/v2/users/{email}/check", Users::check);
        s.on("POST", "/api/v2/users/reset", r -> {
            r.store.user(r.require("email", "username")).resetRequests++;
            return Reply.ok();
        });
        s.on("POST", "/api/v2/users/temps/sendEmail", r -> {
            r.store.user(r.require("email", "username")).tempEmails++;
            return Reply.ok();
        });
        s.on("PUT", "/api/v2/users/fcm/refresh", Users::fcm);
        s.on("PUT", "/api/v2/users/{email}/password", Users::password);
        s.on("PUT", "/api/v2/users/{email}/status", Users::status);
        s.on("PUT", "/api/v2/users/{email}", Users::update);
        s.on("GET", "/api/v2/users/{email}/buildings", Users::buildings);
        s.on("GET", "/api/v2/users/{email}/sessions", r -> {
            User u = r.self();
            return Reply.ok(Store.dataBean(Store.array(r.store.sessions.values().stream()
                    .filter(x -> x.email.equals(u.email)).map(r.store::sessionJson).toList())));
        });
        s.on("DELETE", "/api/v2/users/{email}/sessions/{sessionToken}", r -> {
            User u = r.self();
            Session x = r.store.sessions.get(r.var("sessionToken"));
            if (x == null || !x.email.equals(u.email)) throw new HttpError(404, "unknown session");
            r.store.sessions.remove(x.accessToken);
            return Reply.ok();
        });
        s.on("POST", "/api/v2/users/logout", r -> {
            Session x = r.session();
            String token = r.param("token", "access_token");
            r.store.sessions.remove(token != null && r.store.sessions.containsKey(token)
                    && r.store.sessions.get(token).email.equals(x.email) ? token : x.accessToken);
            return Reply.ok();
        });
    }

    /** {access_token, refresh_token, expires_in, token_type, user}: models/LoginData. */
    static JsonObject loginJson(Store store, Session x, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", x.accessToken);
        o.addProperty("refresh_token", x.refreshToken);
        o.addProperty("expires_in", String.valueOf(Store.TOKEN_SECONDS));
        o.addProperty("token_type", "Bearer");
        o.add("user", store.userJson(u));
        return o;
    }

    private static Reply login(Req r) {
        Store store = r.store;
        if ("refresh_token".equals(r.param("grant_type"))) {
            String refresh = r.param("refresh_token");
            Session old = store.sessions.values().stream()
                    .filter(x -> x.refreshToken.equals(refresh)).findFirst().orElse(null);
            if (refresh == null || old == null || store.findUser(old.email) == null) {
                throw new HttpError(401, "unknown refresh token");
            }
            store.sessions.remove(old.accessToken);
            Session x = store.newSession(store.findUser(old.email), old.ip, old.uuid);
            x.refreshToken = old.refreshToken;
            return Reply.ok(loginJson(store, x, store.findUser(old.email)));
        }
        User u = store.findUser(r.param("email", "username"));
        if (u == null) throw new HttpError(404, "unknown e-mail");
        checkState(r, u);
        if (!u.password.equals(r.param("password"))) throw new HttpError(403, "wrong password");
        return Reply.ok(loginJson(store, signIn(r, u), u));
    }

    private static Reply social(Req r) {
        User u = r.store.findUser(r.param("email"));
        if (u == null) throw new HttpError(404, "unknown e-mail");
        checkState(r, u);
        String token = r.param("socialToken", "googleToken", "facebookToken", "token");
        if (token == null || !token.startsWith("local-") || !token.endsWith(":" + u.email)) {
            throw new HttpError(403, "social token refused");
        }
        String source = String.valueOf(r.param("socialSource", "source")).toLowerCase();
        if (r.has("googleToken") || source.contains("google")) u.socialSource = "GOOGLE";
        else if (r.has("facebookToken") || source.contains("facebook")) u.socialSource = "FACEBOOK";
        u.socialToken = token;
        return Reply.ok(loginJson(r.store, signIn(r, u), u));
    }

    private static void checkState(Req r, User u) {
        if (u.status.equals("blocked")) throw new HttpError(410, "account blocked");
        if (u.status.equals("pending")) throw new HttpError(418, "account not activated");
        String app = r.param("appVersion", "app_version");
        if (r.store.minAppVersion != null && app != null && compareVersions(app, r.store.minAppVersion) < 0) {
            throw new HttpError(400, "app needs update");
        }
    }

    /** A new session, remembering the push token and device info the log-in carried. */
    private static Session signIn(Req r, User u) {
        String fcm = r.param("registration_id", "fcmToken", "fcm_token", "token_fcm");
        if (fcm != null) u.fcmToken = fcm;
        for (String k : List.of("uuid", "brand", "model", "so", "soVersion", "language", "appVersion")) {
            if (r.param(k) != null) u.pushInfo.put(k, r.param(k));
        }
        return r.store.newSession(u, r.remoteIp(), r.param("uuid"));
    }

    private static Reply create(Req r) {
        String email = r.require("email").trim().toLowerCase();
        if (!email.matches(EMAIL)) throw new HttpError(400, "bad e-mail");
        if (r.store.findUser(email) != null) throw new HttpError(409, "e-mail already registered");
        User u = new User();
        u.email = email;
        u.password = r.param("password");
        if (u.password == null && r.param("socialToken") == null) throw new HttpError(400, "missing field password");
        if (u.password == null) u.password = Store.newId();
        u.firstName = r.param("firstName", "first_name", "name");
        u.lastName = r.param("lastName", "last_name", "surname");
        u.phone = r.param("phone");
        u.socialToken = r.param("socialToken");
        u.socialSource = r.param("socialSource");
        u.communications = r.flag("communications", false);
        u.conditions = r.flag("conditions", false) || r.flag("terms", false) ? Store.now() : r.param("conditions");
        if ("false".equals(u.conditions)) u.conditions = null;
        r.store.users.put(email, u);
        return Reply.json(201, r.store.userJson(u));
    }

    /**
     * Suggestions for a mistyped mail domain: DataBean of {address, domain, full}; 400 for a
     * malformed address (RegisterActivity shows any error code as bad_email).
     */
    private static Reply check(Req r) {
        String email = r.var("email").trim();
        if (!email.matches(EMAIL)) throw new HttpError(400, "bad e-mail");
        JsonArray items = new JsonArray();
        int at = email.lastIndexOf('@');
        if (at > 0) {
            String address = email.substring(0, at), domain = email.substring(at + 1).toLowerCase();
            for (String known : DOMAINS) {
                int d = distance(domain, known);
                if (d > 0 && d <= 2) {
                    JsonObject o = new JsonObject();
                    o.addProperty("address", address);
                    o.addProperty("domain", known);
                    o.addProperty("full", address + "@" + known);
                    items.add(o);
                }
            }
        }
        return Reply.ok(Store.dataBean(items));
    }

    private static Reply fcm(Req r) {
        User u = r.user();
        u.fcmToken = r.require("registration_id", "token");
        for (String k : List.of("uuid", "soVersion", "language", "brand", "model", "appVersion", "so")) {
            if (r.param(k) != null) u.pushInfo.put(k, r.param(k));
        }
        return Reply.ok();
    }

    private static Reply password(Req r) {
        User u = r.self();
        String old = r.param("oldPassword", "old_password", "currentPassword", "current_password");
        String neu = r.require("newPassword", "new_password", "password");
        // 409: ProfileActivity marks the current-password field (HTTP_CONFLICT) on this answer
        if (old != null && !old.equals(u.password)) throw new HttpError(409, "wrong password");
        u.password = neu;
        return Reply.ok();
    }

    /** Account deletion: the user and every session go; devices and places forget the user. */
    private static Reply status(Req r) {
        User u = r.self();
        r.store.users.remove(u.email);
        r.store.sessions.values().removeIf(x -> x.email.equals(u.email));
        for (Store.Device d : r.store.devices.values()) {
            d.users.remove(u.email);
            d.invitations.remove(u.email);
            if (u.email.equals(d.owner)) d.owner = null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("deactivationDate", Store.now());
        return Reply.ok(o);
    }

    private static Reply update(Req r) {
        User u = r.self();
        for (var e : r.form.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "firstName" -> u.firstName = v;
                case "lastName" -> u.lastName = v;
                case "nif" -> u.nif = v;
                case "address" -> u.address = v;
                case "city" -> u.city = v;
                case "state" -> u.state = v;
                case "country" -> u.country = v;
                case "zipCode" -> u.zipCode = v;
                case "vatAddress" -> u.vatAddress = v;
                case "phone" -> u.phone = v;
                case "conditions" -> u.conditions = v;
                case "communications" -> u.communications = Boolean.parseBoolean(v);
                // automatic alerts by location of one place (UserRepository.setAlertsReceptionByLocationFor)
                case "autoHide" -> {
                    Store.UserBuilding link = u.buildings.get(r.param("building"));
                    if (link == null) throw new HttpError(404, "not subscribed to " + r.param("building"));
                    link.onlyBuilding = Boolean.parseBoolean(v);
                }
                default -> { }
            }
        }
        return Reply.ok(r.store.userJson(u));
    }

    /**
     * The user's places as buildings (UserRepository.getBuildingsLite reads each item as a
     * models/Building, which the login and places screens store), {"data":{"items":[building]}},
     * with an ETag.
     */
    private static Reply buildings(Req r) {
        User u = r.self();
        JsonArray items = new JsonArray();
        u.buildings.forEach((serial, link) -> {
            Store.Building b = r.store.buildings.get(serial);
            if (b != null) items.add(r.store.buildingJson(b));
        });
        return GraphQl.withEtag(r, Store.dataBean(items));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) prev[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                cur[j] = Math.min(Math.min(cur[j - 1], prev[j]) + 1, prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }

}
