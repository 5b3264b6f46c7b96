package network

import java.io.IOException

/** A request that could not start because the device has no network connection. */
class NoConnectivityException : IOException() {
    override val message: String
        get() = "No internet connection"
}
