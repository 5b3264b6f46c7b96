/*
 * Runs the profile screen's save flow: it reads the stored user once at construction, and on
 * updateUser it may revoke IDs on a chosen set of buildings, sends the edited profile as a form,
 * and may share the IDs again. Each remote call is callback-based, so it is wrapped in
 * suspendCoroutine inside a job on the injected external scope and joined, which keeps revoke,
 * update and share in that order. Results reach the UI through LiveData flags set on
 * viewModelScope.
 */
package com.lanritia.visualfy.ui.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import okhttp3.FormBody

class ProfileViewModel(
    private val app: Application,
    @JvmField val buildingRepository: BuildingRepository,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @JvmField
    val userRepository: UserRepository
) : AndroidViewModel(app) {

    /**
     * Set true when updateUser starts and false once the whole flow has finished.
     */
    val loading = MutableLiveData(false)

    /** The field as the Java listeners that read it through a getter see it. */
    fun getUserRepository(): UserRepository = userRepository

    /**
     * Carries the (code, message) of a failed profile update; it is set and then cleared at once,
     * so active observers see the pair and then null.
     */
    val errorResult = MutableLiveData<Pair<Int, String>?>()
    val saved = MutableLiveData(false)
    val savedError = MutableLiveData<String>()
    val loadingState: LiveData<Boolean> = loading
    val errorState: LiveData<Pair<Int, String>?> = errorResult
    val savedState: LiveData<Boolean> = saved
    val savedErrorState: LiveData<String> = savedError
    var shouldRefresh = false
    /**
     * Read once when the view model is built; updateUser does not reassign it.
     */
    var currentUser = userRepository.getUser()

    /** The user read when the view model was built (currentUser). */
    val user: User get() = currentUser

    fun updateUser(
        inputUser: User,
        revokeId: Boolean,
        shareId: Boolean,
        galdeVoTypeDni: Boolean,
        saveAction: Boolean
    ) {
        val email = userRepository.getEmail()

        // Uses setValue, so updateUser must be called on the main thread.
        loading.value = true

        // The galdeVoTypeDni flag picks which buildings are affected; the same list is used for
        // both revoking and sharing.
        val id: MutableList<Building> =
            if (galdeVoTypeDni) buildingRepository.getBuildingsWithGaldeVoTypeDni()
                .toMutableList()
            else buildingRepository.getBuildingsWithIdShared().toMutableList()

        var error: Pair<Int, String>? = null

        // Waits for the remote jobs to finish; the resulting UI state is published on viewModelScope
        externalIoScope.launch {

            // Revokes run concurrently, one job per building. Success and failure both drop the
            // serial from inputUser.serialsWithId, so a failed revoke never stops the save.
            if (revokeId) {
                val revokeJobs = id.map { building ->
                    externalIoScope.launch {
                        suspendCoroutine { continuation ->
                            buildingRepository.revokeId(
                                building.serial, {
                                    inputUser.serialsWithId = inputUser.serialsWithId.filter { it != building.serial }
                                    continuation.resume(Unit)
                                }, { _, _ ->
                                    inputUser.serialsWithId = inputUser.serialsWithId.filter { it != building.serial }
                                    continuation.resume(Unit)
                                }
                            )
                        }
                    }
                }
                // Waits for every revoke so the form is sent only after they are done.
                revokeJobs.joinAll()
            }

            // Null fields are sent as empty strings, except firstName, which becomes "Unknown".
            val formBody = FormBody.Builder().apply {
                add("firstName", inputUser.firstName ?: "Unknown")
                add("lastName", inputUser.lastName ?: "")
                add("country", inputUser.country ?: "")
                add("address", inputUser.address ?: "")
                add("vatAddress", inputUser.vatAddress ?: "")
                add("zipCode", inputUser.zipCode ?: "")
                add("city", inputUser.city ?: "")
                add("state", inputUser.state ?: "")
                add("phone", inputUser.phone ?: "")
                add("nif", inputUser.nif ?: "")
            }.build()

            val updateUserJob = externalIoScope.launch {
                suspendCoroutine { continuation ->
                    userRepository.updateUser(
                        email, formBody, {
                            // On success the edited user is also stored locally through the
                            // repository.
                            userRepository.updateUser(inputUser)
                            continuation.resume(Unit)
                        }, { code, errorMessage ->
                            error = Pair(code, errorMessage)
                            continuation.resume(Unit)
                        }
                    )
                }
            }
            updateUserJob.join()

            // Sharing runs even if the profile update failed, and failures are ignored. The user
            // refresh is queued only after all share jobs finish.
            if (shareId) {
                val shareJobs = id.map { building ->
                    externalIoScope.launch {
                        suspendCoroutine { continuation ->
                            buildingRepository.shareId(
                                building.serial,
                                { continuation.resume(Unit) },
                                { _, _ -> continuation.resume(Unit) }
                            )
                        }
                    }
                }
                shareJobs.joinAll()
                userRepository.enqueueRefreshUser(app.applicationContext)
            }

            // Switches to viewModelScope so the LiveData writes happen on the main thread.
            viewModelScope.launch {
                loading.value = false

                if (error != null) {
                    errorResult.value = error
                    this@ProfileViewModel.errorResult.value = null
                } else {
                    // Pulsed true then false, so observers get a one-time success signal only for
                    // save actions.
                    if (saveAction) {
                        saved.value = true
                        saved.value = false
                    }
                }
            }
        }
    }
}
