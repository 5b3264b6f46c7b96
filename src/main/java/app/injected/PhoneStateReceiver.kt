/*
 * Turns phone-state broadcasts into ringing and call-ended callbacks for subclasses, keeping the
 * last state in a companion field shared by all instances so a repeated state is dropped.
 */
package app.injected

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

abstract class PhoneStateReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		// handle only valid states
		val action = intent.action ?: return
		if (action == "android.intent.action.NEW_OUTGOING_CALL") return
		val extras = intent.extras ?: return
		val state = when (extras.getString("state")) {
			TelephonyManager.EXTRA_STATE_OFFHOOK -> 2
			TelephonyManager.EXTRA_STATE_RINGING -> 1
			else -> 0
		}
		if (lastCallState == state) return
		if (state == 1) {
			onRinging(context)
		} else if (state == 0 && lastCallState == 1) {
			onCallEnded(context)
		}
		lastCallState = state
	}

	abstract fun onRinging(context: Context?)
	abstract fun onCallEnded(context: Context?)

	companion object {
		var lastCallState = 0
	}
}
