package com.lanritia.visualfy.ui.dssconfigurationdetail

import androidx.appcompat.widget.Toolbar
import app.dss.DeviceConnector
import app.listeners3.ExtendedStateListener
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.MicrophoneRepository

/*
 * The detail screen first shows the connecting dialog with the listener that handles the reply
 * (showProgressDialog), then checks through DeviceConnector that the DSS answers on the local link
 * (keep_alive, no further command: the DSS protocol has none for these actions): onReset is the
 * success (the screen then asks to confirm and opens NortaVo, MivoFen or the move screens),
 * onPositionChanged the failure.
 */
private var pendingActivity: SelsaNoDetailActivity? = null
private var pendingListener: ExtendedStateListener? = null

fun SelsaNoDetailActivity.showProgressDialog(listener: ExtendedStateListener) {
    pendingActivity = this
    pendingListener = listener
    ToolbarActivity.showConnectingDialog(this)
}

fun SelsaNoDetailActivity.setupToolbar(toolbar: Toolbar) = setToolbar(toolbar)

private fun checkDss() {
    val activity = pendingActivity ?: return
    val listener = pendingListener ?: return
    DeviceConnector.Launcher.startWithoutLocalIp(activity, activity.deviceSerial, listener)
    pendingActivity = null
    pendingListener = null
}

/** Before unregistering the microphone nserial (NortaVo). */
fun DeviceRepository.deregisterMicrophone(@Suppress("UNUSED_PARAMETER") nserial: String) = checkDss()

/** Before unregistering the DSS (MivoFen). */
fun DeviceRepository.resetDevice(@Suppress("UNUSED_PARAMETER") nserial: String) = checkDss()

/** Before searching the microphone nserial. */
fun DeviceRepository.changeSoundPosition(@Suppress("UNUSED_PARAMETER") nserial: String) = checkDss()

/** Before searching (blinking) the DSS itself. */
fun DeviceRepository.changeDeviceLocation(@Suppress("UNUSED_PARAMETER") nserial: String) = checkDss()

/** Before unregistering the microphone nserial (NortaVo). */
fun MicrophoneRepository.unregisterMicrophone(@Suppress("UNUSED_PARAMETER") nserial: String) = checkDss()

/** Before unregistering the DSS serial (MivoFen does the unregistering). */
fun DeviceRepository.unregisterDevice(@Suppress("UNUSED_PARAMETER") serial: String) = checkDss()
