/*
 * Account kinds, each read and written by Gson as its lowercase serialized name.
 */
package app.hue.alert

import com.google.gson.annotations.SerializedName

enum class AccountType {
    @SerializedName("customer")CUSTOMER,
    @SerializedName("demo")DEMO,
    @SerializedName("public")PUBLIC
}
