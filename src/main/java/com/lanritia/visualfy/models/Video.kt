/*
 * Holds a video entry's key, metadata and download state. The no-arg constructor gives an empty
 * key, nulls and downloaded false, and hasDescription treats null and "" alike.
 */
package com.lanritia.visualfy.models

data class Video (
        var key: String,
        var updatedAt: String?,
        var description: String?,
        var lang: String?,
        var url: String?,
        var path: String?,
        var filename: String?,
        var downloaded: Boolean

) {

    constructor() : this("", null, null, null, null, null, null, false
    )

    fun hasDescription() = !description.isNullOrEmpty()
}
