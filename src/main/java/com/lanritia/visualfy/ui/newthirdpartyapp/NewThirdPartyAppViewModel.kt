/*
 * Supplies the alert repository and two built-in entries for calls and SMS, which the app picker
 * puts at the top of its list when they have no alert yet. Their labels are read from string
 * resources once, when the view model is created.
 */
package com.lanritia.visualfy.ui.newthirdpartyapp

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.repositories.AlertRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewThirdPartyAppViewModel @Inject constructor(application: Application, val alertRepository: AlertRepository) : AndroidViewModel(application) {
    val callsApp: MonitoredApp
    val smsApp: MonitoredApp

    init {
        val context: Context = application.applicationContext
        callsApp = MonitoredApp("com.android.phone", context.getString(R.string.calls))
        smsApp = MonitoredApp("com.android.mms", context.getString(R.string.sms))
    }
}
