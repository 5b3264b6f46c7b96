/*
 * Turns on the stored geofencing flag in SecurePreferences when invoked, building the preferences
 * from the application context.
 */
package app.injected

import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.VisualfyApplication
import com.google.gson.Gson

object AppLaunchLambda : (Void?) -> Unit {
    override fun invoke(void: Void?) { SecurePreferences(
        context = VisualfyApplication.AppHelper.appContext, gson = Gson()
    ).geofencingEnabled = true }
}
