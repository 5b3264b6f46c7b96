package app.api2

import retrofit2.Response
import com.lanritia.visualfy.models.GraphQlResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.QueryMap
import com.lanritia.visualfy.models.Device

interface GraphQlApi {

    /**
     * max-age=300 accepts a cached answer up to 5 minutes old; If-None-Match lets the server reply
     * 304 without a body.
     */
    @Headers("Authorization:_", "Cache-Control:max-age=300")
    @GET("v2/graphql")
    suspend fun query(@Header("If-None-Match") ifNoneMatch: String,
                      @QueryMap params: Map<String, String>): Response<GraphQlResponse>

    // The user's devices, read from the GraphQL "me" query
    @Headers("Authorization:_", "Cache-Control:max-age=300")
    @GET("v2/graphql")
    suspend fun getDevices(@Header("If-None-Match") ifNoneMatch: String,
                           @QueryMap params: Map<String, String>): Response<GraphQlResponse>
}
