/*
 * Callback that shows an error code and message in the activity.
 */
package com.lanritia.visualfy.ui.dssregisterstep2

class ErrorMessageHandler(
	private val activity: DssRegisterStep2Activity
) : (Int, String) -> Unit {
	
	override fun invoke(code: Int, errorMessage: String) {
		// For example, 404 and "Not found" become "404-Not found".
		val message = "$code-$errorMessage"
		activity.runOnUiThread {
			activity.showMessage(message)
		}
	}
}
