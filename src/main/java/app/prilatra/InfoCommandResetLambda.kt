/*
 * Suspendable action that resets the view model's connectionStep to 0.
 */
package app.prilatra

import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel

class InfoCommandResetLambda(private val model: PrilaTraViewModel) : suspend () -> Unit {
	override suspend operator fun invoke() {
		model.connectionStep.value = 0
	}
}
