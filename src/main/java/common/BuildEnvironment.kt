package common

import app.hue.alert.ExtensionHelper

/** Server switch under the name the toolbar click handler uses: true = local backend, short timeouts. */
object BuildEnvironment {
    @JvmStatic
    fun isDebugBuild(): Boolean = ExtensionHelper.isTestEnvironment()
}
