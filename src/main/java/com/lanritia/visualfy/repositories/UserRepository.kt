package com.lanritia.visualfy.repositories

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.api2.UserApi
import app.dao.AlertDao
import app.dao.BuildingDao
import app.dao.DeviceDao
import app.dao.HueBridgeDao
import app.dao.HueLightDao
import app.dao.IncidenceDao
import app.dao.InvitationDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TicketDao2
import app.dao.TimerDao
import app.dao.UserDao
import app.hue.alert.SecurePreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.EmailSuggestion
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.models.Session
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import com.lanritia.visualfy.services.LoadAlertsWorker
import com.lanritia.visualfy.services.RefreshUserWorker
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger2
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Response
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * The signed-in user: its account calls on the server (login, profile, sessions, password) and
 * its row in the local user table. Remote calls pass through checkInternet, run in the external
 * IO scope and report on the main scope through the success and failure callbacks; failures carry
 * the HTTP code or one of the DATA_PARSING / UNKNOWN / NO_INTERNET codes of BaseRepository.
 */
class UserRepository(
    context: Context,
    alertDao: AlertDao,
    private val buildingDao: BuildingDao,
    private val deviceDao: DeviceDao,
    private val hueBridgeDao: HueBridgeDao,
    hueLightDao: HueLightDao,
    private val incidenceDao: IncidenceDao,
    private val invitationDao: InvitationDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    private val ticketDao: TicketDao2,
    timerDao: TimerDao,
    private val userDao: UserDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope private val mainScope: CoroutineScope,
    private val userApiService: UserApi,
    private val preferences: SecurePreferences
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    /** The stored user row; blocks until the database read finishes. */
    val user: User
        get() = runBlocking { databaseScope.async { userDao.getUser() }.await() }

    /** The stored user's email, or the one of the saved login data when no row is stored yet. */
    val email: String
        get() = runBlocking {
            databaseScope.async { runCatching { userDao.getUser().email }.getOrNull() }.await()
        } ?: preferences.loginData?.user?.email ?: ""

    @get:JvmName("getUserEmailProperty")
    val userEmail: String get() = email

    fun getUserEmail(): String = email

    /** Stores the logged-in user with the user's devices and roles (the first device sync reads which are owned). */
    fun insertUser(user: User) {
        runBlocking {
            databaseScope.launch {
                userDao.saveUsers(arrayListOf(user))
                deviceDao.saveUserDevices(user.devices.onEach { it.serial = it.device.serial })
            }.join()
        }
    }

    /** Replaces the stored user row with this one. */
    fun updateUser(user: User) {
        runBlocking { databaseScope.launch { userDao.insertUser(user) }.join() }
    }

    fun getProfile(success: (User) -> Unit, failure: (Pair<Int, String>) -> Unit) {
        request({ userApiService.getProfile() }, { body ->
            // The profile replaces the stored user, and the saved login data keeps it too.
            val profile = User.mapFromJson(body)
            updateUser(profile)
            preferences.loginData?.let { it.user = profile; preferences.loginData = it }
            success(profile)
        }, { code, message -> failure(Pair(code, message)) })
    }

    /** Same request; the failure gets the code and the message as two arguments. */
    fun getProfile(success: (User) -> Unit, failure: (Int, String) -> Unit) {
        getProfile(success) { error: Pair<Int, String> -> failure(error.first, error.second) }
    }

    fun login(context: Context, userInfo: UserInfo, email: String, password: String, token: String,
              success: (LoginData) -> Unit, failure: (Int, String) -> Unit) {
        val body = UserInfo.getUserInfoParams(context, userInfo)
            .add("username", email)
            .add("password", password)
            .add("grant_type", "password")
            .add("registration_id", token)
            .build()
        request({ userApiService.login(body) }, { success(LoginData.mapFromJson(it)) }, failure)
    }

    fun socialLogin(context: Context, userInfo: UserInfo, user: User, token: String,
                    success: (LoginData) -> Unit, failure: (Int, String) -> Unit) {
        val body = UserInfo.getUserInfoParams(context, userInfo)
            .add("email", user.email)
            .add("socialSource", user.socialSource?.name ?: "")
            .add("socialToken", user.socialToken ?: "")
            .add("registration_id", token)
            .build()
        request({ userApiService.socialLogin(body) }, { success(LoginData.mapFromJson(it)) }, failure)
    }

    fun register(firstName: String, lastName: String, email: String, password: String, conditions: Boolean,
                 success: () -> Unit, failure: (Int, String) -> Unit) {
        val body = FormBody.Builder()
            .add("firstName", firstName)
            .add("lastName", lastName)
            .add("email", email)
            .add("password", password)
            .add("conditions", conditions.toString())
            .build()
        request({ userApiService.createUser(body) }, { _: Void? -> success() }, failure)
    }

    fun checkEmail(email: String, success: (EmailSuggestion?) -> Unit, failure: (Int, String) -> Unit) {
        request({ userApiService.checkEmail(email) }, { success(it.data.items.firstOrNull()) }, failure)
    }

    fun resetPassword(email: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        request({ userApiService.resetPassword(FormBody.Builder().add("email", email).build()) }, { _: Void? -> success() }, failure)
    }

    /** Sends the account confirmation e-mail to this address again (registration screen). */
    fun sendEmailAgain(email: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        request({ userApiService.sendTempEmail(FormBody.Builder().add("email", email).build()) }, { _: Void? -> success() }, failure)
    }

    fun updateUser(email: String, request: RequestBody, onSuccess: () -> Unit, onError: (Int, String) -> Unit) {
        // Answered on the IO thread: ProfileViewModel.updateUser waits for it in runBlocking on the
        // main thread, and the other callers move to the main thread themselves.
        request({ userApiService.updateUser(email, request) }, { _: Void? -> onSuccess() }, onError, onMain = false)
    }

    fun changePassword(email: String, oldPassword: String, newPassword: String,
                       success: () -> Unit, failure: (Int, String) -> Unit) {
        val body = FormBody.Builder()
            .add("oldPassword", oldPassword)
            .add("newPassword", newPassword)
            .build()
        request({ userApiService.updatePassword(email, body) }, { _: Void? -> success() }, failure)
    }

    fun getSessions(email: String, success: (List<Session>) -> Unit, failure: (Int, String) -> Unit) {
        request({ userApiService.getSessions(email) }, { success(it.data.items) }, failure)
    }

    fun deleteSession(email: String, token: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        request({ userApiService.deleteSession(email, token) }, { _: Void? -> success() }, failure)
    }

    /** Deletes the account: the server marks the user's status as deleted. */
    fun deleteUser(email: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        request({ userApiService.updateStatus(email, FormBody.Builder().add("status", "DELETED").build()) }, { _: Void? -> success() }, failure)
    }

    /** Ends the session on the server for this push token; the callback runs whatever the outcome. */
    fun logout(token: String, callback: () -> Unit) {
        request({ userApiService.logout(FormBody.Builder().add("registration_id", token).build()) },
            { _: Void? -> callback() }, { _, _ -> callback() })
    }

    fun getBuildingsLite(email: String, success: (MutableList<Building>) -> Unit, failure: (Int, String) -> Unit) {
        request({ userApiService.getUserBuildings(preferences.etagBuildings ?: "", email) }, { body ->
            val items = body.getAsJsonObject("data")?.getAsJsonArray("items")
            // Fields a listed building lacks (appointment type, SMS numbers, alerts) keep the
            // defaults of Building(serial): read as null they broke storing it (NOT NULL columns).
            success(items?.mapTo(mutableListOf()) { item ->
                val json = Gson().toJsonTree(Building(item.asJsonObject["serial"].asString)).asJsonObject
                item.asJsonObject.entrySet().forEach { (key, value) -> json.add(key, value) }
                Gson().fromJson(json, Building::class.java)
            } ?: mutableListOf())
        }, failure)
    }

    /** Turns the alerts of a building on or off by location (the user's automatic hiding of the place). */
    fun setAlertsReceptionByLocationFor(buildingSerial: String, activate: Boolean,
                                        onSuccess: () -> Unit, onFailure: (Int, String) -> Unit) {
        val body = FormBody.Builder()
            .add("building", buildingSerial)
            .add("autoHide", activate.toString())
            .build()
        request({ userApiService.updateUser(email, body) }, { _: Void? -> onSuccess() }, onFailure)
    }

    fun enqueueLoadAlerts(context: Context) {
        val request = OneTimeWorkRequestBuilder<LoadAlertsWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("load_alerts_worker", ExistingWorkPolicy.REPLACE, request)
    }

    fun enqueueRefreshUser(context: Context) {
        val request = OneTimeWorkRequestBuilder<RefreshUserWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(1, TimeUnit.MINUTES)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("refresh_user_worker", ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Empties the signed-in user's alerts, places, devices, Hue bridge and lights, incidences,
     * invitations, tickets and user rows; blocks until done.
     */
    fun resetDatabase() {
        // Every caller is a logout: the stored session goes too, or the next start re-enters it.
        preferences.clearUserData()
        runBlocking {
            databaseScope.launch {
                alertDao.deleteAll()
                buildingDao.clearBuildings()
                deviceDao.deleteAllDevices()
                deviceDao.deleteDevices(deviceDao.getDevices())
                hueBridgeDao.deleteBridge()
                hueLightDao.clearZalveMex()
                incidenceDao.rawQueryList(SimpleSQLiteQuery("DELETE FROM ${incidenceDao.tableName}"))
                invitationDao.getInvitations(SimpleSQLiteQuery("DELETE FROM ${invitationDao.tableName}"))
                ticketDao.deleteAll()
                userDao.deleteUsers()
            }.join()
        }
    }

    /** Signs out locally: the stored user data and the database rows. */
    fun clearAppData() {
        preferences.clearUserData()
        resetDatabase()
    }

    private fun <T> request(call: suspend () -> Response<T>, onBody: (T) -> Unit, failure: (Int, String) -> Unit,
                            onMain: Boolean = true) {
        // The answer goes to the main thread, or stays on the IO thread when onMain is false.
        val mainScope = if (onMain) this.mainScope else CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = call()
                    val body = response.body()
                    if (response.isSuccessful) {
                        // Void responses have no body: onBody gets the null the call returns, so the Void
                        // callers take a Void? (a non-null parameter threw on the null).
                        @Suppress("UNCHECKED_CAST")
                        mainScope.launch { onBody(body as T) }
                    } else {
                        val message = response.errorBody()?.string() ?: ""
                        mainScope.launch {
                            Logger2.error(tag, "${response.code()} | $message", null)
                            failure(response.code(), message)
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    mainScope.launch { Logger2.error(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e); failure(DATA_PARSING_ERROR, e.message ?: "") }
                } catch (e: UnknownHostException) {
                    mainScope.launch { Logger2.error(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e); failure(NO_INTERNET_ERROR, e.message ?: "") }
                } catch (e: Exception) {
                    mainScope.launch { Logger2.error(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e); failure(UNKNOWN_ERROR, e.message ?: "") }
                }
            }
        }, { code, message -> mainScope.launch { failure(code, message) } })
    }

    /** Accessor forms of email and user for Kotlin callers. */
    @JvmName("emailValue")
    fun getEmail(): String = email

    @JvmName("userValue")
    fun getUser(): User = user
}
