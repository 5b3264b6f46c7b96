package nativecomponent;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the native component once its deferred provider delivers it. */
public final class NativeComponentDeferredProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>(null);
}
