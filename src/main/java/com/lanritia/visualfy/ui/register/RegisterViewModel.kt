/*
 * Holds the register screen's state as LiveData streams that RegisterActivity observes: a loading
 * flag, an email suggestion pair, an email check error, a created-account string resource id and a
 * failure code with text. The streams start as false or null, and nothing in this class writes to
 * them.
 */
package com.lanritia.visualfy.ui.register

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.lanritia.visualfy.repositories.UserRepository

class RegisterViewModel(application: Application, @JvmField val userRepository: UserRepository) : AndroidViewModel(application) {

    /** The user repository the account is registered with (merged click listener, case 28). */
    @JvmField
    val repository: UserRepository = userRepository

    /**
     * The public vals below expose these same MutableLiveData objects rather than read-only views,
     * so holders of the view model can set them.
     */
    private val loadingState = MutableLiveData<Boolean>(false)
    private val emailSuggestionState = MutableLiveData<Pair<String?, String>?>(null)
    private val emailCheckState = MutableLiveData<Pair<Int, String>?>(null)
    private val createdState = MutableLiveData<Int?>(null)
    private val createFailureState = MutableLiveData<Pair<Int, String>?>(null)

    val isLoading = loadingState

    val emailSuggestion = emailSuggestionState
    val emailCheckError = emailCheckState

    val accountCreated = createdState
    val accountFailure = createFailureState
}
