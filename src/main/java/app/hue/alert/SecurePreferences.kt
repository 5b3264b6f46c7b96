package app.hue.alert

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import com.lanritia.visualfy.models.Channel
import com.lanritia.visualfy.models.Firmware
import com.lanritia.visualfy.models.FullscreenAlertModel
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.models.Settings
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.security.SecureRandom
import javax.crypto.KeyGenerator
import theme.themeName
import util.decodeFromString
import util.encodeToString

/**
 * Keeps two files: "preferences" in plain text and "encryptedPreferences" through encryptedPrefs.
 * Only loginData and database_secret use the encrypted file; every other key goes to the plain
 * one.
 */
class SecurePreferences(context: Context, private val gson: rc.h_2) {

  private val plainPrefs: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)

  // Preferences encrypted with a master key kept in the Android keystore.
  private val encryptedPrefs: n1.a_2

  init {
    context.applicationContext
    val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
      .setBlockModes("GCM")
      .setEncryptionPaddings("NoPadding")
      .setKeySize(256)
      .build()
    if (spec == null) {
      throw NullPointerException("KeyGenParameterSpec was null after build() check")
    }
    // Touches the class so that its static initialization runs.
    n1.b_2.a
    // These checks reject any spec other than a 256-bit GCM key with no padding that can both
    // encrypt and decrypt.
    if (spec.keySize != 256) {
      throw IllegalArgumentException("invalid key size, want 256 bits got ${spec.keySize} bits")
    }
    if (!spec.blockModes.contentEquals(arrayOf("GCM"))) {
      throw IllegalArgumentException("invalid block mode, want GCM got ${spec.blockModes.contentToString()}")
    }
    // 3 is PURPOSE_ENCRYPT (1) | PURPOSE_DECRYPT (2), the same value given to the builder.
    if (spec.purposes != 3) {
      throw IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ${spec.purposes}")
    }
    if (!spec.encryptionPaddings.contentEquals(arrayOf("NoPadding"))) {
      throw IllegalArgumentException("invalid padding mode, want NoPadding got ${spec.encryptionPaddings.contentToString()}")
    }
    // A key that needs user authentication must stay usable for at least one second. Values below
    // 1 mean authentication for every operation, which is rejected.
    if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
      throw IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
    }

    // Creates the master key in the Android keystore when it is missing.
    val keystoreAlias = spec.keystoreAlias
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    // The AndroidKeyStore has to be loaded before containsAlias can be called.
    keyStore.load(null)
    // The key is generated only when the alias is missing, so later starts reuse the same master
    // key that the stored keysets refer to.
    if (!keyStore.containsAlias(keystoreAlias)) {
      try {
        val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
        keyGenerator.init(spec)
        keyGenerator.generateKey()
      } catch (e: ProviderException) {
        // The provider's unchecked exception is rewrapped, so callers deal only with
        // GeneralSecurityException.
        throw GeneralSecurityException(e.message, e)
      }
    }
    val masterKeyAlias = spec.keystoreAlias

    // Touches the class so that its static initialization runs.
    xa.b_2.a
    sa.q_2.f(xa.c_2())
    if (!wa.a_2.a()) {
      sa.q_2.d(xa.a_2(), true)
    }
    ta.a_2.a()
    val applicationContext = context.applicationContext

    val keyManagerBuilder = ya.a_2.a_3()
    // AES256_SIV is deterministic: the same preference name always encrypts to the same stored
    // name, so entries can be found again.
    keyManagerBuilder.e = hb.a_2.o("AES256_SIV")
    keyManagerBuilder.c(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__")
    val keyUri = "android-keystore://$masterKeyAlias"
    if (!keyUri.startsWith("android-keystore://")) {
      throw IllegalArgumentException("key URI must start with android-keystore://")
    }
    keyManagerBuilder.c = keyUri
    val keyManager = synchronized(keyManagerBuilder) {
      if (keyManagerBuilder.c != null) {
        keyManagerBuilder.d = keyManagerBuilder.b()
      }
      keyManagerBuilder.f = keyManagerBuilder.a()
      ya.a_2(keyManagerBuilder)
    }
    val keyKeysetHandle = synchronized(keyManager) {
      keyManager.b.c()
    }

    val valueManagerBuilder = ya.a_2.a_3()
    // AES256_GCM is randomized, so equal values give different ciphertexts.
    valueManagerBuilder.e = hb.a_2.o("AES256_GCM")
    valueManagerBuilder.c(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__")
    val valueUri = "android-keystore://$masterKeyAlias"
    if (!valueUri.startsWith("android-keystore://")) {
      throw IllegalArgumentException("key URI must start with android-keystore://")
    }
    valueManagerBuilder.c = valueUri
    val valueManager = synchronized(valueManagerBuilder) {
      if (valueManagerBuilder.c != null) {
        valueManagerBuilder.d = valueManagerBuilder.b()
      }
      valueManagerBuilder.f = valueManagerBuilder.a()
      ya.a_2(valueManagerBuilder)
    }
    val valueKeysetHandle = synchronized(valueManager) {
      valueManager.b.c()
    }

    val keyEncryption: sa.c_2 = keyKeysetHandle.a(sa.c_2::class.java)
    val valueEncryption: sa.a_2 = valueKeysetHandle.a(sa.a_2::class.java)
    encryptedPrefs = n1.a_2(
      applicationContext.getSharedPreferences("encryptedPreferences", Context.MODE_PRIVATE),
      valueEncryption,
      keyEncryption
    )
  }

  /**
   * Null removes the entry from the encrypted file instead of storing an empty value.
   */
  var loginData: LoginData?
    get() = getPrefs(true).getString("loginData", null)
      ?.let { gson.b(LoginData::class.java, it) }
    set(value) {
      if (value == null) {
        getPrefs(true).edit().remove("loginData").apply()
      } else {
        val loginData = gson.i(value)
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
      gson.b(Array<String>::class.java, it).toList()
    } ?: emptyList()
    set(value) {
      if (value.isEmpty()) {
        remove("nearby_serial_places")
      } else {
        putString("nearby_serial_places", gson.i(value))
      }
    }

  var configuredSerialPlaces: List<String>
    get() = getString("configured_serial_places")?.let {
      gson.b(Array<String>::class.java, it).toList()
    } ?: emptyList()
    set(value) {
      if (value.isEmpty()) {
        remove("configured_serial_places")
      } else {
        putString("configured_serial_places", gson.i(value))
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
    get() = getString("firmware")?.let { gson.b(Firmware::class.java, it) } ?: Firmware("0", "0")
    set(value) {
      putString("firmware", gson.i(value))
    }

  /**
   * On the first read with nothing stored, the default is built and written back, and later reads
   * return the stored list. If no system locale starts with "en" or "es", first{} throws
   * NoSuchElementException.
   */
  var connectSelectedLanguageCodes: List<String>
    get() {
      return getString("connect_selected_language_codes")?.let {
        gson.b(Array<String>::class.java, it).toList()
      } ?: run {
        // Defaults to the supported system languages, always including English and Spanish.
        val list = AppConstants.languageTags.filter { AppConstants.systemLocales.contains(it) }.toMutableList()
        if (list.find { it.startsWith("en") } == null) {
          list.add(AppConstants.systemLocales.first { it.startsWith("en") })
        }
        if (list.find { it.startsWith("es") } == null) {
          list.add(AppConstants.systemLocales.first { it.startsWith("es") })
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
        putString("connect_selected_language_codes", gson.i(value))
      }
    }

  // A value of 0 clears the stored theme.
  fun setConnectTheme(value: Int) {
    if (value == 0) {
      remove("connect_theme")
    } else {
      putString("connect_theme", value.themeName())
    }
  }

  val settings: Settings
    get() = getString("settings")?.let { gson.b(Settings::class.java, it) } ?: Settings()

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
      gson.b(FullscreenAlertModel::class.java, it)
    }
    set(value) {
      if (value == null) {
        remove("fullscreen_alert_model")
      } else {
        putString("fullscreen_alert_model", gson.i(value))
      }
    }

  /**
   * Falls back to the channel's tag when no ID is stored.
   */
  val placesMinPriorityChannelId: String
    get() = getString("places_min_priority_channel_id", Channel.PLACES_MIN_PRIORITY.tag)
      ?: Channel.PLACES_MIN_PRIORITY.tag
  val placesLowPriorityChannelId: String
    get() = getString("places_low_priority_channel_id", Channel.PLACES_LOW_PRIORITY.tag)
      ?: Channel.PLACES_LOW_PRIORITY.tag
  val placesMedPriorityChannelId: String
    get() = getString("places_med_priority_channel_id", Channel.PLACES_MED_PRIORITY.tag)
      ?: Channel.PLACES_MED_PRIORITY.tag
  val placesHighPriorityChannelId: String
    get() = getString("places_high_priority_channel_id", Channel.PLACES_HIGH_PRIORITY.tag)
      ?: Channel.PLACES_HIGH_PRIORITY.tag
  val placesMaxPriorityChannelId: String
    get() = getString("places_max_priority_channel_id", Channel.PLACES_MAX_PRIORITY.tag)
      ?: Channel.PLACES_MAX_PRIORITY.tag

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
        val newSecret = value.encodeToString()
        getPrefs(true).edit().putString("database_secret", newSecret).apply()
        newSecret
      }
    return secret.decodeFromString()
  }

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
}
