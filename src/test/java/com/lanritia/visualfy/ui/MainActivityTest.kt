package com.lanritia.visualfy.ui

import backend.BackendServer
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.account
import com.lanritia.visualfy.ui.LoggedInStart.logIn
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.LoggedInStart.startFromLauncher
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(HostRunner::class)
class MainActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        server = BackendServer.start(57695)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun showsTheUsersDevicesWithTheirAlerts() {
        account()
        logIn()
        val next = startFromLauncher()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        LoggedInStart.idle()
        println("DEVICES " + main.viewModel.deviceRepository.mainDevices.map { it.serial })
        dump(main.window.decorView, "")
    }

    private fun dump(v: android.view.View, indent: String) {
        val text = (v as? android.widget.TextView)?.text
        println(indent + v.javaClass.simpleName + " " + (try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "" }) + " shown=" + v.isShown + " " + (text ?: ""))
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent ")
    }
}
