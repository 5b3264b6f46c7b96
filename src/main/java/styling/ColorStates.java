package styling;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Color state lists read from styled attributes.
 */
public final class ColorStates {
    private ColorStates() {
    }

    /** The color state list at index of attributes (MaterialResources.getColorStateList). */
    public static ColorStateList fromAttr(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
