/*
 * Builds the device and installation details sent to the server: a brand, a model text and a
 * per-install id, with the locale and SDK level read fresh on each access. loadUserInfo gets
 * device details from DeviceInfoLoader and joins them with the id from getUuid. It hands the
 * result, or null when the id cannot be read, to the listener. getUuid keeps the id in sID under
 * the companion's lock and creates the INSTALLATION file on first use. getUserInfoParams turns a
 * UserInfo into OkHttp form fields.
 */
package com.lanritia.visualfy.models

import android.content.Context
import android.os.Build
import android.os.Looper
import app.hue.alert.ExtensionHelper
import app.listeners3.UserInfoListener
import device.DeviceLookup.DeviceInfoLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale
import java.util.UUID
import okhttp3.FormBody.Builder as FormBodyBuilder

data class UserInfo(val brand: String, val model: String, val uuid: String) {

    /**
     * Read again on every access, so a locale change shows up, e.g. "en_US".
     */
    val language: String
        get() = Locale.getDefault().toString()

    val so: String
        get() = Build.VERSION.SDK_INT.toString()

    companion object {

        // Stays null after a failed read, so the next getUuid call tries the disk again.
        private var sID: String? = null

        // Per-installation id, created once and kept in the app's files dir
        @Synchronized
        private fun getUuid(context: Context): String? {
            // Only calls made before the first successful read touch the disk. The lock stops two
            // threads from both creating the file.
            if (sID == null) {
                val installation = File(context.filesDir, "INSTALLATION")
                try {
                    // An existing file is kept, so the id stays the same across restarts until the
                    // files dir is cleared.
                    if (!installation.exists())
                        writeInstallationFile(installation)
                    sID = readInstallationFile(installation)
                } catch (e: IOException) {
                    // A null id makes loadUserInfo report null to its listener.
                    sID = null
                }

            }
            return sID
        }

        @Throws(IOException::class)
        private fun readInstallationFile(installation: File): String {
            val f = RandomAccessFile(installation, "r")
            return f.use {
                // Reads the whole file, which holds the 36-character UUID text written below.
                val bytes = ByteArray(f.length().toInt())
                f.readFully(bytes)
                String(bytes)
            }
        }

        @Throws(IOException::class)
        private fun writeInstallationFile(installation: File) {
            val out = FileOutputStream(installation)
            out.use {
                val id = UUID.randomUUID().toString()
                out.write(id.toByteArray())
            }
        }


        fun getUserInfoParams(
            context: Context?,
            userInfo: UserInfo
        ): FormBodyBuilder {
            // Any NullPointerException while filling the fields yields a fresh empty builder, so
            // callers get no fields rather than an exception.
            try {
                return FormBodyBuilder()
                    .add("uuid", userInfo.uuid)
                    .add("soVersion", userInfo.so)
                    .add("language", userInfo.language)
                    .add("brand", userInfo.brand)
                    .add("model", userInfo.model)
                    .add("appVersion", ExtensionHelper.getAppVersion(context))
                    .add("so", "android")
            } catch (e: NullPointerException) {
                return FormBodyBuilder()
            }

        }

        fun loadUserInfo(context: Context, callback: UserInfoListener) {

            val loader = DeviceInfoLoader(context.applicationContext)

            // Fills from Build only when both values are null; if just one is set, both are left
            // as they are.
            if (loader.device == null && loader.model == null) {
                loader.device = Build.DEVICE
                loader.model = Build.MODEL
            }

            val task = loader.InfoTask { info, _ ->
                val id = getUuid(context)
                if (id != null) {
                    val userInfo = UserInfo(
                        info.manufacturer,
                        "${info.manufacturer}${info.modelName} (${info.deviceCode})",
                        id
                    )
                    callback.onUserInfoChanged(userInfo)
                } else {
                    callback.onUserInfoChanged(null)
                }
            }

            // On the main thread the lookup and file IO run on a new thread. Otherwise they run
            // inline, and the listener is called before this method returns. The listener runs on
            // whichever thread ran the task.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                val thread = Thread(task)
                thread.start()
            } else {
                task.run()
            }
        }
    }

}
