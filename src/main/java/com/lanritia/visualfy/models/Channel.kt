/*
 * Lists the notification channel ids the app filters on, with Gson serialized names equal to each
 * id. It also resolves each id to a localized label through a string resource of the same name.
 */
package com.lanritia.visualfy.models

import android.content.Context
import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import app.listeners3.TagProvider

enum class Channel(private val channelId: String) : TagProvider {

    @SerializedName("nc_Filter_Notices")
    NOTICES("nc_Filter_Notices"),

    @SerializedName("nc_Filter_Places")
    PLACES("nc_Filter_Places"),

    @SerializedName("nc_Filter_Home")
    HOME("nc_Filter_Home"),

    @SerializedName("nc_Filter_Training")
    TRAINING("nc_Filter_Training"),

    @SerializedName("nc_Filter_Invitation")
    INVITATION("nc_Filter_Invitation"),

    @SerializedName("default")
    DEFAULT("default"),

    @SerializedName("nc_Filter_Places_MAX")
    PLACES_MAX_PRIORITY("nc_Filter_Places_MAX"),

    @SerializedName("nc_Filter_Places_HIGH")
    PLACES_HIGH_PRIORITY("nc_Filter_Places_HIGH"),

    @SerializedName("nc_Filter_Places_MEDIUM")
    PLACES_MED_PRIORITY("nc_Filter_Places_MEDIUM"),

    @SerializedName("nc_Filter_Places_LOW")
    PLACES_LOW_PRIORITY("nc_Filter_Places_LOW"),

    @SerializedName("nc_Filter_Places_LOWEST")
    PLACES_MIN_PRIORITY("nc_Filter_Places_LOWEST");





    override fun getTagLocale(context: Context): String =
        try {
            // getIdentifier yields 0 for an unknown name, and getString then throws
            // NotFoundException, so the raw id becomes the label.
            val resId =
                context.resources.getIdentifier(channelId, "string", context.packageName)
            context.resources.getString(resId)
        } catch (exception: Resources.NotFoundException) {
            channelId
        } catch (e: NullPointerException) {
            "undefined"
        }

    override fun getTag(): String =
        channelId

    /**
     * The JVM name tagOf keeps this getter from clashing with getTag().
     */
    val tag: String
        @JvmName("tagOf") get() = channelId

    companion object {
        fun getAvailableChannels(): List<Channel> {
            // Returns every constant except the last declared one, PLACES_MIN_PRIORITY.
            return values().copyOf().asList().let { it.subList(0, it.size - 1) }
        }

        fun getEnum(value: String?): Channel {
            // Matches the channel id, not the constant name, ignoring case, so "NC_FILTER_HOME"
            // gives HOME; null or unknown values throw IllegalArgumentException.
            for (v in values()) if (
                v.channelId.equals(value, ignoreCase = true)
            ) return v
            throw IllegalArgumentException()
        }
    }
}
