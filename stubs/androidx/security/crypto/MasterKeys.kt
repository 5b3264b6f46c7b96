// Stand-in for androidx.security.crypto.MasterKeys (androidx.security:security-crypto, not served
// here). getOrCreate only checks the spec the way the library does and returns its alias: no key
// is created in the Android keystore, which does not exist on this JVM.
package androidx.security.crypto

import android.security.keystore.KeyGenParameterSpec

object MasterKeys {
    @JvmStatic
    fun getOrCreate(keyGenParameterSpec: KeyGenParameterSpec): String {
        require(keyGenParameterSpec.keySize == 256) { "invalid key size, want 256 bits got ${keyGenParameterSpec.keySize} bits" }
        return keyGenParameterSpec.keystoreAlias
    }
}
