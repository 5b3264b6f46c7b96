package panel;

import androidx.fragment.app.Fragment;

/** A fragment shown as a panel over its screen; close() removes it (androidx.activity.ActionRunnable case 4). */
public class PanelFragment extends Fragment {
    public void close() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
