// Stand-in for com.philips.lighting.hue.sdk.wrapper.WrapperObject of the Philips Hue SDK (huesdk, on
// no registry): the base of the SDK's classes that wrap a native object. Scope marks the
// constructor the native side uses to wrap an object it already made.
package com.philips.lighting.hue.sdk.wrapper;

public abstract class WrapperObject {
    /** Constructor marker for objects made on the native side. */
    public static final class Scope {
        public Scope() {
        }
    }

    protected WrapperObject() {
    }

    /** Frees the native object. */
    public void delete() {
    }
}
