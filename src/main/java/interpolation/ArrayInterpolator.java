/*
 * Interpolator driven by a table of evenly spaced output values. Inputs at or beyond the ends
 * clamp to 0 or 1, and inputs between them are linear between neighbouring entries.
 */
package interpolation;

import android.view.animation.Interpolator;

import app.util.AppUtils;

public abstract class ArrayInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public ArrayInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length-1);
    }

    @Override public final float getInterpolation(float t) {

        if (t >= 1f) {
            return 1f;
        } else if (t <= 0f) {
            return 0f;
        }

        // Interpolate linearly between the two table values around t.
        int i = Math.min((int) ((values.length-1) * t), values.length-2);
        float stepStartTime = i * step;
        t = (t - stepStartTime) / step;

        return AppUtils.mapLinear(values[i + 1], values[i], t, values[i]);
    }
}
