package com.lanritia.visualfy.ui.activities

import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.repositories.MicrophoneRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** MicrophoneRepository() for the incident screen, which is not injected: the app database's DAOs and an IO scope. */
internal fun MicrophoneRepository(): MicrophoneRepository {
    val context = VisualfyApplication.appContext
    val database = VisualfyDatabase.getDatabase(context)
    return MicrophoneRepository(
        context,
        database.alertDao(),
        database.hueLightDao(),
        database.microphoneDao(),
        database.monitoredAppDao(),
        database.soundDao(),
        database.timerDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    )
}
