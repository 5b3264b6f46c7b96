/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): the /internal/ family,
 * through which a stand-in DSS, a test or Seed tells the backend what the real one would learn
 * elsewhere. No Authorization; bodies as a form or a JSON object.
 *
 *   POST /internal/devices                     serial, [firmware, localIp, status]  a DSS reports in (201)
 *   POST /internal/devices/{serial}/microphones nserial, [name, firmware, status]   a mic joins the DSS (201)
 *   POST /internal/devices/{serial}/samples    alert=<id> | sound=<name>            one recorded sample; the 4th trains the sound
 *   PUT  /internal/remote/{code}               [ambienceStatus, recordStatus, samples]  the DSS settles a remote recording
 *   POST /internal/buildings                   serial, [description, flags, sms, lat, lng, title, body, ad]  a place (+ geofence) (201);
 *                                              ad: its ad footer as JSON {title, image, description, buttonLink, button}
 *   POST /internal/buildings/{serial}/alerts   sound, [color, duration, ...]        a place alert (201)
 *   POST /internal/notifications               email, channel, [serial, packageName, title, message, any data field]  (201)
 *   PUT  /internal/users/{email}               [status=active|pending|blocked, expireTokens=true]
 *   PUT  /internal/firmware                    [min, max, minAppVersion]
 *   POST /internal/videos                      key, [lang, description, filename]  (201)
 *   GET  /internal/state                       the whole store as JSON (passwords left out)
 */
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Alert;
import backend.Store.Building;
import backend.Store.Device;
import backend.Store.Microphone;
import backend.Store.RemoteRecord;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Arrays;
import java.util.Set;

final class Internal {

    static void register(BackendServer s) {
        s.on("POST", "/internal/devices", r -> {
            String serial = r.require("serial");
            Device d = r.store.devices.containsKey(serial) ? r.store.devices.get(serial) : newDevice(r.store, serial);
            if (r.has("firmware")) {
                d.firmware = r.param("firmware");
                d.firmwareDownloadRequested = false;
            }
            if (r.has("localIp")) d.localIp = r.param("localIp");
            if (r.has("status")) d.status = r.param("status");
            return Reply.json(201, r.store.deviceJson(d, null));
        });
        s.on("POST", "/internal/devices/{serial}/microphones", r -> {
            Device d = r.store.device(r.var("serial"));
            Microphone m = d.microphones.computeIfAbsent(r.require("nserial"), k -> Devices.newMic(d, k));
            if (r.has("name")) m.name = r.param("name");
            if (r.has("firmware")) m.firmware = r.param("firmware");
            if (r.has("status")) m.status = r.param("status");
            return Reply.json(201, r.store.micJson(m));
        });
        s.on("POST", "/internal/devices/{serial}/samples", Internal::sample);
        s.on("PUT", "/internal/remote/{code}", r -> {
            RemoteRecord rec = r.store.remoteRecords.get(r.var("code"));
            if (rec == null) throw new HttpError(404, "unknown record");
            if (r.has("ambienceStatus")) rec.ambienceStatus = r.param("ambienceStatus");
            if (r.has("recordStatus")) rec.recordStatus = r.param("recordStatus");
            if (r.has("samples")) rec.samples = Integer.parseInt(r.param("samples"));
            return Reply.ok(r.store.remoteJson(rec));
        });
        s.on("POST", "/internal/buildings", Internal::building);
        s.on("POST", "/internal/buildings/{serial}/alerts", r -> {
            Building b = r.store.building(r.var("serial"));
            Alert a = new Alert();
            a.serial = b.serial;
            a.soundName = r.require("sound");
            a.trained = true;
            a.soundStatus = "finished";
            a.samples = 4;
            a.vibration = new Store.Vibration();
            a.vibration.alertId = a.id;
            Devices.apply(r, a);
            b.alerts.put(a.id, a);
            Places.touch(b);
            return Reply.json(201, r.store.alertJson(a, null, null));
        });
        s.on("POST", "/internal/notifications", r -> {
            JsonObject data = new JsonObject();
            // "title" stays in the data too: a places geofence push reads its title there (Notification.getData)
            Set<String> own = Set.of("email", "serial", "channel", "packageName");
            r.form.forEach((k, v) -> {
                if (!own.contains(k)) data.addProperty(k, v);
            });
            String email = r.store.user(r.require("email")).email;
            r.store.addNotification(email, r.param("serial"), r.require("channel"),
                    r.param("packageName") != null ? r.param("packageName") : "com.visualfy.notice",
                    r.param("title"), r.param("message"), data);
            return Reply.json(201, new JsonObject());
        });
        s.on("PUT", "/internal/users/{email}", r -> {
            User u = r.store.user(r.var("email"));
            if (r.has("status")) u.status = r.param("status");
            if (r.flag("expireTokens", false)) {
                r.store.sessions.values().stream().filter(x -> x.email.equals(u.email))
                        .forEach(x -> x.expiresAt = Instant.now().minusSeconds(1));
            }
            return Reply.ok();
        });
        s.on("PUT", "/internal/firmware", r -> {
            if (r.has("min")) r.store.firmwareMin = r.param("min");
            if (r.has("max")) r.store.firmwareMax = r.param("max");
            if (r.has("minAppVersion")) r.store.minAppVersion = r.param("minAppVersion");
            return Reply.ok();
        });
        s.on("POST", "/internal/videos", r -> {
            Store.Video v = new Store.Video();
            v.key = r.require("key");
            v.lang = r.param("lang") != null ? r.param("lang") : "es";
            v.description = r.param("description");
            v.filename = r.param("filename") != null ? r.param("filename") : v.key + ".mp4";
            r.store.videos.put(v.key, v);
            return Reply.json(201, new JsonObject());
        });
        s.on("GET", "/internal/state", Internal::state);
        // the place decides on a ticket: "status" approved | rejected (RefreshTicketsWorker notifies)
        s.on("PUT", "/internal/users/{email}/tickets/{number}", r -> {
            User u = r.store.user(r.var("email"));
            Store.Ticket t = u.tickets.stream().filter(x -> x.number.equals(r.var("number"))).findFirst()
                    .orElseThrow(() -> new HttpError(404, "unknown ticket"));
            t.status = r.require("status");
            return Reply.ok(r.store.ticketJson(t));
        });
    }

