package app.hue.alert

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import com.lanritia.visualfy.models.Channel
import com.lanritia.visualfy.models.Firmware
import com.lanritia.visualfy.models.FullscreenAlertModel
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.models.Settings
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.drataro.Helpers
import com.google.gson.Gson
import java.security.SecureRandom

/**
 * Keeps two files: "preferences" in plain text and "encryptedPreferences" through encryptedPrefs.
 * Only loginData and database_secret use the encrypted file; every other key goes to the plain
 * one.
 */
class SecurePreferences(context: Context, private val gson: Gson) {

  private val plainPrefs: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

  // Preferences encrypted with a master key kept in the Android keystore.
  private val encryptedPrefs: SharedPreferences

  init {
    context.applicationContext
    val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
      .setBlockModes("GCM")
      .setEncryptionPaddings("NoPadding")
      .setKeySize(256)
      .build()
    // The master key in the Android keystore, created when missing
    val masterKeyAlias = MasterKeys.getOrCreate(spec)
    encryptedPrefs = EncryptedSharedPreferences.create(
      "encryptedPreferences",
      masterKeyAlias,
      context.applicationContext,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
  }

  /**
   * Null removes the entry from the encrypted file instead of storing an empty value.
   */
  var loginData: LoginData?
    get() = getPrefs(true).getString("loginData", null)
      ?.let { gson.fromJson(it, LoginData::class.java) }
    set(value) {
      if (value == null) {
        getPrefs(true).edit().remove("loginData").apply()
      } else {
        val loginData = gson.toJson(value)
        getPrefs(true).edit().putString("loginData", loginData).apply()
      }
    }

  /**
   * The getter never returns null: an absent key reads as false, so after setting null the value
   * reads false.
   */
  var locationDisableDialog: Boolean?
    get() = getBoolean("location_disable_dialog", false)
    set(value) {
      if (value == null) {
        remove("location_disable_dialog")
      } else {
        putBoolean("location_disable_dialog", value)
      }
    }

  var highAccuracyLocationDisableDialog: Boolean?
    get() = getBoolean("high_accuracy_location_disable_dialog", false)
    set(value) {
      if (value == null) {
        remove("high_accuracy_location_disable_dialog")
      } else {
        putBoolean("high_accuracy_location_disable_dialog", value)
      }
    }

  var fullscreenShown: Boolean?
    get() = getBoolean("fullscreen_shown", false)
    set(value) {
      if (value == null) {
        remove("fullscreen_shown")
      } else {
        putBoolean("fullscreen_shown", value)
      }
    }

  var deactivationProcessCancelled: Boolean?
    get() = getBoolean("deactivation_process_cancelled")
    set(value) {
      if (value == null) {
        remove("deactivation_process_cancelled")
      } else {
        putBoolean("deactivation_process_cancelled", value)
      }
    }

  /**
   * Returns null when nothing is stored, so "unset" and 0f stay distinct.
   */
  var connectTextSize: Float?
    get() = if (getPrefs(false).contains("connect_text_size")) {
      getPrefs(false).getFloat("connect_text_size", 0f)
    } else {
      null
    }
    set(value) {
      if (value == null) {
        remove("connect_text_size")
      } else {
        getPrefs(false).edit().putFloat("connect_text_size", value).apply()
      }
    }

  var fullscreenNotificationShown: Boolean?
    get() = getBoolean("fullscreen_notification_shown")
    set(value) {
      if (value == null) {
        remove("fullscreen_notification_shown")
      } else {
        putBoolean("fullscreen_notification_shown", value)
      }
    }

  /**
   * An empty list removes the key, and an absent key reads back as an empty list, so both forms
   * mean the same thing.
   */
  var nearbySerialPlaces: List<String>
    get() = getString("nearby_serial_places")?.let {
      gson.fromJson(it, Array<String>::class.java).toList()
    } ?: emptyList()
    set(value) {
      if (value.isEmpty()) {
        remove("nearby_serial_places")
      } else {
        putString("nearby_serial_places", gson.toJson(value))
      }
    }

  var configuredSerialPlaces: List<String>
    get() = getString("configured_serial_places")?.let {
      gson.fromJson(it, Array<String>::class.java).toList()
    } ?: emptyList()
    set(value) {
      if (value.isEmpty()) {
        remove("configured_serial_places")
      } else {
        putString("configured_serial_places", gson.toJson(value))
      }
    }

  var geofencingEnabled: Boolean?
    get() = getBoolean("geofencing_enabled", false)
    set(value) {
      if (value == null) {
        remove("geofencing_enabled")
      } else {
        putBoolean("geofencing_enabled", value)
      }
    }

  var ongoingCall: Boolean?
    get() = getBoolean("ongoing_call")
    set(value) {
      if (value == null) {
        remove("ongoing_call")
      } else {
        putBoolean("ongoing_call", value)
      }
    }

  var firmware: Firmware
    // Falls back to version "0" when no firmware is stored
    get() = getString("firmware")?.let { gson.fromJson(it, Firmware::class.java) } ?: Firmware("0", "0")
    set(value) {
      putString("firmware", gson.toJson(value))
    }

  /**
   * On the first read with nothing stored, the default is built and written back, and later reads
   * return the stored list. If no system locale starts with "en" or "es", first{} throws
   * NoSuchElementException.
   */
  var connectSelectedLanguageCodes: List<String>
    get() {
      return getString("connect_selected_language_codes")?.let {
        gson.fromJson(it, Array<String>::class.java).toList()
      } ?: run {
        // Defaults to the supported system languages, always including English and Spanish.
        val list = AppConstants.getLanguageTags().filter { AppConstants.getSystemLocales().contains(it) }.toMutableList()
        if (list.find { it.startsWith("en") } == null) {
          list.add(AppConstants.getSystemLocales().first { it.startsWith("en") })
        }
        if (list.find { it.startsWith("es") } == null) {
          list.add(AppConstants.getSystemLocales().first { it.startsWith("es") })
        }
        // The list always holds an "en" entry by this point, so it is never empty and the setter
        // stores it.
        connectSelectedLanguageCodes = list
        list
      }
    }
    set(value) {
      if (value.isEmpty()) {
        remove("connect_selected_language_codes")
      } else {
        putString("connect_selected_language_codes", gson.toJson(value))
      }
    }

  // A value of 0 clears the stored theme.
  fun setConnectTheme(value: Int) {
    if (value == 0) {
      remove("connect_theme")
    } else {
      putString("connect_theme", Helpers.themeName(value))
    }
  }

  val settings: Settings
    get() = getString("settings")?.let { gson.fromJson(it, Settings::class.java) } ?: Settings()

  /**
   * Returns null when the key was never written, unlike the other flags, which read false.
   */
  var enableSignVideos: Boolean?
    get() = if (getPrefs(false).contains("enable_sign_videos")) {
      getBoolean("enable_sign_videos")
    } else {
      null
    }
    set(value) {
      if (value == null) {
        remove("enable_sign_videos")
      } else {
        putBoolean("enable_sign_videos", value)
      }
    }

  var fullscreenAlertModel: FullscreenAlertModel?
    get() = getString("fullscreen_alert_model")?.let {
      gson.fromJson(it, FullscreenAlertModel::class.java)
    }
    set(value) {
      if (value == null) {
        remove("fullscreen_alert_model")
      } else {
        putString("fullscreen_alert_model", gson.toJson(value))
      }
    }

  /**
   * Falls back to the channel's tag when no ID is stored.
   */
  var placesMinPriorityChannelId: String
    get() = getString("places_min_priority_channel_id", Channel.PLACES_MIN_PRIORITY.tag)
      ?: Channel.PLACES_MIN_PRIORITY.tag
    set(value) = putString("places_min_priority_channel_id", value)
  var placesLowPriorityChannelId: String
    get() = getString("places_low_priority_channel_id", Channel.PLACES_LOW_PRIORITY.tag)
      ?: Channel.PLACES_LOW_PRIORITY.tag
    set(value) = putString("places_low_priority_channel_id", value)
  var placesMedPriorityChannelId: String
    get() = getString("places_med_priority_channel_id", Channel.PLACES_MED_PRIORITY.tag)
      ?: Channel.PLACES_MED_PRIORITY.tag
    set(value) = putString("places_med_priority_channel_id", value)
  var placesHighPriorityChannelId: String
    get() = getString("places_high_priority_channel_id", Channel.PLACES_HIGH_PRIORITY.tag)
      ?: Channel.PLACES_HIGH_PRIORITY.tag
    set(value) = putString("places_high_priority_channel_id", value)
  var placesMaxPriorityChannelId: String
    get() = getString("places_max_priority_channel_id", Channel.PLACES_MAX_PRIORITY.tag)
      ?: Channel.PLACES_MAX_PRIORITY.tag
    set(value) = putString("places_max_priority_channel_id", value)

  /**
   * Clears the login, the dialog flags and the etags. It keeps the database secret, the firmware,
   * the settings, the languages, the places, geofencing, the text size and the channel IDs.
   */
  fun clearUserData() {
    loginData = null
    locationDisableDialog = null
    highAccuracyLocationDisableDialog = null
    fullscreenShown = null
    deactivationProcessCancelled = null
    fullscreenNotificationShown = null
    etagBuildings = null
    etagAlerts = null
    etagDevices = null
  }

  var etagBuildings: String?
    get() = getString("etag_buildings")
    set(value) {
      if (value == null) {
        remove("etag_buildings")
      } else {
        putString("etag_buildings", value)
      }
    }

  var etagAlerts: String?
    get() = getString("etag_alerts")
    set(value) {
      if (value == null) {
        remove("etag_alerts")
      } else {
        putString("etag_alerts", value)
      }
    }

  var etagDevices: String?
    get() = getString("etag_devices")
    set(value) {
      if (value == null) {
        remove("etag_devices")
      } else {
        putString("etag_devices", value)
      }
    }

  /**
   * Obtains a secret key for use in the application database.
   *
   * It generates the secret on the first use and saves it in encrypted preferences.
   */
  fun getOrCreateDatabaseSecret(): ByteArray {
    // A present key with a null value throws instead of creating a new secret. Replacing the
    // secret would produce a different key.
    val secret =
      if (getPrefs(true).contains("database_secret")) {
        getPrefs(true).getString("database_secret", null)
          ?: throw IllegalStateException("database_secret does not exist")
      } else {
        // 32 random bytes make a 256-bit secret. It is stored encoded as a string and decoded back
        // into bytes on every call.
        val value = ByteArray(32)
        SecureRandom.getInstanceStrong().nextBytes(value)
        val newSecret = Base64.encodeToString(value, Base64.DEFAULT)
        getPrefs(true).edit().putString("database_secret", newSecret).apply()
        newSecret
      }
    return Base64.decode(secret, Base64.DEFAULT)
  }

  // Plain-file reads and writes by key, for the keys that have no property of their own
  /**
   * Buildings whose automatic alerts were turned off for good and may be restored (the list
   * MainViewModel.setAutomaticAlertsForEveryBuilding keeps in configuredSerialPlaces).
   */
  val buildingsToRestore: List<String>
    @JvmName("buildingsToRestoreList") get() = configuredSerialPlaces

  fun getBuildingsToRestore(): List<String> = configuredSerialPlaces

  /** Saved places offered for restoring (same list as buildingsToRestore). */
  fun getSavedPlaces(): List<String> = configuredSerialPlaces

  /** Replaces the saved places; an empty list clears them. */
  fun savePlaces(places: List<String>) {
    configuredSerialPlaces = places
  }

  /** "Do not show again" of the GPS-off warning (the location_disable_dialog flag). */
  var gpsWarningDisabled: Boolean?
    get() = locationDisableDialog
    set(value) {
      locationDisableDialog = value
    }

  /** "Do not show again" of the prompt that loads the geofences; absent reads false. */
  var geofencesPromptDisabled: Boolean?
    get() = getBoolean("geofences_prompt_disabled", false)
    set(value) {
      if (value == null) {
        remove("geofences_prompt_disabled")
      } else {
        putBoolean("geofences_prompt_disabled", value)
      }
    }

  /** Contacts chosen for the places alerts; an empty list removes the key. */
  var contacts: List<String>
    get() = getString("contacts")?.let {
      gson.fromJson(it, Array<String>::class.java).toList()
    } ?: emptyList()
    set(value) {
      if (value.isEmpty()) {
        remove("contacts")
      } else {
        putString("contacts", gson.toJson(value))
      }
    }

  /** The contacts permission was asked once; absent reads false. */
  var contactsPermissionAsked: Boolean?
    get() = getBoolean("contacts_permission_asked", false)
    set(value) {
      if (value == null) {
        remove("contacts_permission_asked")
      } else {
        putBoolean("contacts_permission_asked", value)
      }
    }

  /** The location permission was asked once; absent reads false. */
  var locationPermissionAsked: Boolean?
    get() = getBoolean("location_permission_asked", false)
    set(value) {
      if (value == null) {
        remove("location_permission_asked")
      } else {
        putBoolean("location_permission_asked", value)
      }
    }

  // Accessor forms Kotlin callers use by name (Kotlin does not offer property accessors as calls).
  @JvmName("fullscreenNotificationShownSet")
  fun setFullscreenNotificationShown(value: Boolean) {
    fullscreenNotificationShown = value
  }

  @JvmName("settingsValue")
  fun getSettings(): Settings = settings

  @JvmName("loginDataValue")
  fun getLoginData(): LoginData? = loginData

  @JvmName("loginDataSet")
  fun setLoginData(value: LoginData?) {
    loginData = value
  }

  /** Stores the session of a login (null removes it). */
  fun saveLoginData(value: LoginData?) {
    loginData = value
  }

  @JvmName("enableSignVideosValue")
  fun getEnableSignVideos(): Boolean? = enableSignVideos

  /** "Do not show again" of the GPS-off warning was chosen (location_disable_dialog). */
  fun isGpsWarningShown(): Boolean? = locationDisableDialog

  /** "Do not show again" of the high-accuracy warning was chosen. */
  fun isHighAccuracyWarningShown(): Boolean? = highAccuracyLocationDisableDialog

  /** The settings, read for the light (flash) switch. */
  fun getHueConfig(): Settings = settings

  @JvmName("deactivationProcessCancelledSet")
  fun setDeactivationProcessCancelled(value: Boolean?) {
    deactivationProcessCancelled = value
  }

  /** Drops the buildings kept for restoring (the user declined the restore). */
  fun clearConfiguredSerialPlaces() {
    configuredSerialPlaces = emptyList()
  }

  /** Whether places (geofencing of the buildings' automatic alerts) is on; null reads as off. */
  fun isEnabled(): Boolean? = geofencingEnabled

  /** Stores the geofencing state again after logging out turned it off (it outlives the session). */
  fun setConnectionEnabled(enabled: Boolean) {
    geofencingEnabled = enabled
  }

  /** "Do not show again" of the main screen's high-accuracy location warning. */
  fun setLocationRequestDeclined(declined: Boolean?) {
    locationDisableDialog = declined
  }

  /** "Do not show again" of the main screen's location (GPS off) warning. */
  fun setPermissionRequestDeclined(declined: Boolean?) {
    highAccuracyLocationDisableDialog = declined
  }

  /** The fullscreen alert configuration shown over the lock screen (null = none stored). */
  fun getFullscreenAlert(): FullscreenAlertModel? = fullscreenAlertModel

  fun setFullscreenAlert(value: FullscreenAlertModel?) {
    fullscreenAlertModel = value
  }

  /** The building picked on the places screen; null forgets it (before a reload). */
  var selectedBuilding: String?
    get() = getString("selected_building")
    set(value) {
      if (value == null) remove("selected_building") else putString("selected_building", value)
    }

  /** The place picked inside the selected building; null forgets it. */
  var selectedPlace: String?
    get() = getString("selected_place")
    set(value) {
      if (value == null) remove("selected_place") else putString("selected_place", value)
    }

  fun getBoolean2(key: String, default: Boolean? = false): Boolean? = getBoolean(key, default)
  fun putBoolean2(key: String, value: Boolean) = putBoolean(key, value)
  fun getString2(key: String, default: String? = null): String? = getString(key, default)
  fun putString2(key: String, value: String) = putString(key, value)

  /**
   * A null default is treated as false.
   */
  private fun getBoolean(key: String, default: Boolean? = false) = getPrefs(false).getBoolean(key, default == true)
  private fun putBoolean(key: String, value: Boolean) = getPrefs(false).edit().putBoolean(key, value).apply()
  private fun getString(key: String, default: String? = null) = getPrefs(false).getString(key, default)
  private fun putString(key: String, value: String) = getPrefs(false).edit().putString(key, value).apply()
  private fun remove(key: String) = getPrefs(false).edit().remove(key).apply()
  /**
   * Null and false both select the plain file.
   */
  private fun getPrefs(isSecure: Boolean?): SharedPreferences = if (isSecure == true) encryptedPrefs else plainPrefs

  /**
   * The key helpers above in R8's static form, as Java callers use them: receiver first, then the
   * arguments (getBoolean2 ends with the default-argument mask). A null value removes the key.
   */
  companion object {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getBoolean2(prefs: SecurePreferences, key: String, default: Boolean?, mask: Int): Boolean? =
      prefs.getBoolean2(key, default)

    @JvmStatic
    fun putBoolean2(prefs: SecurePreferences, key: String, value: Boolean?) {
      if (value == null) prefs.remove(key) else prefs.putBoolean2(key, value)
    }

    @JvmStatic
    fun putString2(prefs: SecurePreferences, key: String, value: String?) {
      if (value == null) prefs.remove(key) else prefs.putString2(key, value)
    }

    @JvmStatic
    fun remove2(prefs: SecurePreferences, key: String) = prefs.remove(key)
  }
}
