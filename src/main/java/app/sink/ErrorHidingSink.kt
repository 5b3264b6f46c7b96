package app.sink

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/**
 * [ForwardingSink] that notifies on the first I/O failure and then silently swallows all
 * subsequent writes, flushes and closes on the same instance.
 */
class ErrorHidingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {

    /**
     * Set before onError runs, so a write, flush or close made from inside the callback is
     * swallowed and never reaches the delegate again.
     */
    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Discard data immediately without touching the broken delegate
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun close() {
        // Once failed, close does nothing, so the delegate is not closed through this sink.
        if (failed) return
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onError(e)
        }
    }
}