    static Device newDevice(Store store, String serial) {
        Device d = new Device();
        d.serial = serial;
        d.firmware = store.firmwareMax;
        store.devices.put(serial, d);
        return d;
    }

    /** One more recorded sample for an alert; at 4 the sound is trained and device users get a TRAINING push. */
    private static Reply sample(Req r) {
        Device d = r.store.device(r.var("serial"));
        String id = r.param("alert"), sound = r.param("sound");
        Alert a = d.alerts.values().stream().filter(x -> x.id.equals(id) || x.soundName.equals(sound))
                .findFirst().orElseThrow(() -> new HttpError(404, "no such alert"));
        a.samples++;
        a.soundStatus = "recording";
        if (a.samples >= 4 && !a.trained) {
            a.trained = true;
            a.soundStatus = "finished";
            JsonObject data = new JsonObject();
            data.addProperty("id_alert", a.id);
            data.addProperty("sound", a.soundName);
            data.addProperty("trained", "true");
            for (String email : d.users.keySet()) {
                r.store.addNotification(email, d.serial, "nc_Filter_Training", "com.visualfy.training",
                        "Training", "The sound " + a.soundName + " is ready", data.deepCopy());
            }
        }
        return Reply.ok(r.store.alertJson(a, null, d));
    }

    private static Reply building(Req r) {
        String serial = r.require("serial");
        Building b = r.store.buildings.computeIfAbsent(serial, k -> new Building());
        b.serial = serial;
        b.description = r.param("description") != null ? r.param("description") : serial;
        if (r.has("flags")) b.flags = r.param("flags");
        if (r.has("sms")) {
            b.smsNumbers.clear();
            b.smsNumbers.addAll(Arrays.stream(r.param("sms").split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList());
        }
        if (r.has("ad")) b.ad = com.google.gson.JsonParser.parseString(r.param("ad")).getAsJsonObject();
        if (r.has("lat") && r.has("lng")) {
            b.coordinates = r.param("lat") + "," + r.param("lng");
            Store.Geofence g = new Store.Geofence();
            g.serial = serial;
            g.coordinates = b.coordinates;
            g.title = r.param("title") != null ? r.param("title") : b.description;
            g.body = r.param("body") != null ? r.param("body") : "Welcome to " + b.description;
            r.store.geofences.values().removeIf(x -> x.serial.equals(serial));
            r.store.geofences.put(g.id, g);
        }
        Places.touch(b);
        return Reply.json(201, r.store.buildingJson(b));
    }

    private static Reply state(Req r) {
        Store st = r.store;
        JsonObject o = new JsonObject();
        JsonArray users = new JsonArray();
        for (User u : st.users.values()) {
            JsonObject uj = st.userJson(u);
            uj.addProperty("status", u.status);
            uj.addProperty("fcmToken", u.fcmToken);
            uj.add("pushInfo", BackendServer.GSON.toJsonTree(u.pushInfo));
            uj.addProperty("resetRequests", u.resetRequests);
            uj.addProperty("tempEmails", u.tempEmails);
            users.add(uj);
        }
        o.add("users", users);
        o.add("sessions", Store.array(st.sessions.values().stream().map(x -> {
            JsonObject sj = st.sessionJson(x);
            sj.addProperty("email", x.email);
            sj.addProperty("expiresAt", x.expiresAt.toString());
            return sj;
        }).toList()));
        o.add("devices", Store.array(st.devices.values().stream().map(d -> {
            JsonObject dj = st.deviceJson(d, null);
            dj.addProperty("firmwareDownloadRequested", d.firmwareDownloadRequested);
            return dj;
        }).toList()));
        o.add("buildings", Store.array(st.buildings.values().stream().map(b -> st.graphBuildingJson(b, null)).toList()));
        o.add("notifications", Store.array(st.notifications.values().stream().map(st::notificationJson).toList()));
        o.add("geofences", Store.array(st.geofences.values().stream().map(st::geofenceJson).toList()));
        o.add("remoteRecords", Store.array(st.remoteRecords.values().stream().map(st::remoteJson).toList()));
        o.add("alertLogs", Store.array(st.alertLogs));
        o.add("suggestedPlaces", Store.array(st.suggestedPlaces));
        o.addProperty("firmwareMin", st.firmwareMin);
        o.addProperty("firmwareMax", st.firmwareMax);
        o.addProperty("minAppVersion", st.minAppVersion);
        return Reply.ok(o);
    }
}
