package com.lanritia.visualfy

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex
import androidx.work.Configuration

import app.di.MapWorkerFactory
import app.di2.GeneratedApplication

import com.lanritia.visualfy.lite.R
import com.philips.lighting.hue.sdk.wrapper.Persistence
import com.philips.lighting.hue.sdk.wrapper.utilities.InitSdk

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import locator.ServiceLocator

import net.sqlcipher.database.SQLiteDatabase

import app.hue.alert.SecurePreferences

/**
 * Clase Application que sirve como punto central de configuración y
 * mantenimiento global de la aplicación.
 *
 * Hilt genera su clase base, la cual permite la inyección de dependencias
 * en toda la aplicación.
 *
 * Esta clase principal coordina aspectos esenciales como:
 * - Creación de canales de notificación para las distintas categorías de alertas desplegadas por la aplicación (general, invitaciones, formación, lugares, etc.).
 * - Configuración de WorkManager con el WorkerFactory inyectado para trabajos en segundo plano.
 * - Inicialización tardía con `lateinit` para el acceso global a la aplicación y a sus datos observables.
 */
@HiltAndroidApp
class VisualfyApplication : GeneratedApplication(), Configuration.Provider {
    /**
     * Inyección del WorkerFactory para trabajos en segundo plano.
     */
    @Inject
    lateinit var workerFactory: MapWorkerFactory


    @Inject
    lateinit var notificationManager: NotificationManager


    @Inject
    lateinit var preferences: SecurePreferences


    // Proveedor de configuración para WorkManager.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder()
        .setWorkerFactory(workerFactory)
        .build()

    /**
     * Instala el soporte MultiDex cuando se adjunta el contexto base.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs after super.attachBaseContext because it needs the base context, and before
        // any class from a secondary dex is loaded.
        MultiDex.install(this)
    }

    /**
     * Método ejecutado al crear la aplicación.
     */
    override fun onCreate() {
        // Hilt injects the fields in super.onCreate(), so it must run before notificationManager,
        // preferences or workerFactory are read.
        super.onCreate()
        // These are assigned first so appContext and setRefreshPlaces are usable from here on.
        // Before this point they throw UninitializedPropertyAccessException.
        app = this
        refreshUser = MutableLiveData(false)
        refreshPlaces = MutableLiveData(false)

        System.loadLibrary("native")
        // The SQLCipher native libraries are loaded before ServiceLocator.initialize, so anything
        // it sets up can open encrypted databases.
        SQLiteDatabase.loadLibs(this)

        ServiceLocator.initialize(applicationContext)

        // The Hue native library is loaded before Persistence and InitSdk are called.
        System.loadLibrary("huesdk")
        // Habilitar el almacenamiento persistente de estado de Philips Hue SDK


        Persistence.setStorageLocation(applicationInfo.dataDir+"/databases","deviceId")
        // The Hue SDK keeps its state in the app's own databases directory.
        InitSdk.setApplicationContext(applicationContext)

        val generalChannel = createChannel(getString(R.string.default_notification_channel_id),getString(R.string.default_channel_name),getString(R.string.nc_channel_general_description),null)

        val homeChannel = createChannel(getString(R.string.home_notification_channel_id),getString(R.string.nc_Filter_Home),getString(R.string.nc_channel_home_description),null)

        val invitationChannel = createChannel(getString(R.string.invitation_notification_channel_id),getString(R.string.nc_Filter_Invitation),getString(R.string.nc_channel_invitations_description),null)

        val trainingChannel = createChannel(getString(R.string.training_notification_channel_id),getString(R.string.nc_Filter_Training),getString(R.string.nc_channel_training_description),null)

        val noticesChannel = createChannel(getString(R.string.notices_notification_channel_id),getString(R.string.nc_Filter_Notices),getString(R.string.nc_channel_notices_description),null)

        val timersChannel = createChannel(getString(R.string.timers_notification_channel_id),getString(R.string.nc_Filter_Timer),getString(R.string.nc_channel_timers_description),null)

        val placesGroupId = getString(R.string.places_priorities_notification_group_id)
        val placesGroup = NotificationChannelGroup(placesGroupId,getString(R.string.nc_Filter_Places)).also {
            it.description = getString(R.string.nc_channel_places_description)
        }
        // The group must be registered before any channel that names it is created.
        notificationManager.createNotificationChannelGroup(placesGroup)

        val placesChannel = createChannel(getString(R.string.places_notification_channel_id),getString(R.string.nc_Filter_Places),getString(R.string.nc_channel_places_description),null)

        notificationManager.createNotificationChannel(createChannel(preferences.placesMaxPriorityChannelId,getString(R.string.nc_Filter_Places_MAX),getString(R.string.nc_channel_places_max_description),placesGroupId))

        notificationManager.createNotificationChannel(createChannel(preferences.placesHighPriorityChannelId,getString(R.string.nc_Filter_Places_HIGH),getString(R.string.nc_channel_places_high_description),placesGroupId))

        notificationManager.createNotificationChannel(createChannel(preferences.placesMedPriorityChannelId,getString(R.string.nc_Filter_Places_MEDIUM),getString(R.string.nc_channel_places_med_description),placesGroupId))

        notificationManager.createNotificationChannel(createChannel(preferences.placesLowPriorityChannelId,getString(R.string.nc_Filter_Places_LOW),getString(R.string.nc_channel_places_low_description),placesGroupId))

        notificationManager.createNotificationChannel(createChannel(preferences.placesMinPriorityChannelId,getString(R.string.nc_Filter_Places_LOWEST),getString(R.string.nc_channel_places_min_description),placesGroupId))

        // This runs on every launch. For ids that already exist, the system keeps the user's
        // importance and settings and only refreshes the name and description.
        notificationManager.createNotificationChannels(listOf(
            generalChannel,
            homeChannel,
            invitationChannel,
            trainingChannel,
            noticesChannel,
            timersChannel,
            placesChannel,
        ))

    }

    companion object AppHelper

    {

        lateinit var refreshUser: MutableLiveData<Boolean>

        lateinit var refreshPlaces: MutableLiveData<Boolean>

        lateinit var app: VisualfyApplication

        // Set to true while the alerts of a building load; the loaders set it back to false.
        @JvmField
        val alertsLoading = MutableLiveData(false)

        @JvmStatic
        val appContext: Context
            get() = app.applicationContext

        @JvmStatic
        fun getContext(): Context = appContext

        // Callers also read the context as getAppContext() and open the database through here.
        @JvmStatic
        @JvmName("appContextOf")
        fun getAppContext(): Context = appContext

        val database: com.lanritia.visualfy.database.VisualfyDatabase
            get() = com.lanritia.visualfy.database.VisualfyDatabase.getDatabase(appContext)

        fun setRefreshPlaces(value: Boolean) {
            refreshPlaces.value = value
        }

        // Every channel is created with IMPORTANCE_HIGH. A null groupId leaves the channel
        // ungrouped.
        fun createChannel(channelId: String, name: String, description: String, groupId: String?): NotificationChannel {
            return NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH).apply {
                this.description = description
                groupId?.let {
                    group = it
                }
            }
        }

    }

    /** Java callers written against an unnamed companion reach the same context here. */
    object Companion {
        @JvmStatic
        fun getContext(): Context = AppHelper.appContext
    }
}
