/*
 * Applies OkHttp's ALPN handling to Bouncy Castle JSSE sockets. matchesSocket checks the socket
 * type, configureTlsExtensions writes the protocol list into the socket's parameters, and
 * getSelectedProtocol reads back the negotiated value. The companion factory lets a deferred
 * adapter build this adapter only when Bouncy Castle is supported and the socket is of its type.
 */
package sockets

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

internal class BouncyCastleSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return sslSocket is BCSSLSocket
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // The unchecked cast assumes matchesSocket was true; another socket type throws
    // ClassCastException.
    val protocol = (socket as BCSSLSocket).applicationProtocol
    // Null and empty both mean no protocol was negotiated.
    return if (protocol == null || protocol == "") null else protocol
  }

  override fun isSupported(): Boolean =
    BouncyCastlePlatform.isSupported

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: kotlin.String?,
    protocols: List<Protocol>
  ) {
    // Other socket types are left unchanged without any error.
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      val sslParameters = bcSocket.parameters
      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
      // Edits to the parameters apply only once they are set back on the socket.
      bcSocket.parameters = sslParameters
    }
  }

  companion object {
    val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(socket: SSLSocket) =
        BouncyCastlePlatform.isSupported && socket is BCSSLSocket

      // Each call returns a new adapter; it holds no state, so nothing is shared across sockets.
      override fun create(socket: SSLSocket) = BouncyCastleSocketAdapter()
    }
  }
}
