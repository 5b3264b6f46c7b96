/*
 * Fetches buildings with a GraphQL query sent with an ETag, maps them to Building objects and
 * passes them to the success callback. A successful response stores the returned ETag in
 * preferences, then reads data.me.buildings. A 304 reports an empty list. A null body, an HTTP
 * error or a thrown exception is logged on mainScope and then failure() is called.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Building
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.launch
import java.net.UnknownHostException

internal suspend fun BuildingRepository.getAlertsRequest(
    etag: String,
    queryParams: Map<String, String>,
    success: (result: List<Building>) -> Unit,
    failure: () -> Unit
) {
    try {
        // GraphQl request
        with(graphQlApiService.query(etag, queryParams)) {
            if (isSuccessful) {
                // This is saved before the body is checked, so the ETag changes even if the body
                // later proves null or unparseable. It is null when the header is absent.
                preferences.etagAlerts = raw().headers["ETag"]
                val body = body()
                if (body != null) {
                    val json = body.data
                    // A missing or mistyped me or buildings element makes these lines throw, and
                    // the catches below turn that into failure().
                    val json1 = Gson().fromJson(json["me"], JsonObject::class.java)
                    val buildings: MutableList<Building> = mutableListOf()
                    for (building in Gson().fromJson(json1["buildings"], JsonArray::class.java)) {
                        buildings.add(mapBuildingFromGraphQl(building))
                    }
                    success(buildings)
                } else {
                    mainScope.launch { logNullBody() }
                    failure()
                }
            } else if (code() == 304) {
                // A 304 means the sent ETag still matches, so success gets an empty list and the
                // stored ETag stays as it was.
                success(listOf())
            } else {
                // this@with is the Response. Logging runs later on mainScope, while failure() runs
                // right away.
                mainScope.launch { logErrorResponse(this@with) }
                failure()
            }
        }
    } catch (e: JsonSyntaxException) {
        // Specific catches come before Exception so that each error kind gets its own log prefix.
        mainScope.launch { logParsingError(e) }
        failure()
    } catch (e: UnknownHostException) {
        mainScope.launch { logNoInternet(e) }
        failure()
    } catch (e: Exception) {
        mainScope.launch { logGetAlertsUnknownError(e) }
        failure()
    }
}
