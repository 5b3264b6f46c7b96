/*
 * Builds, once at construction, a flat list of the devices to show on the about screen. Each main
 * device from the repository gives one entry marked as DSS, followed by one entry for each of its
 * microphones. The list is exposed read-only as devices.
 */
package com.lanritia.visualfy.ui.about

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanritia.visualfy.models.AboutDevice
import com.lanritia.visualfy.repositories.DeviceRepository

class AboutViewModel(
    application: Application,
    deviceRepository: DeviceRepository
) : AndroidViewModel(application) {

    private val mutableDevices = MutableLiveData<List<AboutDevice>>()
    val devices: LiveData<List<AboutDevice>> = mutableDevices

    init {
        // The list is filled once here, so later changes in the repository do not reach it.
        mutableDevices.value = buildList {
            for (it in deviceRepository.mainDevices) {
                add(
                    AboutDevice(
                        serial = it.serial,
                        version = it.firmware,
                        nameDevice = it.description,
                        isDSS = true
                    )
                )

                // Only entries whose isMicrophone is true are added, named through getNameLocale;
                // for example, a main device with three such entries, two of them microphones,
                // gives three items.
                addAll(
                    it.microphones.filter { microphone ->
                        microphone.isMicrophone
                    }.map { microphone ->
                        AboutDevice(
                            serial = microphone.serial,
                            version = microphone.firmware,
                            nameDevice = microphone.getNameLocale(application.applicationContext),
                            isDSS = false
                        )
                    }
                )
            }
        }
    }
}
