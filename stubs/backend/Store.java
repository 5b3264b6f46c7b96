/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): the in-memory state and
 * its JSON views in the shapes the app's models read (com.lanritia.visualfy.models.*).
 */
package backend;

import backend.BackendServer.HttpError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public final class Store {

    /** Serial of a DSS as the app's QR scan accepts it (models/Device.kt). */
    static final Pattern DSS_SERIAL = Pattern.compile("(DSS301A)[A-Za-z\\d]{11}");
    /** Access tokens live this long (seconds) unless expired through /internal/. */
    static final long TOKEN_SECONDS = 3600;

    final Map<String, User> users = new LinkedHashMap<>();            // by lower-case e-mail
    final Map<String, Session> sessions = new LinkedHashMap<>();      // by access token
    final Map<String, Device> devices = new LinkedHashMap<>();        // by serial
    final Map<String, Building> buildings = new LinkedHashMap<>();    // by serial
    final Map<String, Notification> notifications = new LinkedHashMap<>();
    final Map<String, Geofence> geofences = new LinkedHashMap<>();
    final Map<String, RemoteRecord> remoteRecords = new LinkedHashMap<>();
    final Map<String, Video> videos = new LinkedHashMap<>();
    final List<JsonObject> alertLogs = new ArrayList<>();
    final List<JsonObject> suggestedPlaces = new ArrayList<>();
    String firmwareMin = "1.0.0";
    String firmwareMax = "1.0.0";
    /** App versions below this get 400 at login ("app needs update"); null: no check. */
    String minAppVersion;

    // ---- entities ----

    static final class User {
        String id = newId(), email, password, firstName, lastName, nif, address, city, state, country,
                zipCode, vatAddress, phone, conditions, socialSource, socialToken, fcmToken;
        boolean communications;
        /** active | pending (login 418) | blocked (login 410) */
        String status = "active";
        final Map<String, String> pushInfo = new LinkedHashMap<>();
        /** building serial -> link; the user's subscribed places. */
        final Map<String, UserBuilding> buildings = new LinkedHashMap<>();
        /** Buildings the user shared the ID (DNI) with. */
        final Set<String> sharedIdWith = new LinkedHashSet<>();
        final List<Ticket> tickets = new ArrayList<>();
        int resetRequests, tempEmails;
    }

    static final class UserBuilding {
        boolean onlyBuilding, alertsHidden, insideGeofence;
    }

    static final class Session {
        String accessToken = "at-" + UUID.randomUUID(), refreshToken = "rt-" + UUID.randomUUID();
        String email, ip, os = "Android", uuid;
        Instant expiresAt = Instant.now().plusSeconds(TOKEN_SECONDS), lastAccess = Instant.now();
    }

    static final class Device {
        String id = newId(), serial, description, owner, status = "00", localIp = "127.0.0.1",
                firmware = "1.0.0", type = "customer";
        boolean firmwareDownloadRequested;
        final Map<String, Microphone> microphones = new LinkedHashMap<>();   // by nserial
        final Map<String, Alert> alerts = new LinkedHashMap<>();             // by id
        final Map<String, String> users = new LinkedHashMap<>();             // email -> owner | user
        final Map<String, Invitation> invitations = new LinkedHashMap<>();   // by e-mail
        final List<JsonObject> incidences = new ArrayList<>();
        final Map<String, HueLight> zalvemex = new LinkedHashMap<>();        // by id
    }

    static final class Microphone {
        String id = newId(), name, nserial, status = "00", serial, firmware = "1.0.0";
        boolean mute;
    }

    static final class Alert {
        String id = newId(), serial, color = "#FF0000", soundName, soundStatus = "pending";
        int samples, duration = 5;
        boolean trained, persistent, blinkScreen = true, colorScreen = true, flash = true, push = true,
                blink = true, repeat;
        final List<String> microphones = new ArrayList<>();   // nserials
        final Set<String> lights = new LinkedHashSet<>();     // HueLight ids
        final Set<String> hiddenFor = new LinkedHashSet<>();  // e-mails that switched it off
        final Map<String, Long> hideUntil = new LinkedHashMap<>(); // e-mail -> epoch seconds
        Vibration vibration;
    }

    static final class Vibration {
        String id = newId(), type = "PREDEFINED", name = "REMINDER_VIBRATION", pattern = "100,1000", alertId;  // as the app's Vibration()
        boolean active = true;
    }

    static final class Invitation {
        String id = newId(), serial, email, firstName, status = "pending";
    }

    static final class HueLight {
        String id, serial, name;
        boolean isColor = true;
    }

    static final class Building {
        String id = newId(), serial, description, type = "places", flags = "", coordinates;
        Instant updatedAt = Instant.now();
        final List<String> smsNumbers = new ArrayList<>();
        JsonObject ad, ubication;
        final Map<String, Alert> alerts = new LinkedHashMap<>();
    }

    static final class Ticket {
        String number, building, status = "pending";
        long date;
    }

    static final class Notification {
        String id = newId(), email, serial, packageName, channel, status = "pending";
        String createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        JsonObject message = new JsonObject();
    }

    static final class Geofence {
        String id = newId(), coordinates, serial, title, body;
        boolean active = true;
        final Set<String> inside = new LinkedHashSet<>();
    }

    static final class RemoteRecord {
        String code, sound, microphone, serial, ambienceStatus = "pending", recordStatus = "pending";
        int samples;
    }

    static final class Video {
        String key, description, lang, filename;
        String updatedAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    // ---- look-ups (404 when absent) ----

    User findUser(String email) {
        return email == null ? null : users.get(email.trim().toLowerCase());
    }

    User user(String email) {
        User u = findUser(email);
        if (u == null) throw new HttpError(404, "unknown user " + email);
        return u;
    }

    Device device(String serial) {
        Device d = devices.get(serial);
        if (d == null) throw new HttpError(404, "unknown device " + serial);
        return d;
    }

    Building building(String serial) {
        Building b = buildings.get(serial);
        if (b == null) throw new HttpError(404, "unknown building " + serial);
        return b;
    }

    /** A device the user belongs to (owner or user); 404 unknown, 403 not one of its users. */
    Device memberDevice(String serial, User u) {
        Device d = device(serial);
        if (!d.users.containsKey(u.email)) throw new HttpError(403, "not a user of " + serial);
        return d;
    }

    Alert deviceAlert(Device d, String alertId) {
        Alert a = d.alerts.get(alertId);
        if (a == null) throw new HttpError(404, "unknown alert " + alertId);
        return a;
    }

    Session authenticate(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) throw new HttpError(401, "no token");
        Session s = sessions.get(authorization.substring("Bearer ".length()).trim());
        if (s == null || s.expiresAt.isBefore(Instant.now()) || findUser(s.email) == null) {
            throw new HttpError(401, "token missing or expired");
        }
        s.lastAccess = Instant.now();
        return s;
    }

    Session newSession(User u, String ip, String uuid) {
        Session s = new Session();
        s.email = u.email;
        s.ip = ip;
        s.uuid = uuid;
        sessions.put(s.accessToken, s);
        return s;
    }

    void addNotification(String email, String serial, String channel, String packageName, String title,
                         String body, JsonObject data) {
        if (findUser(email) == null) return;
        Notification n = new Notification();
        n.email = email;
        n.serial = serial;
        n.channel = channel;
        n.packageName = packageName;
        JsonObject notification = new JsonObject();
        notification.addProperty("title", title);
        notification.addProperty("body", body);
        n.message.add("notification", notification);
        JsonObject d = data != null ? data : new JsonObject();
        if (!d.has("message")) d.addProperty("message", body);
        n.message.add("data", d);
        notifications.put(n.id, n);
    }

    // ---- JSON views ----

    /** The user as models/User.mapFromJson reads it (tickets and DNI links under "appointments"). */
    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("email", u.email);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("nif", u.nif);
        o.addProperty("address", u.address);
        o.addProperty("city", u.city);
        o.addProperty("state", u.state);
        o.addProperty("country", u.country);
        o.addProperty("zipCode", u.zipCode);
        o.addProperty("vatAddress", u.vatAddress);
        o.addProperty("phone", u.phone);
        o.addProperty("conditions", u.conditions);
        o.addProperty("communications", u.communications);
        o.addProperty("socialToken", u.socialToken);
        o.addProperty("socialSource", u.socialSource);
        o.addProperty("totalUnreadNotification", notifications.values().stream()
                .filter(n -> n.email.equals(u.email) && n.status.equals("pending")).count());
        JsonArray bs = new JsonArray();
        u.buildings.forEach((serial, link) -> {
            Building b = buildings.get(serial);
            if (b != null) bs.add(userBuildingJson(b, link));
        });
        o.add("buildings", bs);
        JsonArray ds = new JsonArray();
        JsonArray invs = new JsonArray();
        for (Device d : devices.values()) {
            String role = d.users.get(u.email);
            if (role != null) {
                JsonObject ud = new JsonObject();
                ud.addProperty("serial", d.serial);
                ud.add("device", deviceJson(d, u.email));
                ud.addProperty("role", role);
                ds.add(ud);
            }
            Invitation inv = d.invitations.get(u.email);
            if (inv != null) invs.add(invitationJson(inv));
        }
        o.add("devices", ds);
        o.add("invitations", invs);
        JsonObject appointments = new JsonObject();
        JsonArray tickets = new JsonArray();
        u.tickets.forEach(t -> tickets.add(ticketJson(t)));
        appointments.add("tickets", tickets);
        JsonArray dni = new JsonArray();
        u.sharedIdWith.forEach(serial -> {
            JsonObject e = new JsonObject();
            e.addProperty("building", serial);
            dni.add(e);
        });
        appointments.add("dni", dni);
        o.add("appointments", appointments);
        return o;
    }

    JsonObject ticketJson(Ticket t) {
        JsonObject o = new JsonObject();
        o.addProperty("ticket", t.number);
        o.addProperty("ticketDate", t.date);
        o.addProperty("building", t.building);
        o.addProperty("status", t.status);
        return o;
    }

    JsonObject userBuildingJson(Building b, UserBuilding link) {
        JsonObject o = new JsonObject();
        o.addProperty("serial", b.serial);
        o.add("building", buildingJson(b));
        o.addProperty("onlyBuilding", link.onlyBuilding);
        o.addProperty("alertsHidden", link.alertsHidden);
        return o;
    }

    /** REST building (v1/buildings/{serial}): flags, SMS numbers and ad under "thirdPartyApp", its alerts. */
    JsonObject buildingJson(Building b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("serial", b.serial);
        o.addProperty("type", b.type);
        o.addProperty("description", b.description);
        o.addProperty("updatedAt", b.updatedAt.truncatedTo(ChronoUnit.SECONDS).toString());
        o.add("ubication", b.ubication);
        JsonObject third = new JsonObject();
        third.addProperty("flags", b.flags);
        third.add("smsAccessible", smsJson(b));
        third.add("ads", b.ad);
        o.add("thirdPartyApp", third);
        // the place's alerts, each with the e-mails that hid it (GetBuildingCoroutine reads "usersHide")
        JsonArray alerts = new JsonArray();
        for (Alert a : b.alerts.values()) {
            JsonObject aj = alertJson(a, null, null);
            JsonArray hide = new JsonArray();
            a.hiddenFor.forEach(hide::add);
            aj.add("usersHide", hide);
            alerts.add(aj);
        }
        o.add("alerts", alerts);
        return o;
    }

    JsonArray smsJson(Building b) {
        JsonArray sms = new JsonArray();
        b.smsNumbers.forEach(n -> {
            JsonObject e = new JsonObject();
            e.addProperty("key", b.serial);
            e.addProperty("number", n);
            sms.add(e);
        });
        return sms;
    }

    /** GraphQL building (me.buildings.building): flags as "hasGaldeVo", alerts with device{serial}. */
    JsonObject graphBuildingJson(Building b, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("serial", b.serial);
        o.addProperty("type", b.type);
        o.addProperty("description", b.description);
        o.addProperty("updatedAt", b.updatedAt.truncatedTo(ChronoUnit.SECONDS).toString());
        JsonArray alerts = new JsonArray();
        User u = findUser(viewer);
        boolean allHidden = u != null && u.buildings.containsKey(b.serial) && u.buildings.get(b.serial).alertsHidden;
        for (Alert a : b.alerts.values()) {
            JsonObject aj = alertJson(a, viewer, null);
            if (allHidden) aj.addProperty("isHidedToMe", true);
            JsonObject dev = new JsonObject();
            dev.addProperty("serial", b.serial);
            aj.add("device", dev);
            alerts.add(aj);
        }
        o.add("alerts", alerts);
        o.addProperty("hasGaldeVo", b.flags);
        o.add("hasSMSAccessibleAlert", smsJson(b));
        o.add("ads", b.ad);
        return o;
    }

    /** A device as models/Device reads it; alert flags are the viewer's. */
    JsonObject deviceJson(Device d, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("serial", d.serial);
        o.addProperty("description", d.description);
        o.addProperty("owner", d.owner);
        o.addProperty("status", d.status);
        o.addProperty("localIp", d.localIp);
        o.addProperty("firmware", d.firmware);
        // an update is offered while the device runs below the current firmware ("0": none)
        o.addProperty("update", d.firmware != null && Users.compareVersions(d.firmware, firmwareMax) < 0 ? firmwareMax : "0");
        o.addProperty("type", d.type);
        JsonArray alerts = new JsonArray();
        d.alerts.values().forEach(a -> alerts.add(alertJson(a, viewer, d)));
        o.add("alerts", alerts);
        JsonArray inc = new JsonArray();
        d.incidences.forEach(inc::add);
        o.add("incidences", inc);
        JsonArray invs = new JsonArray();
        d.invitations.values().forEach(i -> invs.add(invitationJson(i)));
        o.add("invitations", invs);
        JsonArray mics = new JsonArray();
        d.microphones.values().forEach(m -> mics.add(micJson(m)));
        o.add("microphones", mics);
        JsonArray lights = new JsonArray();
        d.zalvemex.values().forEach(h -> lights.add(hueJson(h)));
        o.add("zalvemex", lights);
        JsonArray users = new JsonArray();
        d.users.forEach((email, role) -> {
            User u = findUser(email);
            JsonObject uj = new JsonObject();
            uj.addProperty("email", email);
            uj.addProperty("firstName", u != null ? u.firstName : null);
            uj.addProperty("serial", d.serial);
            uj.addProperty("role", role);
            JsonArray roles = new JsonArray();
            JsonObject r = new JsonObject();
            r.addProperty("serial", d.serial);   // User.getDevice(serial) finds the role by it
            r.addProperty("role", role);
            roles.add(r);
            uj.add("devices", roles);
            users.add(uj);
        });
        o.add("users", users);
        return o;
    }

    JsonObject micJson(Microphone m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("name", m.name);
        o.addProperty("nserial", m.nserial);
        o.addProperty("status", m.status);
        o.addProperty("serial", m.serial);
        o.addProperty("firmware", m.firmware);
        o.addProperty("mute", m.mute);
        return o;
    }

    JsonObject hueJson(HueLight h) {
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("serial", h.serial);
        o.addProperty("name", h.name);
        o.addProperty("isColor", h.isColor);
        return o;
    }

    JsonObject invitationJson(Invitation i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("serial", i.serial);
        o.addProperty("firstName", i.firstName);
        o.addProperty("email", i.email);
        o.addProperty("status", i.status);
        Device d = devices.get(i.serial);
        o.addProperty("description", d != null ? d.description : null);
        return o;
    }

    JsonObject vibrationJson(Vibration v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("type", v.type);
        o.addProperty("name", v.name);
        o.addProperty("pattern", v.pattern);
        o.addProperty("alertId", v.alertId);
        o.addProperty("active", v.active);
        return o;
    }

    /**
     * An alert as models/Alert reads it ("device" = serial, "isHidedToMe", "zalvemex"), with its
     * sound; mics and lights are resolved from the device when one is given.
     */
    JsonObject alertJson(Alert a, String viewer, Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("device", a.serial);
        o.addProperty("color", a.color);
        o.addProperty("duration", a.duration);
        Long until = viewer == null ? null : a.hideUntil.get(viewer);
        o.addProperty("hide", until != null ? until : 0L);
        o.addProperty("persistent", a.persistent);
        o.addProperty("blinkScreen", a.blinkScreen);
        o.addProperty("colorScreen", a.colorScreen);
        o.addProperty("flash", a.flash);
        o.addProperty("blink", a.blink);
        o.addProperty("repeat", a.repeat);
        o.addProperty("push", a.push);
        o.addProperty("isRecording", false);
        o.addProperty("isHidedToMe", viewer != null && a.hiddenFor.contains(viewer));
        JsonArray mics = new JsonArray();
        for (String ns : a.microphones) {
            Microphone m = d != null ? d.microphones.get(ns) : null;
            if (m != null) mics.add(micJson(m));
        }
        o.add("microphones", mics);
        JsonArray lights = new JsonArray();
        for (String id : a.lights) {
            HueLight h = d != null ? d.zalvemex.get(id) : null;
            if (h != null) lights.add(hueJson(h));
        }
        o.add("zalvemex", lights);
        if (a.vibration != null) o.add("vibration", vibrationJson(a.vibration));
        JsonObject sound = new JsonObject();
        sound.addProperty("alertId", a.id);
        sound.addProperty("serial", a.serial);
        sound.addProperty("name", a.soundName);
        sound.addProperty("samples", a.samples);
        sound.addProperty("trained", a.trained);
        sound.addProperty("status", a.soundStatus);
        sound.addProperty("hide_alert", !a.hiddenFor.isEmpty());
        o.add("sound", sound);
        return o;
    }

    JsonObject sessionJson(Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("token", s.accessToken);
        o.addProperty("ip", s.ip);
        o.addProperty("os", s.os);
        o.addProperty("lastAccess", s.lastAccess.truncatedTo(ChronoUnit.SECONDS).toString());
        JsonObject loc = new JsonObject();
        loc.addProperty("city", "Localhost");
        loc.addProperty("region", "Local");
        loc.addProperty("country", "Local");
        o.add("ipLocation", loc);
        return o;
    }

    JsonObject notificationJson(Notification n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("userEmail", n.email);
        o.addProperty("deviceOrBuilding", n.serial);
        o.addProperty("packageName", n.packageName);
        o.addProperty("channel", n.channel);
        o.addProperty("status", n.status);
        o.add("message", n.message);
        o.addProperty("createdAt", n.createdAt);
        return o;
    }

    JsonObject geofenceJson(Geofence g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("coordinates", g.coordinates);
        o.addProperty("serial", g.serial);
        o.addProperty("title", g.title);
        o.addProperty("body", g.body);
        o.addProperty("active", g.active);
        o.add("inside", array(g.inside.stream().map(com.google.gson.JsonPrimitive::new).toList()));
        return o;
    }

    JsonObject remoteJson(RemoteRecord r) {
        JsonObject o = new JsonObject();
        o.addProperty("code", r.code);
        o.addProperty("samples", r.samples);
        o.addProperty("sound", r.sound);
        o.addProperty("ambienceStatus", r.ambienceStatus);
        o.addProperty("recordStatus", r.recordStatus);
        o.addProperty("microphone", r.microphone);
        o.addProperty("serial", r.serial);
        return o;
    }

    /** {"data":{"items":[...]}}: the app's DataBean / ItemBean. */
    static JsonObject dataBean(JsonArray items) {
        JsonObject data = new JsonObject();
        data.add("items", items);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
