package host

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * The host's side of a start: before Robolectric creates the Application, the keystore stand-in
 * is installed inside the sandbox, as a phone has its Android keystore before any app runs.
 */
class HostRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        Class.forName("keystore.AndroidKeyStoreProvider", true, sandbox.robolectricClassLoader)
            .getMethod("install").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
