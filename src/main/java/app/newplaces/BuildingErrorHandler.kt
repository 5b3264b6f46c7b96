package app.newplaces

import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionViewModel

class BuildingErrorHandler(
    val model: NewPlacesSubscriptionViewModel
) : Function2<Int, String, Unit> {

    // The given code is ignored; a fixed 500 is reported
    override fun invoke(code: Int, errorMessage: String) {
        model.alertsEnabled.value = false
        model.errorMessage.value = Pair(500, errorMessage)
        // The pair is followed at once by null, so null is the last value set.
        model.errorMessage.value = null
    }
}
