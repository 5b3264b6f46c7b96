package app.obvilia

import com.lanritia.visualfy.models.Firmware
import com.lanritia.visualfy.repositories.DeviceRepository

/* DeviceRepository.getFirmwareVersion() read as a property (the stored firmware, "0" when none is stored). */
internal val DeviceRepository.firmwareVersion: Firmware get() = getFirmwareVersion() ?: Firmware("0", "0")
