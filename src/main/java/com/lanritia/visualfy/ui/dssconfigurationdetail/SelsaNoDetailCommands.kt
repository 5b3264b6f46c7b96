package com.lanritia.visualfy.ui.dssconfigurationdetail

import androidx.appcompat.widget.Toolbar
import app.dss.DeviceConnector
import app.listeners3.ExtendedStateListener
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.MicrophoneRepository

/*
 * The detail screen first shows the connecting dialog with the listener that handles the reply
 * (showProgressDialog), then asks a repository for the command. A DSS command is sent through
 * DeviceConnector as the event "<command>|<nserial>" (RequestTask matches replies by the event
 * before "|"): onReset is the success, onPositionChanged the failure.
 */
private var pendingActivity: SelsaNoDetailActivity? = null
private var pendingListener: ExtendedStateListener? = null

fun SelsaNoDetailActivity.showProgressDialog(listener: ExtendedStateListener) {
    pendingActivity = this
    pendingListener = listener
    ToolbarActivity.showConnectingDialog(this)
}

fun SelsaNoDetailActivity.setupToolbar(toolbar: Toolbar) = setToolbar(toolbar)

private fun sendDssCommand(command: String, nserial: String) {
    val activity = pendingActivity ?: return
    DeviceConnector.Launcher.startDefault(activity, activity.deviceSerial, "$command|$nserial", pendingListener)
    pendingActivity = null
    pendingListener = null
}

/** Unlinks the microphone nserial from the DSS. */
fun DeviceRepository.deregisterMicrophone(nserial: String) = sendDssCommand("unlink_mic", nserial)

/** Resets the DSS (its own entry, nserial) to the unlinked state. */
fun DeviceRepository.resetDevice(nserial: String) = sendDssCommand("reset", nserial)

/** Moves the microphone nserial: the DSS forgets its position so it can be searched again. */
fun DeviceRepository.changeSoundPosition(nserial: String) = sendDssCommand("move_mic", nserial)

/** Moves the DSS itself to another location. */
fun DeviceRepository.changeDeviceLocation(nserial: String) = sendDssCommand("move_dss", nserial)

/** Deletes the microphone nserial from the DSS. */
fun MicrophoneRepository.unregisterMicrophone(nserial: String) = sendDssCommand("del_mic", nserial)

/** Unregisters the DSS serial from the server; the listener gets onReset or onPositionChanged. */
fun DeviceRepository.unregisterDevice(serial: String) {
    val listener = pendingListener
    pendingActivity = null
    pendingListener = null
    unregisterDevice(serial, { listener?.onReset() }, { code, _ -> listener?.onPositionChanged(code) })
}
