package styling;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Theme attribute lookup for the material calendar styles.
 */
public final class AttrResolver {
    private AttrResolver() {
    }

    /**
     * The value of theme attribute attr in context's theme.
     *
     * @param errorMessageComponent names the component that needs the attribute, for the message
     * @throws IllegalArgumentException if the theme does not set attr
     */
    public static TypedValue resolve(int attr, Context context, String errorMessageComponent) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                            + "You can either set the attribute in your theme or update your theme "
                            + "to inherit from Theme.MaterialComponents (or a descendant).",
                    errorMessageComponent, context.getResources().getResourceName(attr)));
        }
        return value;
    }
}
