package com.lanritia.visualfy.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.idle
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/**
 * Test side of the local link to a DSS: the host runs the DssConnectionService the app starts
 * (Robolectric records startService without creating the service, the system would create it).
 */
object DssLink {
    const val ORIGIN = "http://localhost:57695"
    private var service: ServiceController<DssConnectionService>? = null
    private var starts = 0

    /**
     * Passes every start of DssConnectionService the app asked for since the last call to the one
     * service instance (created on the first), as the system does; true when there was one.
     */
    fun runRequestedServices(): Boolean {
        var any = false
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return any
            if (intent.component?.className != DssConnectionService::class.java.name) continue
            val running = service
            service = if (running == null) Robolectric.buildService(DssConnectionService::class.java, intent).create().startCommand(0, ++starts)
                else running.withIntent(intent).startCommand(0, ++starts)
            any = true
        }
    }

    /** The running service (created by runRequestedServices), or null. */
    fun service(): DssConnectionService? = service?.get()

    /** Destroys the service run here (its socket closes) and clears the process-wide link state. */
    fun stopServices() {
        service?.let { runCatching { it.destroy() } }
        service = null
        DssConnectionService.connected = false
        DssConnectionService.activeUserId = null
    }

    /** The phone is on a Wi-Fi network (the registration screens require it). */
    fun wifiOn() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** Lets the main looper's clock run on by the given seconds (delayed polls), then idles. */
    fun advance(seconds: Long) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        idle()
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** Types the text into the latest dialog's input field and presses its positive button. */
    fun answerInputDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText(text)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Presses the positive button of the latest dialog. */
    fun acceptDialog() {
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }
}
