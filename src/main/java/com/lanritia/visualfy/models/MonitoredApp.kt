package com.lanritia.visualfy.models

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

import logging.Logger2 as Logger

import java.io.Serializable

/**
 * Model class for a monitored app.
 *
 * @param packageName App package name.
 * @param appName     App name.
 */
data class MonitoredApp(
    /**
     * Name of the package of an app that can be monitored.
     */
    var packageName: String,
    /**
     * Name of an app that can be monitored.
     */
    var appName: String
) : Serializable {
    /**
     * Gets an icon for a specific package.
     * @param context Context.
     * @return Icon, or null if it cannot be found.
     */
    fun getIcon(context: Context): Drawable? {
        return try {
            context.getPackageManager().getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            // The exception class name is used as the log tag, and the app name is added to the
            // message.
            Logger.log(
                e.javaClass.getName() + "-" + "getIcon",
                "Icon not found for: " + appName,
                e
            )
            // A package that is not installed gives null instead of throwing, so callers must
            // handle a missing icon.
            null
        }
    }

    /**
     * Tells if this app is a phone call.
     *
     * @return True if it is a phone call, false otherwise.
     */
    fun isPhoneCall(): Boolean {
        // Exact match. Only this package counts as a phone call.
        return packageName == "com.android.phone"
    }
}
