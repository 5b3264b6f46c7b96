/*
 * Wraps the data object of a GraphQL response as raw Gson JSON.
 */
package com.lanritia.visualfy.models

import com.google.gson.JsonObject

data class GraphQlResponse(
    var data: JsonObject
)
