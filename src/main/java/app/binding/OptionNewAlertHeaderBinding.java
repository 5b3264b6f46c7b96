package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout option_new_alert_header.xml, the header row of the new-alert list: it
 * has no view with an id, only its root.
 */
public final class OptionNewAlertHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public OptionNewAlertHeaderBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
