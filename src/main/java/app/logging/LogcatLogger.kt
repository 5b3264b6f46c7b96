/*
 * Sends every OkHttp logging-interceptor message to OkHttp's platform logger.
 */
package app.logging

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class LogcatLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message)
    }

}
