/*
 * Holds the login screen's state as LiveData and stores the results of a successful login.
 * handleLoginData saves the login data, user, invitations and tickets. Depending on whether the
 * user has buildings or devices, it then either posts success at once or starts the buildings
 * request and the version check. onLoginError and the recovery fields feed the dialogs
 * LoginActivity shows. Each private MutableLiveData is exposed read-only, except the recovery
 * error, which recoveryErrorState also exposes as writable.
 */
package com.lanritia.visualfy.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import login.BuildingsCallback
import login.BuildingsErrorCallback
import app.alerts2.RepositoryParts as AppUtils
import app.login.LoginErrorLambda
import app.hue.alert.SecurePreferences
import app.alerts2.DevicesSyncTask
import app.alerts2.StartupRepositories
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.TicketRepository
import com.lanritia.visualfy.repositories.UserRepository
import kotlinx.coroutines.launch

class LoginViewModel(
    val app: Application,
    val buildingRepository: BuildingRepository,
    val invitationRepository: InvitationRepository,
    val preferences: SecurePreferences,
    val ticketRepository: TicketRepository,
    @JvmField
    val userRepository: UserRepository) : AndroidViewModel(app) {

    /** The field as the Java listeners that read it through a getter see it. */
    fun getUserRepository(): UserRepository = userRepository


    /**
     * loading and loginSuccess start false so observers get a defined first value; loginError has
     * no value until a failure.
     */
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    private val _loginSuccess = MutableLiveData(false)
    val loginSuccess: LiveData<Boolean> = _loginSuccess
    private val _loginError = MutableLiveData<Pair<Int, String>>()
    val loginError: LiveData<Pair<Int, String>> = _loginError
    private val _recoverySent = MutableLiveData(false)
    val recoverySent: LiveData<Boolean> = _recoverySent
    /**
     * recoveryErrorState and recoveryError are the same object, so a value set through either
     * reaches the activity's observer.
     */
    private val _recoveryError = MutableLiveData<Pair<Int, String>>()
    /** The recovery error posted by the recovery dialog's own email checks (code 1 empty, 2 invalid). */
    @JvmField
    val recoveryErrorState: MutableLiveData<Pair<Int, String>> = _recoveryError
    val recoveryError: LiveData<Pair<Int, String>> = _recoveryError

    fun handleLoginData(data: LoginData, versionChecker: StartupRepositories) {
        // Only a non-null accessToken counts as a login; without one, only loading is cleared and
        // loginSuccess stays false.
        if (data.accessToken != null) {
            preferences.saveLoginData(data)
            userRepository.insertUser(data.user)
            invitationRepository.insertInvitations(data.user.invitations)
            // deleteAll runs before insertTickets, so the user's tickets replace whatever was
            // stored.
            ticketRepository.deleteAll()
            ticketRepository.insertTickets(data.user.tickets)
            if (!data.user.hasBuildings() && !data.user.hasDevices()) {
                // LiveData.setValue must run on the main thread, and viewModelScope dispatches
                // there.
                viewModelScope.launch {
                    _loading.value = false
                    _loginSuccess.value = true
                }
            } else {
                val user = data.user
                if (user.hasBuildings()) {
                    userRepository.getBuildingsLite(user.email, BuildingsCallback(this, user), BuildingsErrorCallback(this))
                    // With buildings and no devices, success is posted right after the buildings
                    // request starts, without waiting for its callbacks.
                    if (!user.hasDevices()) {
                        viewModelScope.launch {
                            _loading.value = false
                            _loginSuccess.value = true
                        }
                    }
                }
                // Remember the device count and check the app version when the user has devices
                val deviceUser = data.user
                // Set on every successful login: three devices give 3, and no devices give 0.
                StartupRepositories.failureCount = if (deviceUser.hasDevices()) deviceUser.devices.size else 0
                // When the user has devices, this method never posts loginSuccess; the version
                // check gets a DevicesSyncTask built from the user and versionChecker.
                if (deviceUser.hasDevices()) {
                    val repository = versionChecker.checkVersionRepository
                    val versionNumber: String = AppUtils.getAppVersionNumber(versionChecker.activity)
                    repository.checkVersion(versionNumber, DevicesSyncTask(deviceUser, versionChecker))
                }
            }
        } else {
            viewModelScope.launch {
                _loading.value = false
            }
        }
    }

    /** A failed login: loading stops and the (code, message) pair is posted for the screen. */
    fun onLoginError(code: Int, message: String) {
        // The values are set directly rather than posted, so callers must be on the main thread.
        _loading.value = false
        _loginError.value = Pair(code, message)
    }
}
