/*
 * Lets OkHttp use the platform SSLSockets API on Android sockets: it reports whether a socket is
 * supported, turns on session tickets, sets ALPN protocols and reads back the negotiated one. It
 * is usable only when isSupported holds, since the calls need that API level.
 */
package sockets

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.SocketAdapter

/**
 * Socket adapter using the android.net.ssl.SSLSockets API available on Android 10+.
 */
@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(sslSocket)
  }

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    val protocol = socket.applicationProtocol
    // An empty or null protocol means none was negotiated, so both map to null.
    return if (protocol == null || protocol == "") null else protocol
  }

  override fun isSupported(): Boolean =
    Platform.isAndroid && Build.VERSION.SDK_INT >= 29

  @SuppressLint("NewApi")
  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: kotlin.String?,
    protocols: List<Protocol>
  ) {
    try {
      // Enable session tickets.
      SSLSockets.setUseSessionTickets(sslSocket, true)

      // Enable ALPN.
      val parameters = sslSocket.sslParameters
      // Changes to the fetched parameters reach the socket only once they are assigned back on the
      // next line.
      parameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      sslSocket.sslParameters = parameters
    } catch (e: IllegalArgumentException) {
      // Illegal-argument errors from the platform are rethrown as IOException so callers handle
      // them like other connection failures.
      throw IOException("Android internal error", e)
    }
  }

  companion object Factory {
  }
}
