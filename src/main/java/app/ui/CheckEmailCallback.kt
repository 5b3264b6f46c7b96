package app.ui

import com.lanritia.visualfy.models.EmailSuggestion
import com.lanritia.visualfy.ui.register.RegisterViewModel

/**
 * The address was checked: loading stops and the suggested address (or null when there is none)
 * is posted. The suggestion stands for the checked address too, so submitting the same address
 * again after the warning gives the same pair and is taken as confirmation.
 */
class CheckEmailCallback(private val viewModel: RegisterViewModel) : (EmailSuggestion?) -> Unit {
    override fun invoke(suggestion: EmailSuggestion?) {
        viewModel.isLoading.postValue(false)
        viewModel.emailSuggestion.postValue(Pair(suggestion?.full, suggestion?.full ?: ""))
    }
}
