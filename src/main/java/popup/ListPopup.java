/*
 * Contract to show, dismiss and query a popup and reach its list view.
 */
package popup;

import androidx.appcompat.widget.g0_2;

public interface ListPopup {
    void show ();
    boolean isShowing();
    void dismiss ();
    g0_2 getListView();
}
