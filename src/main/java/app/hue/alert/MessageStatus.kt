/*
 * Message states, mapped by Gson to lowercase serialized strings.
 */
package app.hue.alert

import com.google.gson.annotations.SerializedName

enum class MessageStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("read")
    READ,
    @SerializedName("archived")
    ARCHIVED
}
