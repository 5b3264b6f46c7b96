/*
 * Robolectric shadow standing in for garmero.LightManager's native side (the Go library, missing
 * here): each call does its work through hue.library.HueLibrary on the bridge chosen by
 * Garmero.initBridge and answers the receiver before it returns (setAlert after the flash).
 * See HueLibrary for the arguments and results; registered in robolectric.properties.
 */
package hue.library;

import garmero.LightManager;
import garmero.LightReceiver;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LightManager.class, isInAndroidSdk = false)
public class ShadowLightManager {

    @Implementation
    protected static int __New() {
        return ShadowBridgeManager.REFNUMS.incrementAndGet();
    }

    @Implementation
    protected void getLights(LightReceiver receiver) {
        try {
            receiver.onGetLights(HueLibrary.lights(), "");
        } catch (HueLibrary.HueError e) {
            receiver.onGetLights("", e.json());
        }
    }

    @Implementation
    protected void getLightsReachable(LightReceiver receiver) {
        try {
            receiver.onGetLightsReachable(HueLibrary.lights(), "");
        } catch (HueLibrary.HueError e) {
            receiver.onGetLightsReachable("", e.json());
        }
    }

    @Implementation
    protected void turnLights(String lightIds, boolean state, LightReceiver receiver) {
        try {
            receiver.onSetLight(HueLibrary.setLights(lightIds, state, -1, -1, ""), "");
        } catch (HueLibrary.HueError e) {
            receiver.onSetLight("", e.json());
        }
    }

    /** (lights, on, brightness 0..100, transition, colour "#RRGGBB", effect) as the app calls it. */
    @Implementation
    protected void setLights(String lightIds, boolean on, double brightness, long transition, String color,
                             String effect, LightReceiver receiver) {
        try {
            receiver.onSetLight(HueLibrary.setLights(lightIds, on, brightness, transition, color), "");
        } catch (HueLibrary.HueError e) {
            receiver.onSetLight("", e.json());
        }
    }

    /** (zone, lights, brightness, transition, colour, seconds) as the app calls it: flashes the lights. */
    @Implementation
    protected void setAlert(String zone, String lightIds, double brightness, long transition, String color,
                            long seconds, LightReceiver receiver) {
        try {
            receiver.onSetLight(HueLibrary.setAlert(lightIds, brightness, color, seconds), "");
        } catch (HueLibrary.HueError e) {
            receiver.onSetLight("", e.json());
        }
    }
}
