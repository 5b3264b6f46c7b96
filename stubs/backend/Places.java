/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): accessible buildings
 * ("places"), their alerts, subscriptions, appointments (tickets and the shared ID) and
 * geofences (app/api2/BuildingApi, GeofenceApi; BuildingRepository, TicketRepository,
 * GeofenceRepository).
 */
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Alert;
import backend.Store.Building;
import backend.Store.Geofence;
import backend.Store.Ticket;
import backend.Store.User;
import backend.Store.UserBuilding;
import com.google.gson.JsonObject;

import java.time.Instant;

final class Places {

    static void register(BackendServer s) {
        s.on("GET", "/api/v1/buildings/{serial}", r -> {
            r.user();
            return Reply.ok(r.store.buildingJson(r.store.building(r.var("serial"))));
        });
        s.on("POST", "/api/v2/buildings/accessibility", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("email", r.user().email);
            o.addProperty("coordinates", r.require("coordinates"));
            r.store.suggestedPlaces.add(o);
            return Reply.ok();
        });
        s.on("PUT", "/api/v2/buildings/{serial}/user", Places::subscribe);
        s.on("PUT", "/api/v2/buildings/{serial}/alerts/{alertId}/hide", Places::hideAlert);
        s.on("PUT", "/api/v2/buildings/{serial}/user/{email}/hide", r -> {
            User u = r.self();
            UserBuilding link = link(r, u);
            link.alertsHidden = r.flag("hide", false);
            touch(r.store.buildings.get(r.var("serial")));
            return Reply.ok();
        });
        s.on("POST", "/api/v2/buildings/{serial}/appointment/{type}", r -> appointment(r, true));
        s.on("DELETE", "/api/v2/buildings/{serial}/appointment/{type}", r -> appointment(r, false));
        // geofences
        s.on("GET", "/api/v2/geofences", r -> {
            r.user();
            boolean onlyActive = String.valueOf(r.param("filters")).replace(" ", "").contains("\"active\",\"operator\":\"=\",\"value\":\"true\"");
            return Reply.ok(Store.dataBean(Store.array(r.store.geofences.values().stream()
                    .filter(g -> g.active || !onlyActive).map(r.store::geofenceJson).toList())));
        });
        s.on("PUT", "/api/v2/geofences/{geofenceId}/{email}", r -> {
            User u = r.self();
            Geofence g = r.store.geofences.get(r.var("geofenceId"));
            if (g == null) throw new HttpError(404, "unknown geofence");
            boolean inside = r.flag("inside", false);
            if (inside) g.inside.add(u.email);
            else g.inside.remove(u.email);
            UserBuilding link = u.buildings.get(g.serial);
            if (link != null) link.insideGeofence = inside;
            return Reply.ok(r.store.geofenceJson(g));
        });
    }

    static void touch(Building b) {
        if (b != null) b.updatedAt = Instant.now();
    }

    private static UserBuilding link(Req r, User u) {
        r.store.building(r.var("serial"));
        UserBuilding link = u.buildings.get(r.var("serial"));
        if (link == null) throw new HttpError(403, "not subscribed to " + r.var("serial"));
        return link;
    }

    /**
     * Subscribes ("remove"=false) or unsubscribes "user" (NewPlacesSubscriptionActivity): 404
     * unknown serial, 407 a DSS with no owner, 408 a registered DSS, 409 already subscribed.
     */
    private static Reply subscribe(Req r) {
        User caller = r.user();
        String serial = r.var("serial");
        String email = r.param("user", "email");
        User u = email == null ? caller : r.store.user(email);
        if (!u.email.equals(caller.email)) throw new HttpError(403, "not your account");
        boolean remove = r.flag("remove", false);
        if (!r.store.buildings.containsKey(serial)) {
            Store.Device d = r.store.devices.get(serial);
            if (d == null) throw new HttpError(404, "unknown place " + serial);
            throw new HttpError(d.owner == null ? 407 : 408, "serial is a home device");
        }
        if (remove) {
            if (u.buildings.remove(serial) == null) throw new HttpError(404, "not subscribed");
            return Reply.ok();
        }
        if (u.buildings.containsKey(serial)) throw new HttpError(409, "already subscribed");
        u.buildings.put(serial, new UserBuilding());
        return Reply.ok(r.store.buildingJson(r.store.building(serial)));
    }

    /** Switches one place alert for the user: "remove"=true removes the hide (the app sends enabled). */
    private static Reply hideAlert(Req r) {
        User caller = r.user();
        String email = r.param("email", "user");
        if (email != null && !email.equalsIgnoreCase(caller.email)) throw new HttpError(403, "not your account");
        link(r, caller);
        Building b = r.store.building(r.var("serial"));
        Alert a = b.alerts.get(r.var("alertId"));
        if (a == null) throw new HttpError(404, "unknown alert");
        boolean show = r.has("remove") ? r.flag("remove", false) : !r.flag("hide", true);
        if (show) a.hiddenFor.remove(caller.email);
        else a.hiddenFor.add(caller.email);
        touch(b);
        return Reply.ok();
    }

    /**
     * type "ticket": adds or removes a ticket ("ticket", "ticketDate" dd/MM/yyyy or epoch millis),
     * answered pending; type "dni": shares or revokes the user's ID with the place.
     */
    private static Reply appointment(Req r, boolean add) {
        User u = r.user();
        Building b = r.store.building(r.var("serial"));
        String type = r.var("type").toLowerCase();
        switch (type) {
            case "ticket" -> {
                String number = r.require("ticket");
                if (add) {
                    Ticket t = new Ticket();
                    t.number = number;
                    t.building = b.serial;
                    t.date = parseDate(r.param("ticketDate"));
                    u.tickets.removeIf(x -> x.building.equals(b.serial) && x.number.equals(number));
                    u.tickets.add(t);
                    return Reply.json(201, r.store.ticketJson(t));
                }
                if (!u.tickets.removeIf(x -> x.building.equals(b.serial) && x.number.equals(number))) {
                    throw new HttpError(404, "unknown ticket");
                }
                return Reply.ok();
            }
            case "dni", "id" -> {
                if (add) u.sharedIdWith.add(b.serial);
                else if (!u.sharedIdWith.remove(b.serial)) throw new HttpError(404, "ID not shared");
                return Reply.ok();
            }
            default -> throw new HttpError(404, "unknown appointment type " + type);
        }
    }

    static long parseDate(String s) {
        if (s == null || s.isEmpty()) return System.currentTimeMillis();
        if (s.matches("\\d+")) return Long.parseLong(s);
        try {
            String[] p = s.split("/");
            if (p.length == 3) {
                return java.time.LocalDate.of(Integer.parseInt(p[2].trim()), Integer.parseInt(p[1].trim()),
                        Integer.parseInt(p[0].trim())).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
            }
            if (s.length() >= 10 && s.substring(0, 10).matches("\\d{4}-\\d{2}-\\d{2}")) {
                return java.time.LocalDate.parse(s.substring(0, 10)).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
            }
            return Instant.parse(s).toEpochMilli();
        } catch (RuntimeException e) {
            throw new HttpError(400, "bad ticketDate " + s);
        }
    }
}
