package com.lanritia.visualfy.models

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatDrawableManager

import com.lanritia.visualfy.lite.R

import logging.Logger2 as Logger

import app.dss.MicrophoneStreamer

import java.io.Serializable
import java.util.UUID

/**
 * Modelo del microfono
 */
data class Microphone(
    var id: String,
    var name: String?,
    var nserial: String,
    var status: String,
    var serial: String,
    var firmware: String?
) : Serializable {

    /**
     * Left out of Java serialization, so a deserialized Microphone has no streamer and
     * isListening() returns false.
     */
    @Transient
    var udpServerThread: MicrophoneStreamer? = null

    /**
     * Constructor
     */
    constructor() : this(UUID.randomUUID().toString(), null, "", "00", "", null)

    /**
     * Starts with status "00", the value shown as active with the success badge.
     */
    constructor(nserial: String, serial: String) : this(
        UUID.randomUUID().toString(),
        null,
        nserial,
        "00",
        serial,
        null
    )

    /**
     * Obtiene el recurso de drawable del icono dependiendo del estado del detector de ruido
     * @return R.drawable
     */
    val drawableOnStatus: Int
        get() = when (status) {
            "00" -> {
                R.drawable.ic_badge_success
            }
            "11", "12" -> {
                R.drawable.ic_badge_alert
            }
            else -> {
                // Any status other than "00", "11" or "12", including non-numeric ones, gets the
                // error badge.
                R.drawable.ic_badge_error
            }
        }

    /**
     * Obtienen el recurso de la cadena descriptiva del estado del microfono en funcion al estado.
     * @return R.string
     */
    val stringOnStatus: Int
        get() = when (status) {
            "00" -> {
                R.string.dss_status_active
            }
            "11", "12" -> {
                R.string.dss_status_errors
            }
            else -> {
                R.string.dss_status_no_connection
            }
        }

    /**
     * Determina si el detector de ruido tiene algun problema por el estado
     */
    fun hasAProblem(): Boolean {
        var problem = true
        try {
            // Unparseable status stays a problem. Only values 0 to 2 pass: "00" gives 0 (no
            // problem), "11" gives 11 (problem), "" throws and stays true.
            problem = Integer.parseInt(status) > 2
        } catch (e: NumberFormatException) {
        }
        return problem
    }

    /**
     * Determina si tiene un nombre
     */
    fun hasName(): Boolean {
        return name != null
    }

    /**
     * Determina si el dispositivo es un microfono.
     * @return boolean
     */
    val isMicrophone: Boolean
        get() = Integer.parseInt(nserial) > 1

    /**
     * Determina si en este detector se esta escuchando
     * @return boolean
     */
    fun isListening(): Boolean {
        return udpServerThread != null && udpServerThread!!.active
    }

    /**
     * Asigna la imagen del microfono a la vista dependiendo del nombre del mic
     * @param context Context
     * @param alertImage ImageView
     */
    @SuppressLint("RestrictedApi", "DiscouragedApi")
    fun setMicrophoneImageDrawable(context: Context, alertImage: ImageView) {
        val packageName: String = context.getPackageName()
        try {
            // The drawable name is "ic_" plus the name, e.g. "x" gives "ic_x", and a null name
            // gives "ic_null". On Resources.NotFoundException the ic_otro drawable is used
            // instead.
            val resourceId: Int = context.getResources().getIdentifier("ic_" + name, "drawable", packageName)
            alertImage.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, resourceId))
        } catch (e: Resources.NotFoundException) {
            Logger.log(TAG + "-" + "setMicrophoneImageDrawable", e.message, e)
            val resourceId: Int = context.getResources().getIdentifier("ic_otro", "drawable", packageName)
            alertImage.setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, resourceId))
        }
    }

    /**
     * Obtiene el locale del nombre del microphone
     * @param context Context
     * @return String
     */
    @SuppressLint("DiscouragedApi")
    fun getNameLocale(context: Context): String? {
        val packageName: String = context.getPackageName()
        var nameLocale: String?
        try {
            val resourceId: Int = context.getResources().getIdentifier(name, "string", packageName)
            nameLocale = context.getResources().getString(resourceId)
        } catch (e: Resources.NotFoundException) {
            // A name with no matching string resource is returned as is. A NullPointerException
            // gives "undefined".
            Logger.log(TAG + "-" + "getNameLocale", e.message, e)
            nameLocale = name
        } catch (npe: NullPointerException) {
            Logger.log(TAG + "-" + "getNameLocale", npe.message, npe)
            nameLocale = "undefined"
        }
        return nameLocale
    }

    /**
     * Comprueba que el servicio esta funcionando y con el stop lo para.
     */
    fun stopListening() {
        if (isListening()) {
            // Release runs only on an active streamer. Otherwise the call is just logged.
            udpServerThread?.release()
        } else {
            Logger.log(TAG + "-" + "stopListening", "Microphone has to be listening first", null)
        }
    }

    companion object {
        private const val TAG = "Microphone"
    }
}
