package com.lanritia.visualfy.ui.settings

import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.services.VideoDownload

/* Members the settings screen calls under names the classes don't have. */

/** Adds (enable) or removes the building serial in the configured places, each serial once. */
internal fun SecurePreferences.addOrRemove(serial: String, enable: Boolean) {
    configuredSerialPlaces = if (enable) (configuredSerialPlaces + serial).distinct() else configuredSerialPlaces - serial
}

/** The reserved setting-video keys (VideoDownload.VideoKeys.isSettingKey). */
internal fun VideoDownload.Companion.isSettingKey(videoKey: String): Boolean = VideoDownload.VideoKeys.isSettingKey(videoKey)
