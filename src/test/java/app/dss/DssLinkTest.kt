/*
 * Runs DssCommandHandler and DssConnectionService against a DssServer started on port 7070 before
 * each test and stopped, with the link services, after it. Connected tests wait until the server
 * reports the account's email as logged in, then check stored microphone status, the add_mic
 * answer to an empty status reply, reply parsing and the dropped link after a failed keep-alive.
 */
package app.dss

import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import dss.DssServer
import host.HostRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The app's TCP link to the DSS: DssCommandHandler starts DssConnectionService, which logs in and keeps the link. */
@RunWith(HostRunner::class)
class DssLinkTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    private lateinit var dss: DssServer

    @Before
    fun start() {
        dss = DssServer.start(DSS, 7070, DssLink.ORIGIN)
    }

    @After
    fun stop() {
        DssLink.stopServices()
        dss.stop()
    }

    private fun connect() {
        DssCommandHandler.connectToDss(app, DSS, "127.0.0.1")
        // After connectToDss, runRequestedServices must return true; the wait then needs both the
        // app-side connected flag and a login seen by the server.
        assertTrue(DssLink.runRequestedServices())
        await { DssConnectionService.connected && dss.loggedInUser() != null }
        assertEquals(EMAIL, dss.loggedInUser())
    }

    @Test
    fun getStatusReplyStoresEachMicrophonesStatus() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        dss.addMicrophone("salon")
        dss.setMicStatus("1", "12")
        connect()
        val dao = VisualfyDatabase.getDatabase(app).microphoneDao()
        // Polls the stored microphones until exactly one has status 12, the value set on the
        // server before connecting; no add_mic is expected because the server already had a
        // microphone.
        await { runBlocking { dao.getMicrophones(DSS) }.singleOrNull()?.status == "12" }
        assertFalse(dss.commands().any { it.endsWith("@add_mic") })
    }

    @Test
    fun emptyStatusReplyIsAnsweredWithAddMic() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        connect()
        assertTrue(dss.awaitCommand("$DSS@add_mic", 5000))
        await { dss.microphones().keys == setOf("1") }
        // With no microphone on the server the status reply is empty, so the first four commands
        // are login with the email, get_info, get_status and add_mic.
        assertEquals(listOf("$DSS@login|user_id:$EMAIL", "$DSS@get_info", "$DSS@get_status", "$DSS@add_mic"), dss.commands().take(4))
    }

    @Test
    fun parsingSplitsCodeEventAndDataAndRefusesOtherLines() {
        // "$DSS@get_status|200|00,12" gives code 200, action get_status and microphones 00 and 12;
        // a non-numeric code or a line without that shape parses to null.
        val status = DssCommandHandler.parse("$DSS@get_status|200|00,12")!!
        assertEquals(200, status.statusCode)
        assertEquals("get_status", status.action)
        assertEquals(listOf("00", "12"), status.microphones.toList())
        assertTrue(DssCommandHandler.isEmptyStatusReply("$DSS@get_status|200"))
        assertFalse(DssCommandHandler.isEmptyStatusReply("$DSS@get_status|200|00"))
        assertFalse(DssCommandHandler.isEmptyStatusReply("$DSS@get_status|500"))
        assertEquals(null, DssCommandHandler.parse("$DSS@get_status|ok"))
        assertEquals(null, DssCommandHandler.parse("garbage"))
    }

    @Test
    fun aFailedKeepAliveClosesTheLink() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        dss.setKeepAliveCode(500)
        connect()
        // the first ping goes out 1 s after the link is up; a reply from 400 on drops the link
        assertTrue(dss.awaitCommand("@keep_alive", 5000))
        await { !DssConnectionService.connected && dss.connectionCount() == 0 }
        assertEquals(null, DssConnectionService.activeUserId)
    }
}
