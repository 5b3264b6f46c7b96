/*
 * Logs a failure to load alerts in the background and posts false so alertsLoading no longer
 * reports a load in progress.
 */
package app.injected

import logging.Logger2
import com.lanritia.visualfy.VisualfyApplication

object AlertsErrorHandler : () -> Unit {
	override fun invoke() {
		Logger2.logError("com.lanritia.visualfy.services.LoadAlertsWorker-doWork", "Error loading alerts on background", null)
		VisualfyApplication.alertsLoading.postValue(false)
	}
}
