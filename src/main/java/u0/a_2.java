package u0;

import android.text.Spanned;
import android.widget.TextView;

/**
 * TextViewBindingAdapter of the data binding adapters library (not on the class path): the
 * android:text setter the bindings call.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Sets text on view unless it already shows the same characters, so that an unchanged value
     * neither moves the cursor nor fires text watchers. Null clears the text.
     */
    public static void a(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(oldText)) {
                return;
            }
        } else if (!haveContentsChanged(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    private static boolean haveContentsChanged(CharSequence str1, CharSequence str2) {
        if ((str1 == null) != (str2 == null)) {
            return true;
        } else if (str1 == null) {
            return false;
        }
        final int length = str1.length();
        if (length != str2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                return true;
            }
        }
        return false;
    }
}
