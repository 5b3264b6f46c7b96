/*
 * Failure callback that turns alerts off, sets errorMessage to the code and message, then clears
 * it straight back to null.
 */
package app.newplaces

import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionViewModel

class ErrorStateHandler(
    val model: NewPlacesSubscriptionViewModel,

) : Function2<Int,String,Unit> {

    override fun invoke(code: Int, errorMessage: String) {
        model.alertsEnabled.value = false
        model.errorMessage.value = Pair(code, errorMessage)
        model.errorMessage.value = null
    }
}
