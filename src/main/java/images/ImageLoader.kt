package images

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads a remote image (a place's ad logo) into an ImageView: downloaded with OkHttp on a
 * background thread, decoded, then set on the main thread if the view still exists. A failed or
 * empty download leaves the view as it was.
 */
object ImageLoader {
    private val client = OkHttpClient()
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun load(url: String?, target: ImageView) {
        if (url.isNullOrEmpty()) return
        val targetRef = WeakReference(target)
        executor.execute {
            val bitmap = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val bytes = response.body?.bytes()
                    if (response.isSuccessful && bytes != null) BitmapFactory.decodeByteArray(bytes, 0, bytes.size) else null
                }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) {
                mainHandler.post { targetRef.get()?.setImageBitmap(bitmap) }
            }
        }
    }
}
