/*
 * Exposes only the SecurePreferences that ConnectLanguagesActivity uses to read and save the
 * selected language codes.
 */
package com.lanritia.visualfy.ui.connectlanguages

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.hue.alert.SecurePreferences

class ConnectLanguagesViewModel(application: Application, val sharedPreferencesHelper: SecurePreferences) :
    AndroidViewModel(application)
