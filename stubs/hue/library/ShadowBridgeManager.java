/*
 * Robolectric shadow standing in for garmero.BridgeManager's native side (the Go library, missing
 * here): each call does its work through hue.library.HueLibrary and answers the receiver before it
 * returns. See HueLibrary for the results; registered in robolectric.properties.
 */
package hue.library;

import garmero.BridgeManager;
import garmero.BridgeReceiver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicInteger;

@Implements(value = BridgeManager.class, isInAndroidSdk = false)
public class ShadowBridgeManager {
    static final AtomicInteger REFNUMS = new AtomicInteger(1);

    @Implementation
    protected static int __New() {
        return REFNUMS.incrementAndGet();
    }

    @Implementation
    protected void getBridgesByMeethue(BridgeReceiver receiver) {
        try {
            receiver.onGetBridges(HueLibrary.bridgesByMeethue(), "");
        } catch (HueLibrary.HueError e) {
            receiver.onGetBridges("", e.json());
        }
    }

    /** The library's own mDNS search is not used by the app (it asks the system's NsdManager). */
    @Implementation
    protected void getBridgesByMdns(BridgeReceiver receiver) {
        getBridgesByMeethue(receiver);
    }

    /** As the app calls it: the bridge's address first, then the device type. */
    @Implementation
    protected void registerUser(String ip, String deviceType, BridgeReceiver receiver) {
        try {
            receiver.onRegisteredUser(HueLibrary.registerUser(ip, deviceType), "");
        } catch (HueLibrary.HueError e) {
            receiver.onRegisteredUser("", e.json());
        }
    }

    @Implementation
    protected void getBridgeVersion(BridgeReceiver receiver) {
        try {
            receiver.onGetBridgeVersion(HueLibrary.bridgeVersion(), "");
        } catch (HueLibrary.HueError e) {
            receiver.onGetBridgeVersion("", e.json());
        }
    }

    @Implementation
    protected void isV2Available(BridgeReceiver receiver) {
        try {
            receiver.onGetV2Available(HueLibrary.v2Available(), "");
        } catch (HueLibrary.HueError e) {
            receiver.onGetV2Available(false, e.json());
        }
    }
}
