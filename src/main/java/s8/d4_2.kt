package s8

import android.os.Handler
import android.os.Looper
import ge.d_2
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The download manager VideoDownload uses (ThinDownloadManager, which is not served), written
 * with OkHttp: [a] queues a request and returns its id; up to [threadPoolSize] files download at
 * once, higher priorities first. The file goes to a temporary name and is renamed to the
 * destination when complete, so a failed download leaves no partial file there. The listener's
 * calls are posted to the main thread.
 */
@Suppress("ClassName")
class d4_2(threadPoolSize: Int) {
    private val ids = AtomicInteger()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val client = OkHttpClient()
    private val executor = ThreadPoolExecutor(
        threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS,
        PriorityBlockingQueue<Runnable>(11, compareByDescending<Runnable> { (it as Job).request.v.ordinal }
            .thenBy { (it as Job).request.id }),
        Executors.defaultThreadFactory()
    )

    private inner class Job(val request: d_2) : Runnable {
        override fun run() {
            var attempt = 0
            var error: IOException
            var code = 0
            val policy = request.r
            do {
                try {
                    download(request, policy.timeoutMs.toLong() * Math.pow(policy.backoffMultiplier.toDouble(), attempt.toDouble()).toLong())
                    mainHandler.post { request.t?.b() }
                    return
                } catch (e: IOException) {
                    error = e
                    code = (e as? HttpStatusException)?.code ?: 0
                }
                attempt++
            } while (attempt <= policy.maxRetries)
            val message = error.message ?: error.javaClass.name
            mainHandler.post { request.t?.c(message, code) }
        }
    }

    /** Queues the request; returns its id. */
    fun a(request: d_2): Int {
        request.id = ids.incrementAndGet()
        executor.execute(Job(request))
        return request.id
    }

    /** Downloads the file; throws IOException on a failed response or write. */
    private fun download(request: d_2, timeoutMs: Long): Int {
        val destination = File(requireNotNull(request.q?.path) { "Destination is missing" })
        val call = client.newBuilder()
            .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
            .build()
            .newCall(Request.Builder().url(request.uri.toString()).build())
        call.execute().use { response ->
            if (!response.isSuccessful) throw HttpStatusException(response.code, response.message)
            val body = response.body ?: throw IOException("Empty body")
            val length = body.contentLength()
            var written = 0L
            var percent = -1L
            val temp = File(destination.path + ".part")
            body.byteStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        // At most one progress call per percent when the length is known.
                        val now = if (length > 0) written * 100 / length else written / (1 shl 20)
                        if (now != percent) {
                            percent = now
                            mainHandler.post { request.t?.a() }
                        }
                    }
                }
            }
            if (!temp.renameTo(destination)) throw IOException("Cannot move the file to $destination")
            return response.code
        }
    }

    private class HttpStatusException(val code: Int, message: String) : IOException("$code $message")
}
