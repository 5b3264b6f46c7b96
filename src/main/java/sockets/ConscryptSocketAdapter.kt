/*
 * Recognizes sockets by their class package and, for a match, builds an OpenSSL adapter from the
 * socket's OpenSSLSocketImpl superclass. Direct construction through the instance factory is not
 * supported and always throws.
 */
package sockets

import exceptions.InstanceCreationException
import factories.InstanceFactory
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter
/**
 * @param packageName Package to test for provider-specific classes.
 */
(
  private val packageName: String = "com.google.android.gms.org.conscrypt"
) : DeferredSocketAdapter.Factory, InstanceFactory {
  override fun matchesSocket(socket: SSLSocket): Boolean {
    // The trailing dot limits matches to classes inside that package or its subpackages, not a
    // sibling package sharing the prefix.
    return socket.javaClass.name.startsWith("$packageName.", false)
  }

  override fun create(socket: SSLSocket): SocketAdapter {
    // Walk up to the OpenSSLSocketImpl superclass of the socket.
    var delegate: Class<*> = socket.javaClass
    val sslSocketClass = delegate

    // Compares simple names only; if it climbs past the root class without finding one, it throws
    // AssertionError naming the original type.
    while (delegate.simpleName != "OpenSSLSocketImpl") {
      delegate = delegate.superclass
          ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $sslSocketClass")
    }
    return OpenSslSocketAdapter(delegate)
  }

  // Always throws, carrying the package name as the message.
  override fun construct() = throw InstanceCreationException(packageName)
}
