/*
 * Builds Firebase RemoteMessages with a channel id, data pairs and an optional notification part,
 * and passes them to Notification.map with a package name. Each test then checks which model ends
 * up in data. The last part of the package picks the model or sound name, the channel id picks the
 * channel, and a missing required key gives null data. The last test also maps a Bundle of extras,
 * the form a shown notification carries its payload in.
 */
package com.lanritia.visualfy.models

import android.os.Bundle
import app.hue.alert.ApprovalStatus
import com.google.firebase.messaging.RemoteMessage
import com.lanritia.visualfy.db.model.SitumGeofence
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The push payloads' mapping (Notification.map and getData), channel by channel. */
@RunWith(HostRunner::class)
class NotificationMappingTest {
    /**
     * Data comes as alternating key and value strings; a notification part is attached only if a
     * title or a body is given.
     */
    private fun push(packageName: String, channel: String?, vararg data: String, title: String? = "T", body: String? = "B"): Notification {
        val b = RemoteMessage.Builder("sender")
        if (channel != null) b.addData("android_channel_id", channel)
        // chunked(2) pairs each key with the value after it; a lone trailing key would throw in
        // the destructuring, so the pairs must be complete.
        data.toList().chunked(2).forEach { (k, v) -> b.addData(k, v) }
        if (title != null || body != null) b.setNotification(RemoteMessage.Notification(title, body))
        return Notification.map(packageName, b.build())
    }

    @Test
    fun invitationStatusIsThePackagesLastPart() {
        // The package ends in approved, which the assertion below expects as APPROVED.
        val approved = push("com.visualfy.invitation.approved", "nc_filter_invitation", "serial", "S1",
            "email", "luis@visualfy.local", "firstName", "Luis").data as Invitation
        assertEquals(ApprovalStatus.APPROVED, approved.status)
        assertEquals("S1", approved.serial)
        assertEquals("Luis", approved.firstName)
        // An unknown status gives null data, and so does a pending invitation that has only a
        // serial.
        assertNull(push("com.visualfy.invitation.unknown", "nc_Filter_Invitation", "serial", "S1", "email", "e@x").data)
        assertNull(push("com.visualfy.invitation.pending", "nc_Filter_Invitation", "serial", "S1").data)
    }

    @Test
    fun trainingResultSetsTheSoundsState() {
        // trained set to true gives the status finished; trained set to false, below, gives failed
        // with samples reset to 0.
        val done = (push("com.visualfy.training", "nc_Filter_Training", "serial", "S1", "id_alert", "a1",
            "sound", "bell_down", "trained", "true").data as Alert<*>).sound as Sound
        assertEquals("finished", done.status)
        assertTrue(done.trained)
        val failed = (push("com.visualfy.training", "nc_Filter_Training", "serial", "S1", "id_alert", "a1",
            "sound", "bell_down", "trained", "false").data as Alert<*>).sound as Sound
        assertEquals("failed", failed.status)
        assertEquals(0, failed.samples)
        // Without id_alert the training push carries no model.
        assertNull(push("com.visualfy.training", "nc_Filter_Training", "serial", "S1", "sound", "bell_down", "trained", "true").data)
    }

    @Test
    fun homeAlertWithoutAStoredAlertIsTheSoundNamedByThePackage() {
        // No alert with this id is stored, so the alert is built with the package's last part as
        // the sound name, and title and message come from the data keys.
        val alert = push("com.visualfy.bell_down", "nc_Filter_Home", "serial", "S1", "title", "Timbre",
            "message", "Suena").data as NotificationAlert
        assertEquals("Timbre", alert.title)
        assertEquals("Suena", alert.body)
        assertEquals("bell_down", alert.alert!!.sound!!.name)
    }

    @Test
    fun placesPayloadsByPackage() {
        assertTrue(push("com.visualfy.welcome", "nc_Filter_Places", "serial", "P1").data is UserBuilding)
        val geofence = push("com.visualfy.geofence", "nc_Filter_Places_HIGH", "serial", "P1", "title", "Museo",
            "message", "Bienvenida").data as Geofence
        assertEquals("P1", geofence.serial)
        // A geofence push with a title but no message gives null data.
        assertNull(push("com.visualfy.geofence", "nc_Filter_Places", "serial", "P1", "title", "Museo").data)
        // The situm_restricted package gives a SitumGeofence marked as restricted.
        assertTrue((push("com.visualfy.situm_restricted", "nc_Filter_Places", "serial", "P1", "htmlDescription", "<p>x</p>")
            .data as SitumGeofence).isRestricted)
        // Data values are all strings, and duration "7" and flash "true" must come out as the
        // alert's number and flag.
        val alert = (push("com.visualfy.fire", "nc_Filter_Places_MAX", "serial", "P1", "color", "F44336",
            "duration", "7", "flash", "true").data as NotificationAlert).alert!!
        assertEquals("fire", alert.sound!!.name)
        assertEquals("F44336", alert.color)
        assertEquals(7, alert.duration)
        assertTrue(alert.flash)
    }

    @Test
    fun noticesPreferTheIncidenceOverAnUpdate() {
        // With both incidenceType and update present, the Incidence wins; with update alone,
        // below, the payload is a UserDevice carrying the firmware update.
        assertEquals("11M01", (push("com.visualfy.notice", "nc_Filter_Notices", "serial", "S1", "incidenceType", "11M01",
            "update", "2.0.0").data as Incidence).getIncidenceType())
        val update = push("com.visualfy.notice", "nc_Filter_Notices", "serial", "S1", "update", "2.0.0").data as UserDevice
        assertEquals("2.0.0", update.device.firmwareUpdate)
    }

    @Test
    fun messageParts() {
        // the notification part needs a title and a body; without any title the push is silent
        val noBody = push("com.visualfy.notice", "nc_Filter_Notices", "serial", "S1", body = null)
        assertNull(noBody.messageNotification)
        assertTrue(noBody.isSilentPush)
        // The default title and body are both set, so this push is not silent.
        assertFalse(push("com.visualfy.notice", "nc_Filter_Notices", "serial", "S1").isSilentPush)
        // without a channel id the default channel carries no model; without a serial no channel does
        val plain = push("com.visualfy.welcome", null, "serial", "P1")
        // A null channel id falls back to Channel.DEFAULT, which carries no model even when a
        // serial is present.
        assertEquals(Channel.DEFAULT, plain.channel)
        assertNull(plain.data)
        // No serial: null data, even on a channel that otherwise maps welcome pushes.
        assertNull(push("com.visualfy.welcome", "nc_Filter_Places").data)
        // a shown push's extras (MainActivity's deep link): string values only, title and message as the notification part
        val extras = Bundle().apply {
            putString("android_channel_id", "nc_Filter_Notices"); putString("serial", "S1")
            putString("incidenceType", "11M01"); putInt("notification_id", 5)
            putString("title", "Aviso"); putString("message", "Sin señal")
        }
        val shown = Notification.map("com.visualfy.notice", extras)
        assertEquals("", shown.id)
        // The title extra is read back as the notification's title.
        assertEquals("Aviso", shown.getNotificationTitle())
        assertTrue(shown.data is Incidence)
    }
}
