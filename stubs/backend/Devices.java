/*
 * Part of the stand-in for the Visualfy REST backend (see BackendServer): DSS devices, their
 * microphones, sound alerts, users and invitations, Hue lights ("zalvemex"), vibrations and the
 * remote (doorbell) recording (app/api2/DeviceApi, InvitationApi, HueLightApi, VibrationApi,
 * RemoteApi; repositories DeviceRepository*, InvitationRepository, HueLightRepository,
 * RemoteRepository).
 */
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Alert;
import backend.Store.Device;
import backend.Store.HueLight;
import backend.Store.Invitation;
import backend.Store.Microphone;
import backend.Store.RemoteRecord;
import backend.Store.User;
import backend.Store.Vibration;
import com.google.gson.JsonObject;

import java.util.Arrays;

final class Devices {

    static void register(BackendServer s) {
        s.on("GET", "/api/v1/devices/{serial}", r -> Reply.ok(r.store.deviceJson(member(r), r.user().email)));
        s.on("PUT", "/api/v1/devices/{serial}", r -> {
            Device d = member(r);
            if (r.has("description")) d.description = r.param("description");
            return Reply.ok(r.store.deviceJson(d, r.user().email));
        });
        s.on("POST", "/api/v2/devices/{serial}/register", Devices::registerDevice);
        s.on("DELETE", "/api/v1/devices/{serial}/unregister", Devices::unregister);
        s.on("PUT", "/api/v1/devices/{serial}/deleteUser", Devices::deleteUser);
        s.on("PUT", "/api/v1/devices/{serial}/downloadFirmware", r -> {
            Device d = member(r);
            d.firmwareDownloadRequested = true;   // the DSS reports its new firmware via /internal/devices
            return Reply.ok();
        });
        // microphones
        s.on("POST", "/api/v1/devices/{serial}/microphones", r -> {
            Device d = member(r);
            String nserial = r.require("nserial");
            Microphone m = d.microphones.computeIfAbsent(nserial, k -> newMic(d, k));
            m.name = r.param("name");
            return Reply.json(201, r.store.micJson(m));
        });
        s.on("PUT", "/api/v1/devices/{serial}/microphones/{micSerial}", r -> {
            Microphone m = mic(member(r), r.var("micSerial"));
            if (r.has("name")) m.name = r.param("name");
            if (r.has("mute")) m.mute = r.flag("mute", false);
            return Reply.ok(r.store.micJson(m));
        });
        s.on("DELETE", "/api/v1/devices/{serial}/microphones/{micSerial}", r -> {
            Device d = member(r);
            mic(d, r.var("micSerial"));
            d.microphones.remove(r.var("micSerial"));
            d.alerts.values().forEach(a -> a.microphones.remove(r.var("micSerial")));
            return Reply.ok();
        });
        // alerts
        s.on("POST", "/api/v1/devices/{serial}/alerts", Devices::createAlert);
        s.on("PUT", "/api/v1/devices/{serial}/alert/{alertId}", r -> {
            Device d = member(r);
            Alert a = r.store.deviceAlert(d, r.var("alertId"));
            apply(r, a);
            return Reply.ok(r.store.alertJson(a, r.user().email, d));
        });
        s.on("DELETE", "/api/v1/devices/{serial}/alert/{alertId}", r -> {
            Device d = member(r);
            r.store.deviceAlert(d, r.var("alertId"));
            d.alerts.remove(r.var("alertId"));
            return Reply.ok();
        });
        s.on("PUT", "/api/v1/devices/{serial}/alerts/{alertType}/hide", Devices::hide);
        // invitations
        s.on("POST", "/api/v1/invitations/sendNotificationToOwner/{serial}/{email}", Devices::invite);
        s.on("PUT", "/api/v1/invitations/invitationStatus/{serial}", Devices::answerInvitation);
        // Hue lights
        s.on("POST", "/api/v2/zalvemex", r -> {
            Device d = member(r, r.require("serial"));
            HueLight h = d.zalvemex.computeIfAbsent(r.require("id"), k -> new HueLight());
            h.id = r.param("id");
            h.serial = d.serial;
            h.name = r.param("name") != null ? r.param("name") : "Hue " + h.id;
            h.isColor = r.flag("isColor", true);
            return Reply.ok();
        });
        s.on("PUT", "/api/v2/zalvemex/{serial}/{id}", r -> {
            Device d = member(r);
            if (!d.zalvemex.containsKey(r.var("id"))) throw new HttpError(404, "unknown light");
            Alert a = r.store.deviceAlert(d, r.require("alert"));
            if (r.flag("association", true)) a.lights.add(r.var("id"));
            else a.lights.remove(r.var("id"));
            return Reply.ok();
        });
        s.on("DELETE", "/api/v2/zalvemex/{serial}/bridge/delete", r -> {
            Device d = member(r);
            d.zalvemex.clear();
            d.alerts.values().forEach(a -> a.lights.clear());
            return Reply.ok();
        });
        // vibrations
        s.on("PUT", "/api/v1/vibrations/{id}", Devices::vibration);
        // remote recording (doorbell): the stand-in DSS settles the statuses through /internal/
        s.on("POST", "/api/v1/remote/checkAmbience", r -> {
            RemoteRecord rec = remote(r, null);
            rec.sound = r.require("sound", "alert");
            rec.ambienceStatus = "pending";
            return Reply.ok(r.store.remoteJson(rec));
        });
        s.on("GET", "/api/v1/remote/{code}/{micSerial}", r -> {
            r.user();
            RemoteRecord rec = r.store.remoteRecords.get(r.var("code"));
            if (rec == null || !r.var("micSerial").equals(rec.microphone)) throw new HttpError(404, "unknown record");
            return Reply.ok(r.store.remoteJson(rec));
        });
        s.on("POST", "/api/v1/remote/remoteRecord", r -> {
            RemoteRecord rec = remote(r, r.param("code"));
            rec.sound = r.require("alert", "sound");
            rec.recordStatus = "pending";
            return Reply.ok(r.store.remoteJson(rec));
        });
    }

