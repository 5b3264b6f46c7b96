/*
 * Broadcast receiver that calls the given callback when location providers change and ignores
 * every other action.
 */
package app.injected

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class LocationProvidersReceiver(private val onChanged: () -> Unit) : BroadcastReceiver() {
	override fun onReceive(context: Context?, intent: Intent) {
		if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
			onChanged()
		}
	}
}
