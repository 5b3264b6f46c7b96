package locator

import android.content.Context
import com.lanritia.visualfy.database.VisualfyDatabase

/**
 * Holds the application context for code that is not injected. VisualfyApplication initializes it
 * once at start, after the SQLCipher libraries are loaded, so the database it opens on first use
 * can be decrypted.
 */
object ServiceLocator {
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    val context: Context
        get() = appContext ?: throw IllegalStateException("ServiceLocator.initialize has not been called")

    /** The app's Room database, opened on first use. */
    @JvmStatic
    val database: VisualfyDatabase by lazy { VisualfyDatabase.getDatabase(context) }
}
