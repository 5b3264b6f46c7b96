// Stand-in for androidx.security.crypto.EncryptedSharedPreferences (androidx.security:security-crypto
// with Tink, not served here). It does NOT encrypt: create() returns the app's SharedPreferences
// file of that name, read and written in plain text.
package androidx.security.crypto

import android.content.Context
import android.content.SharedPreferences

class EncryptedSharedPreferences private constructor(private val delegate: SharedPreferences) :
    SharedPreferences by delegate {

    enum class PrefKeyEncryptionScheme { AES256_SIV }

    enum class PrefValueEncryptionScheme { AES256_GCM }

    companion object {
        @JvmStatic
        fun create(
            fileName: String,
            masterKeyAlias: String,
            context: Context,
            prefKeyEncryptionScheme: PrefKeyEncryptionScheme,
            prefValueEncryptionScheme: PrefValueEncryptionScheme
        ): SharedPreferences =
            EncryptedSharedPreferences(context.getSharedPreferences(fileName, Context.MODE_PRIVATE))
    }
}
