package app.obvilia

import com.lanritia.visualfy.models.Firmware
import com.lanritia.visualfy.repositories.DeviceRepository

/* DeviceRepository.getFirmwareVersion() read as a property (the stored firmware, "0" when none is stored). */
internal val DeviceRepository.firmwareVersion: Firmware get() = getFirmwareVersion() ?: Firmware("0", "0")

/** The snackbar's update action: ReminderClickListener kind 0 (hot update over the DSS link, else the no-connection alert). */
internal typealias UpdateClickListener = ReminderClickListener

/** The loaded profile goes to the presenter that syncs the invited device (app.ui.main.UserSaveHandler). */
internal typealias AuthFragment = app.ui.main.UserSaveHandler

/** A failed profile load goes to the same presenter's error dialog (app.ui.main.ErrorForwarder). */
internal typealias ProfileErrorCallback = app.ui.main.ErrorForwarder

/** Device.getDrawableOnStatus() read as a property (the status animation of the device card). */
internal val com.lanritia.visualfy.models.Device.drawableOnStatus get() = getDrawableOnStatus()

/** Firmware.isBelow for a device firmware that may be unknown (null is never below). */
internal fun Firmware.isBelow(firmware: String?): Boolean = firmware != null && isBelow(firmware)
