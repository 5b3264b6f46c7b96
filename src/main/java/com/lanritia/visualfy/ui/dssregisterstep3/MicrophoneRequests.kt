package com.lanritia.visualfy.ui.dssregisterstep3

import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.DeviceRepository

/** addMicrophone with the values this screen may hold as null; a missing name or serial is sent empty. */
fun DeviceRepository.addMicrophone(
    serial: String, name: String?, micSerial: String?,
    success: (microphone: Microphone) -> Unit, failure: (Int, String) -> Unit
) = addMicrophone(serial, name ?: "", micSerial ?: "", success, failure)

/** setMicrophone for nullable values; the microphone serial is required and throws when null. */
fun DeviceRepository.setMicrophone(
    serial: String?, micSerial: String?, name: String?,
    success: (microphone: Microphone) -> Unit, failure: (Int, String) -> Unit
) = setMicrophone(serial!!, micSerial ?: "", name ?: "", success, failure)
