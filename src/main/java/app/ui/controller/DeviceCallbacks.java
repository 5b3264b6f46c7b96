package app.ui.controller;

import java.util.Collections;
import java.util.Map;

/** A rule model built from its named weights. */
public final class DeviceCallbacks {
    /**
     * Other names a weights file may give a tensor, mapped to the name the model reads; names
     * not listed are kept.
     */
    public static final Map<String, String> ALIASES = Collections.emptyMap();

    public final Map<String, Tensor> weights;

    public DeviceCallbacks(Map<String, Tensor> weights) {
        if (weights.isEmpty()) {
            throw new IllegalArgumentException("A rule model needs weights");
        }
        this.weights = weights;
    }
}
