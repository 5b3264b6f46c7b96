package com.lanritia.visualfy.ui.alertdurationconfiguration

import android.view.View
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository

/** Sets up the action bar with the custom view resId, the title key and the listener (setupActionBar). */
internal fun ToolbarActivity.setupBase(title: String?, resId: Int, listener: View.OnClickListener?) =
    setupActionBar(title, resId, listener)

/** Stores the changed sound alert (AlertRepository.updateAlertSound). */
internal fun AlertRepository.updateAlert(alert: Alert<Sound>) = updateAlertSound(alert)
