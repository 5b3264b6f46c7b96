/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): notification centre,
 * firmware version, sign-language videos (and their files), alert logs
 * (app/api2/NotificationApi, FirmwareApi, VideoApi, AlertLogApi).
 */
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Notification;
import backend.Store.User;
import backend.Store.Video;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

final class Misc {

    static void register(BackendServer s) {
        // notifications: offset/limit paging, "filter" = a status, "filters" = channel tags
        s.on("GET", "/api/v2/notifications/user/{email}", r -> {
            User u = r.self();
            String status = r.param("filter");
            String channels = r.param("filters");
            int offset = Integer.parseInt(r.param("offset") != null ? r.param("offset") : "0");
            int limit = Integer.parseInt(r.param("limit") != null ? r.param("limit") : "100");
            List<Notification> list = r.store.notifications.values().stream()
                    .filter(n -> n.email.equals(u.email))
                    .filter(n -> status == null || status.isEmpty() || status.equalsIgnoreCase(n.status)
                            || status.equals("unread") && n.status.equals("pending"))
                    .filter(n -> channels == null || channels.isEmpty() || n.channel != null && channels.contains(n.channel))
                    .sorted(Comparator.comparing((Notification n) -> n.createdAt).reversed())
                    .skip(offset).limit(limit).toList();
            return Reply.ok(Store.dataBean(Store.array(list.stream().map(r.store::notificationJson).toList())));
        });
        s.on("PUT", "/api/v2/notifications/user/{email}", r -> {
            User u = r.self();
            String status = status(r);
            r.store.notifications.values().stream().filter(n -> n.email.equals(u.email)
                    && !n.status.equals("archived")).forEach(n -> n.status = status);
            return Reply.ok();
        });
        s.on("PUT", "/api/v2/notifications/user/{email}/{notificationId}", r -> {
            User u = r.self();
            Notification n = r.store.notifications.get(r.var("notificationId"));
            if (n == null || !n.email.equals(u.email)) throw new HttpError(404, "unknown notification");
            n.status = status(r);
            return Reply.ok();
        });
        // firmware: {"data":{"items":[{"minFirmware":..,"maxFirmware":..}]}} whatever the app version asked for
        s.on("GET", "/api/v2/checkVersion/{versionNumber}", r -> {
            r.user();
            JsonObject f = new JsonObject();
            f.addProperty("min", r.store.firmwareMin);
            f.addProperty("max", r.store.firmwareMax);
            // the names the app's model reads (models/Firmware: minFirmware, maxFirmware)
            f.addProperty("minFirmware", r.store.firmwareMin);
            f.addProperty("maxFirmware", r.store.firmwareMax);
            JsonArray items = new JsonArray();
            items.add(f);
            return Reply.ok(Store.dataBean(items));
        });
        // videos: OldDataBean {"datas":[...],"total":n}; files are served from /files/videos/
        s.on("GET", "/api/v1/videos/android", r -> {
            r.user();
            JsonArray datas = new JsonArray();
            for (Video v : r.store.videos.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("key", v.key);
                o.addProperty("updatedAt", v.updatedAt);
                o.addProperty("description", v.description);
                o.addProperty("lang", v.lang);
                o.addProperty("url", fileUrl(r, v.lang, v.filename));
                o.add("path", com.google.gson.JsonNull.INSTANCE);
                o.addProperty("filename", v.filename);
                o.addProperty("downloaded", false);
                datas.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("datas", datas);
            o.addProperty("total", datas.size());
            return Reply.ok(o);
        });
        s.on("GET", "/api/v1/cloudfronts/video/lang/{language}/filename/{filename}", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("url", fileUrl(r, r.var("language"), r.var("filename")));
            o.addProperty("lang", r.var("language"));
            o.addProperty("filename", r.var("filename"));
            return Reply.ok(o);
        });
        s.on("GET", "/files/videos/{language}/{filename}", r ->
                Reply.bytes("video/mp4", videoBytes(r.var("language") + "/" + r.var("filename"))));
        s.on("POST", "/api/v1/alertlogs", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("email", r.user().email);
            r.form.forEach(o::addProperty);
            r.store.alertLogs.add(o);
            return Reply.json(201, new JsonObject());
        });
    }

    private static String status(Req r) {
        String status = r.require("status").toLowerCase();
        if (!List.of("pending", "read", "archived").contains(status)) throw new HttpError(400, "bad status " + status);
        return status;
    }

    static String fileUrl(Req r, String lang, String filename) {
        return r.origin() + "/files/videos/" + (lang == null ? "es" : lang) + "/" + filename;
    }

    /** Small stand-in bytes for a video: an MP4 "ftyp" box followed by filler derived from the name. */
    static byte[] videoBytes(String name) {
        byte[] head = "\0\0\0\u0018ftypisom\0\0\u0002\0isomiso2".getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[2048];
        System.arraycopy(head, 0, out, 0, head.length);
        int seed = name.hashCode();
        for (int i = head.length; i < out.length; i++) {
            seed = seed * 1103515245 + 12345;
            out[i] = (byte) (seed >>> 16);
        }
        return out;
    }
}
