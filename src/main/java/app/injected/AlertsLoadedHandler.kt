/*
 * Merges freshly loaded buildings into the repository and then posts false to alertsLoading to
 * mark the background load as finished.
 */
package app.injected

import android.util.Log
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.services.LoadAlertsWorker

class AlertsLoadedHandler(private val worker: LoadAlertsWorker) : (List<Building>) -> Unit {
	override fun invoke(buildings: List<Building>) {
		for (newBuilding in buildings) {
			// Only a building already stored under the same serial is updated, and only these
			// three fields; a building not yet stored is not added here.
			worker.repository.getBuilding(newBuilding.serial)?.run {
				galdeVoType = newBuilding.galdeVoType
				smsAccessibleAlertNumbers = newBuilding.smsAccessibleAlertNumbers
				ad = newBuilding.ad
				worker.repository.addBuilding(this)
			}
			// Alerts are stored for every serial, whether or not a stored building matched.
			worker.repository.addAlerts(newBuilding.serial, newBuilding.alerts)
		}
		Log.i("com.lanritia.visualfy.services.LoadAlertsWorker", "Finish loading alerts on background")
		VisualfyApplication.alertsLoading.postValue(false)
	}
}
