package bindings;

import android.widget.TextView;

/**
 * The binding adapters the generated bindings call by name.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    /** android:text: sets text unless the view already shows the same characters. */
    public static void setText(TextView view, CharSequence text) {
        u0.a_2.a(view, text);
    }
}