    static Device member(Req r) {
        return member(r, r.var("serial"));
    }

    static Device member(Req r, String serial) {
        return r.store.memberDevice(serial, r.user());
    }

    static Device owned(Req r) {
        User u = r.user();
        Device d = r.store.device(r.var("serial"));
        if (!u.email.equals(d.owner)) throw new HttpError(403, "not the owner");
        return d;
    }

    static Microphone newMic(Device d, String nserial) {
        Microphone m = new Microphone();
        m.nserial = nserial;
        m.serial = d.serial;
        return m;
    }

    static Microphone mic(Device d, String nserial) {
        Microphone m = d.microphones.get(nserial);
        if (m == null) throw new HttpError(404, "unknown microphone " + nserial);
        return m;
    }

    /** Owner registration: 409 when the device already has an owner (dss_has_owner). */
    private static Reply registerDevice(Req r) {
        User u = r.user();
        String serial = r.var("serial");
        Device d = r.store.devices.get(serial);
        if (d == null) {
            // a factory-fresh DSS the backend has not heard of yet
            if (!Store.DSS_SERIAL.matcher(serial).matches()) throw new HttpError(404, "unknown device");
            d = Internal.newDevice(r.store, serial);
        }
        if (d.owner != null) throw new HttpError(409, "device has an owner");
        d.owner = u.email;
        d.users.put(u.email, "owner");
        if (d.description == null) d.description = "DSS";
        return Reply.ok();
    }

    /** The owner forgets the whole device (users, alerts, mics); a user only leaves it. */
    private static Reply unregister(Req r) {
        User u = r.user();
        Device d = member(r);
        if (u.email.equals(d.owner)) {
            d.owner = null;
            d.users.clear();
            d.invitations.clear();
            d.alerts.clear();
            d.zalvemex.clear();
            d.description = null;
        } else {
            d.users.remove(u.email);
        }
        return Reply.ok();
    }

    private static Reply deleteUser(Req r) {
        User u = r.user();
        Device d = member(r);
        String email = r.require("user", "email").toLowerCase();
        if (!u.email.equals(d.owner) && !u.email.equals(email)) throw new HttpError(403, "not the owner");
        if (email.equals(d.owner)) throw new HttpError(403, "the owner cannot be removed");
        if (d.users.remove(email) == null && d.invitations.remove(email) == null) throw new HttpError(404, "not a user");
        return Reply.ok();
    }

    /** Creates a sound alert (AppConstants.buildAlertParams + "microphones"); 409 sound already there. */
    private static Reply createAlert(Req r) {
        Device d = member(r);
        String sound = r.require("sound");
        if (d.alerts.values().stream().anyMatch(a -> sound.equals(a.soundName))) {
            throw new HttpError(409, "sound already added");
        }
        Alert a = new Alert();
        a.serial = d.serial;
        a.soundName = sound;
        a.vibration = new Vibration();
        a.vibration.alertId = a.id;
        apply(r, a);
        d.alerts.put(a.id, a);
        return Reply.json(201, r.store.alertJson(a, r.user().email, d));
    }

