package com.lanritia.visualfy.ui

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.binding.SettingsViews
import com.google.gson.JsonObject
import dss.DssServer
import app.dss.compat.continueButton
import app.dss.compat.newAlertRecyclerView
import app.dss.compat.okGo
import app.listeners2.NewAlertAdapter
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.newalert.NewAlertActivity
import org.robolectric.Shadows.shadowOf

/**
 * Test side of the sound-alert jobs (new alert, ambiance check, recording, remote recording): the
 * logged-in user's DSS as the app stored it, and the new-alert screen driven as a user does.
 */
object SoundAlertStart {
    /** Rows of the new-alert list (row 0 is the header): Device.homeSounds in order. */
    const val FIRE = 1
    const val BELL_DOWN = 3

    /**
     * An account with its DSS [DSS] (microphone 1 "salon"), logged in and synced by the launcher;
     * with [dss] the stand-in DSS runs first (the app then keeps its local address).
     */
    fun loggedIn(dss: Boolean = false): DssServer? {
        LoggedInStart.account()
        val device = if (dss) DssServer.start(DSS, 7070, LoggedInStart.ORIGIN).also { it.addMicrophone("salon") } else null
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        while (shadowOf(app).nextStartedActivity != null) Unit   // the launcher's screens
        return device
    }

    /** The intent the new-alert screen opens for the sound's new alert on microphone 1. */
    fun newAlert(row: Int): Intent = nextScreen(chooseSound(newAlertScreen(), row))

    /** Waits (running the DSS link service the app starts) until the condition holds. */
    fun awaitLinked(condition: () -> Boolean) = await { DssLink.runRequestedServices(); condition() }

    /** The DSS as the app reads it from its database (with its microphones and alerts). */
    fun device(): Device = component.deviceRepository.get().getDevice(DSS)!!

    fun newAlertScreen(): NewAlertActivity =
        LoggedInStart.open(NewAlertActivity::class.java, Intent(app, NewAlertActivity::class.java).putExtra("device", device()))

    /** Taps the sound's row, "ok", the microphone at [mic] and "continue"; returns the screen. */
    fun chooseSound(screen: NewAlertActivity, row: Int, mic: Int = 0): NewAlertActivity {
        val views: SettingsViews = screen.binding
        (views.newAlertRecyclerView.findViewHolderForAdapterPosition(row) as NewAlertAdapter.SoundViewHolder)
            .binding.secondaryView.performClick()
        idle()
        views.okGo.performClick()
        idle()
        (views.list as RecyclerView).findViewHolderForAdapterPosition(mic)!!.itemView.performClick()
        idle()
        views.continueButton.binding.primaryView.performClick()
        return screen
    }

    /** The alert as the backend keeps it. */
    fun backendAlert(id: String): JsonObject = LoggedInStart.state()["devices"].asJsonArray
        .map { it.asJsonObject }.first { it["serial"].asString == DSS }["alerts"].asJsonArray
        .map { it.asJsonObject }.first { it["id"].asString == id }

    /** Waits for the next screen the activity starts. */
    fun nextScreen(activity: Activity): Intent {
        var next: Intent? = null
        await { next = next ?: shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }
}
