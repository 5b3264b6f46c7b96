package la;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * The clear-text end icon of a material TextInputLayout (ClearTextEndIconDelegate) as the merged
 * click listener uses it: e is the edited field, and q() refreshes the icon after the text was
 * cleared, so the icon shows only while the field holds text.
 */
public class f_2 {
    public EditText e;
    public View icon;

    public f_2(EditText editText, View icon) {
        this.e = editText;
        this.icon = icon;
    }

    public void q() {
        if (icon == null) {
            return;
        }
        Editable text = e == null ? null : e.getText();
        icon.setVisibility(text != null && text.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
