/*
 * Holds the open-sessions screen state as LiveData and starts the repository request that fills
 * it.
 */
package com.lanritia.visualfy.ui.opensessions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanritia.visualfy.models.Session
import com.lanritia.visualfy.repositories.UserRepository
import app.opensessions.SessionsLoadedHandler
import app.opensessions.SessionsLogoutErrorHandler

class OpenSessionsViewModel(context: Application, @JvmField val userRepository: UserRepository) : AndroidViewModel(context) {

    /**
     * Public mutable holders, reachable by the handlers that receive this view model; the activity
     * observes only the read-only views below. The error and session holders start without a
     * value, so their observers do not fire until something is set.
     */
    val loadingMutable = MutableLiveData<Boolean>(false)
    val loadErrorMutable = MutableLiveData<Pair<Int, String>>()
    val sessionsMutable = MutableLiveData<List<Session>>()
    val closeErrorMutable = MutableLiveData<Pair<Int, String>>()

    val loading: LiveData<Boolean> = loadingMutable
    val loadError: LiveData<Pair<Int, String>> = loadErrorMutable
    val sessions: LiveData<List<Session>> = sessionsMutable
    val closeError: LiveData<Pair<Int, String>> = closeErrorMutable

    /**
     * Loading is set before the request, so the spinner is already on however soon the repository
     * answers; the repository's own email is its first argument.
     */
    fun getOpenSessions() {
        loadingMutable.value = true
        userRepository.getSessions(
            userRepository.email,
            SessionsLoadedHandler(this),
            SessionsLogoutErrorHandler(this)
        )
    }
}
