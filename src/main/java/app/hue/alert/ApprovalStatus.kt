/*
 * Approval states, mapped by Gson to lowercase serialized strings.
 */
package app.hue.alert

import com.google.gson.annotations.SerializedName

enum class ApprovalStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("approved")
    APPROVED,
    @SerializedName("rejected")
    REJECTED
}
