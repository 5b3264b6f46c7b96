package com.lanritia.visualfy.ui.settings

import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.services.VideoDownload

/* Members the settings screen calls under names the classes don't have. */

/**
 * Keeps the building serial in the configured places, the buildings to restore, once its automatic
 * alerts were turned off (each serial once), and drops it once they are on again.
 */
internal fun SecurePreferences.addOrRemove(serial: String, enable: Boolean) {
    configuredSerialPlaces = if (enable) configuredSerialPlaces - serial else (configuredSerialPlaces + serial).distinct()
}

/** The reserved setting-video keys (VideoDownload.VideoKeys.isSettingKey). */
internal fun VideoDownload.Companion.isSettingKey(videoKey: String): Boolean = VideoDownload.VideoKeys.isSettingKey(videoKey)
