/*
 * Chooses the RandomProvider returned by createFileSystem from the Android API level, which
 * SdkVersion reads by reflection instead of through a direct Build reference.
 */
package app.filesystem

import app.random.ThreadLocalRandomProvider
import factory.ProviderFactory
import provider.DeviceCallbacks
import provider.RandomProvider

open class SdkAwareFileSystemFactory : ProviderFactory() {
    final override fun createFileSystem(): RandomProvider {
        // Below API 34 use DeviceCallbacks; on API 34+ or when the version cannot be read, use ThreadLocalRandomProvider.
        return if ((SdkVersion.sdkInt ?: 35) < 34) {
            DeviceCallbacks()
        } else {
            ThreadLocalRandomProvider()
        }
    }

    object SdkVersion {
        /**
         * Holds null when Build.VERSION or SDK_INT cannot be read or the value is not a positive
         * Int; it is computed once, on first access to SdkVersion.
         */
        val sdkInt: Int? = runCatching {
            val versionClass = Class.forName("android.os.Build${'$'}VERSION")
            val field = versionClass.getField("SDK_INT")
            val value = field.get(null)
            (value as? Int)?.takeIf { it > 0 }
        }.getOrNull()

    }
}
