/*
 * Place kinds, mapped by Gson to lowercase serialized strings.
 */
package app.hue.alert

import com.google.gson.annotations.SerializedName

enum class PlaceType{
    @SerializedName("places")PLACES,
    @SerializedName("home")HOME
}
