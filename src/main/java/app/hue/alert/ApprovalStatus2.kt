/*
 * Approval states that Gson reads and writes as lowercase JSON strings.
 */
package app.hue.alert

import com.google.gson.annotations.SerializedName

enum class ApprovalStatus {
  @SerializedName("pending") PENDING,
  @SerializedName("approved") APPROVED,
  @SerializedName("rejected") REJECTED,
}
