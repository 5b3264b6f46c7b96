/*
 * Fetches a building by serial from the remote API, maps the JSON body to a Building, stores it
 * through the repository and then passes it to success. Optional sections fall back to defaults in
 * their own try blocks, while a failed response, an empty body or any other exception reaches
 * failure through a coroutine launched in the repository's mainScope.
 */
package com.lanritia.visualfy.repositories

import app.hue.alert.IdentityType
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.BuildingAd
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Vibration
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import com.google.gson.JsonSyntaxException

class GetBuildingCoroutine(
        private val repository: BuildingRepository,
        private val serial: String,
        private val success: (Building) -> Unit,
        private val failure: (Int, String) -> Unit
) {

    suspend operator fun invoke() {
        var identityType = IdentityType.NONE

        try {
            val response = repository.buildingApiService.getBuilding(serial)
            // An unsuccessful response is logged and reported, and its body is never read.
            if (!response.isSuccessful) {
                repository.mainScope.launch {
                    repository.logBuildingErrorResponse(
                            response,
                            failure
                    )
                }
                return
            }
            val data = response.body()
            if (data == null) {
                repository.mainScope.launch { repository.logBuildingNotFound(failure) }
                return
            }

            // Flags are matched as substrings, so a value like
            // "APPOINTMENT_DNI,APPOINTMENT_TICKET" gives DNI_TICKET and one with only
            // APPOINTMENT_DNI gives DNI; a missing thirdPartyApp or flags throws here and is
            // swallowed, leaving NONE.
            try {
                val appointmentType =
                        data["thirdPartyApp"].asJsonObject["flags"].asString
                identityType =
                        if (appointmentType.contains("APPOINTMENT_DNI") && appointmentType.contains(
                                        "APPOINTMENT_TICKET"
                                )
                        ) {
                            IdentityType.DNI_TICKET
                        } else if (appointmentType.contains(
                                        "APPOINTMENT_DNI"
                                )
                        ) {
                            IdentityType.DNI
                        } else if (appointmentType.contains("APPOINTMENT_TICKET")) {
                            IdentityType.TICKET
                        } else {
                            identityType
                        }
            } catch (e: Exception) {
            }


            // Any missing or malformed part gives an empty list rather than failing the whole
            // load.
            val smsAccessibleAlertNumbers: List<String> = try {
                data["thirdPartyApp"].asJsonObject["smsAccessible"].asJsonArray.map {
                    it.asJsonObject["number"].asString
                }
            } catch (e: Exception) {
                emptyList()
            }

            // If the ads object is missing or does not parse, the ad stays null.
            val buildingAd: BuildingAd? = try {
                Gson().fromJson(data["thirdPartyApp"].asJsonObject["ads"]
                        .asJsonObject, BuildingAd::class.java)
            } catch (e: Exception) {
                null
            }

            // Unlike the sections above, this parse is unguarded, so a JsonSyntaxException goes to
            // the parse-error handler below.
            val building: Building = Gson().fromJson(data, Building::class.java)
            building.isLoaded = true
            building.galdeVoType = identityType
            // Each alert gets a Vibration built from its id and sound name and tagged with the
            // building id; an alert with no sound throws on !! and ends in the generic exception
            // handler.
            building.alerts = building.alerts.map { it: Alert<Sound> ->
                it.vibration = Vibration(
                        it.id,
                        it.sound!!.name
                )
                it.vibration.alertId = building.id
                it
            }
            building.smsAccessibleAlertNumbers = smsAccessibleAlertNumbers
            building.ad = buildingAd

            // Alerts hidden by the current user are marked as disabled
            val myEmail = repository.getUserResult().email
            // Matches each raw alert entry to a mapped alert by id; an entry without usersHide
            // throws and fails the whole load, and ids with no matching alert are skipped.
            Gson().fromJson(data["alerts"], JsonArray::class.java).forEach {
                val usersHidden: List<String> = it.asJsonObject["usersHide"].asJsonArray.map { email ->
                    email.asString
                }
                val alert: Alert<Sound>? = building.alerts.firstOrNull { alert ->
                    alert.id == it.asJsonObject["id"].asString
                }
                alert?.isDisabled = usersHidden.contains(myEmail)
            }

            // Storing comes before success, so the callback receives a building already held by
            // the repository.
            repository.addBuilding(building)

            success(building)
        } catch (f: JsonSyntaxException) {
            // Caught before the general Exception clause so Gson parse errors keep their own error
            // path.
            repository.mainScope.launch { repository.logBuildingParseError(f, failure) }
        } catch (e: UnknownHostException) {
            repository.mainScope.launch { repository.logBuildingNoInternet(e, failure) }
        } catch (e: Exception) {
            repository.mainScope.launch { GetBuildingExceptionHandler(repository, e, failure)() }
        }
    }
}
