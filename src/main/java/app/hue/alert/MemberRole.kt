/*
 * Member roles, mapped by Gson to lowercase serialized strings.
 */
package app.hue.alert

import com.google.gson.annotations.SerializedName

enum class MemberRole{
    @SerializedName("pending")PENDING,
    @SerializedName("owner")OWNER,
    @SerializedName("user")USER
}
