package la;

import android.widget.AutoCompleteTextView;

/**
 * Stand-in for material's DropdownMenuEndIconDelegate (package-private in the library; R8 merged
 * its click case into app.profile.ViewClickListener): e = the dropdown's text view, u() =
 * showHideDropdown, t(b) = setEndIconChecked (the end icon shows the popup state), j =
 * dropdownPopupDirty.
 */
public class m_2 {
    public AutoCompleteTextView e;
    public boolean j;
    private boolean endIconChecked;

    public m_2(AutoCompleteTextView e) {
        this.e = e;
    }

    public void u() {
        if (e == null) {
            return;
        }
        if (e.isPopupShowing()) {
            e.dismissDropDown();
        } else {
            e.showDropDown();
        }
    }

    public void t(boolean checked) {
        if (endIconChecked != checked) {
            endIconChecked = checked;
            if (e != null) {
                e.refreshDrawableState();
            }
        }
    }
}