    /** Copies the alert fields the app sends (see AppConstants.buildAlertParams). */
    static void apply(Req r, Alert a) {
        if (r.has("color")) a.color = r.param("color");
        if (r.has("duration")) a.duration = Integer.parseInt(r.param("duration").trim());
        a.colorScreen = r.flag("colorScreen", a.colorScreen);
        a.flash = r.flag("flash", a.flash);
        a.persistent = r.flag("persistent", a.persistent);
        a.blink = r.flag("blink", a.blink);
        a.blinkScreen = r.flag("blinkScreen", a.blinkScreen);
        a.push = r.flag("push", a.push);
        a.repeat = r.flag("repeat", a.repeat);
        if (r.has("microphones")) {
            a.microphones.clear();
            Arrays.stream(r.param("microphones").split("[,;\\[\\]\" ]+"))
                    .filter(x -> !x.isEmpty()).forEach(a.microphones::add);
        }
    }

    /**
     * Hides the device's alert of that sound for the caller until "duration", an epoch time in
     * seconds as the app sends it (AlertDialogOnClickListener: now + one year); "0" shows it again.
     */
    private static Reply hide(Req r) {
        User u = r.user();
        Device d = member(r);
        String type = r.var("alertType");
        Alert a = d.alerts.values().stream()
                .filter(x -> type.equals(x.soundName) || type.equals(x.id)).findFirst()
                .orElseThrow(() -> new HttpError(404, "no alert " + type));
        long until = Long.parseLong(r.param("duration") == null ? "0" : r.param("duration").trim());
        if (until > 0) a.hideUntil.put(u.email, until);
        else a.hideUntil.remove(u.email);
        return Reply.ok(r.store.alertJson(a, u.email, d));
    }

    /**
     * A guest asks the owner for access (DssRegisterStep1 ErrorDialogHandler): 406 unknown serial,
     * 424 the serial is a place, 407 no owner yet, 409 already a user, 404 already invited.
     */
    private static Reply invite(Req r) {
        User u = r.user();
        String serial = r.var("serial");
        String email = r.var("email").toLowerCase();
        if (!email.equals(u.email)) throw new HttpError(403, "not your account");
        if (r.store.buildings.containsKey(serial)) throw new HttpError(424, "serial is a place");
        Device d = r.store.devices.get(serial);
        if (d == null) throw new HttpError(406, "unknown device");
        if (d.owner == null) throw new HttpError(407, "device not registered");
        if (d.users.containsKey(email)) throw new HttpError(409, "already a user");
        Invitation existing = d.invitations.get(email);
        if (existing != null && existing.status.equals("pending")) throw new HttpError(404, "invitation already sent");
        Invitation i = new Invitation();
        i.serial = serial;
        i.email = email;
        i.firstName = u.firstName;
        d.invitations.put(email, i);
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("firstName", u.firstName);
        r.store.addNotification(d.owner, serial, "nc_Filter_Invitation", "com.visualfy.invitation.pending",
                "Invitation", email + " asks to join " + serial, data);
        return Reply.ok(r.store.invitationJson(i));
    }

    /** The owner approves or rejects ("status") the request of "user"; 404 when none is pending. */
    private static Reply answerInvitation(Req r) {
        Device d = owned(r);
        String email = r.require("user", "email").toLowerCase();
        String status = r.require("status").toLowerCase();
        if (!status.equals("approved") && !status.equals("rejected")) throw new HttpError(400, "bad status");
        Invitation i = d.invitations.get(email);
        if (i == null || !i.status.equals("pending")) throw new HttpError(404, "no pending invitation");
        i.status = status;
        d.invitations.remove(email);
        if (status.equals("approved")) d.users.put(email, "user");
        JsonObject data = new JsonObject();
        data.addProperty("email", email);
        data.addProperty("firstName", i.firstName);
        r.store.addNotification(email, d.serial, "nc_Filter_Invitation", "com.visualfy.invitation." + status,
                "Invitation", "Your request for " + d.serial + " was " + status, data);
        return Reply.ok();
    }

    private static Reply vibration(Req r) {
        User u = r.user();
        for (Device d : r.store.devices.values()) {
            if (!d.users.containsKey(u.email)) continue;
            for (Alert a : d.alerts.values()) {
                Vibration v = a.vibration;
                if (v == null || !v.id.equals(r.var("id"))) continue;
                if (r.has("type")) v.type = r.param("type");
                if (r.has("name")) v.name = r.param("name");
                if (r.has("pattern")) v.pattern = r.param("pattern");
                v.active = r.flag("active", v.active);
                return Reply.ok(r.store.vibrationJson(v));
            }
        }
        throw new HttpError(404, "unknown vibration");
    }

    private static RemoteRecord remote(Req r, String code) {
        Device d = member(r, r.require("serial"));
        String micSerial = r.require("microphone");
        mic(d, micSerial);
        RemoteRecord rec = code != null ? r.store.remoteRecords.get(code) : null;
        if (rec == null) {
            rec = new RemoteRecord();
            rec.code = code != null ? code : Store.newId();
            r.store.remoteRecords.put(rec.code, rec);
        }
        rec.serial = d.serial;
        rec.microphone = micSerial;
        return rec;
    }
}
