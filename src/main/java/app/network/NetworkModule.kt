package app.network

import app.alerts2.ApiManager
import app.api2.GeofenceApi

/** Services for classes built outside the dependency graph. */
object NetworkModule {
    @JvmStatic
    fun getGeofenceApi(): GeofenceApi = ApiManager.getApi(GeofenceApi::class)
}
