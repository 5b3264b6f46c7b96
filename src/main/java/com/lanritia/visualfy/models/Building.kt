/*
 * Holds one building's configuration and answers queries from its own fields. The phone and
 * SMS-alert lookups scan the stored lists in order and stop at the first match. The GaldeVo checks
 * combine the identity type with whether a User has shared an id for this serial. The icon is
 * resolved at call time from the description, so it needs a Context and a matching drawable in the
 * app package.
 */
package com.lanritia.visualfy.models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatDrawableManager
import app.hue.alert.IdentityType
import app.hue.alert.PlaceType
import com.lanritia.visualfy.models.base.BaseModel
import java.io.Serializable
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern

data class Building(
    override var id: String,
    var serial: String,
    var type: PlaceType,
    var isLoaded: Boolean,
    var description: String?,
    var updatedAt: Date?,
    var galdeVoType: IdentityType,
    var smsAccessibleAlertNumbers: List<String>,
    var ad: BuildingAd?,
    var ubication: Ubication?,
    var alerts: List<Alert<Sound>>

) : BaseModel<String>, Serializable {
    /**
     * Builds an unloaded PLACES building with no identity requirement, empty lists and a fresh
     * random UUID, so two buildings made from one serial are not equal.
     */
    constructor(serial: String) : this(
        UUID.randomUUID().toString(),
        serial,
        PlaceType.PLACES,
        false,
        null,
        null,
        IdentityType.NONE,
        smsAccessibleAlertNumbers = emptyList(),
        ad = null,
        ubication = null,
        alerts = emptyList()
    )

    fun containsPhoneNumber(number: String): Boolean {
        val numbers: ArrayList<String> = ArrayList()
        smsAccessibleAlertNumbers.forEachIndexed { index, storedNumber ->
            // Optional +34 prefix and separating space before the stored number
            val regex = "^(\\+34)?(\\ )?$storedNumber$"
            val pattern = Pattern.compile(regex)
            // The input is trimmed and its spaces removed, so "+34 600 111 222" becomes
            // "+34600111222" and matches a stored "600111222".
            val matcher = pattern.matcher(number.trim().replace(" ", ""))
            if (matcher.matches()) return true


        }
        return numbers.isNotEmpty()

    }

    val alertsWithoutDuplicates: List<Alert<Sound>>
        get() {
            val alertList: MutableList<Alert<Sound>> = ArrayList()
            alerts.forEach { alert ->
                if (!alertList.any { it.sound?.name == alert.sound?.name }) {
                    alertList += alert

                }

            }
            return alertList
        }

    @SuppressLint("RestrictedApi")
    fun getBuildingIconResource(context: Context): Drawable {
        val packageName = context.packageName
        val string = with(StringBuilder("building_function_")) {
            append(
                when {
                    description?.contains("otel") == true -> "HOTEL"
                    description?.contains("useo") == true -> "MUSEUM"
                    description?.contains("estaurante") == true -> "RESTAURANT"
                    description?.contains("iblioteca") == true -> "LIBRARY"
                    else -> "OFFICE"
                }.lowercase(Locale.getDefault())
            )

        }.toString()
        val modidFactor = context.getResources().getIdentifier(
            string, "drawable", packageName
        )

        return AppCompatDrawableManager.get().getDrawable(context, modidFactor);
    }

    fun getSmsAccesibleAlert(): Alert<Sound>? {

        for (alert in alerts) {
            if (alert.sound?.isSmsAccesible() == true) {
                return alert
            }
        }
        return null
    }

    fun hasGaldeVoTypeDni(): Boolean {
        return galdeVoType === IdentityType.DNI || galdeVoType === IdentityType.DNI_TICKET
    }

    fun hasSmsAccesibleAlert(): Boolean =
        getSmsAccesibleAlert() != null


    fun hasIdShared(user: User?): Boolean {
        return hasGaldeVoTypeDni() &&
                user != null && user.hasSharedIdWith(serial)
    }

    fun needsGaldeVoConfiguration(user: User?): Boolean {
        // TICKET and DNI_TICKET always need configuration; DNI needs it only for a non-null user
        // without a shared id, and NONE never does.
        return (galdeVoType === IdentityType.DNI
                && user != null && !user.hasSharedIdWith(serial)
                ) ||
                galdeVoType === IdentityType.TICKET ||
                galdeVoType === IdentityType.DNI_TICKET
    }


    /** Same flag as isLoaded (the buildings' details were read from the server). */
    @get:JvmName("getLoadedFlag") @set:JvmName("setLoadedFlag")
    var loaded: Boolean
        get() = isLoaded
        set(value) {
            // Writes through to isLoaded, so this property keeps no state of its own.
            isLoaded = value
        }
}
