/*
 * Robolectric shadow standing in for garmero.Garmero's native side (the Go library, missing here):
 * initBridge chooses the bridge of hue.library.HueLibrary; the package's own native setup and the
 * logger do nothing. Registered in src/test/resources/robolectric.properties (garmero is an
 * instrumented package there), so the start command and the tests use it.
 */
package hue.library;

import garmero.Garmero;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(value = Garmero.class, isInAndroidSdk = false)
public class ShadowGarmero {

    @Implementation
    protected static void initBridge(String addr, String key) {
        HueLibrary.initBridge(addr, key);
    }

    @Implementation
    protected static void initLogger(String level, String path) {
    }

    @Implementation
    protected static void _init() {
    }

    @Implementation
    protected static String info() {
        return "garmero (stand-in: hue.library.HueLibrary)";
    }

    @Resetter
    public static void reset() {
        HueLibrary.reset();
    }
}
