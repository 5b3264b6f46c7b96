/*
 * Background WorkManager job that marks alerts as loading and asks the building repository for
 * them. It passes a handler bound to this worker for the result and a shared error handler.
 */
package com.lanritia.visualfy.services

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.injected.AlertsErrorHandler
import app.injected.AlertsLoadedHandler
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.repositories.BuildingRepository

class LoadAlertsWorker(context: Context, params: WorkerParameters, val repository: BuildingRepository) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Log.i("com.lanritia.visualfy.services.LoadAlertsWorker", "Start loading alerts on background")
        VisualfyApplication.alertsLoading.postValue(true)
        // Success is returned once getAlerts returns, whatever outcome the handlers report.
        repository.getAlerts(AlertsLoadedHandler(this), AlertsErrorHandler)
        return Result.success()
    }
}
