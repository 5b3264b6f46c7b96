package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One holder for the small two-view layouts (text_subtext, text_arrow, colored_alert_icon,
 * loading_button, notification_alert_icon, the notification list footer, the alerts header and
 * the generic recording instructions page): a root and two child views whose classes depend on the
 * layout, so callers cast them. primaryView and secondaryView are the same two views under the
 * names some callers use; recordButton is the second one on the instructions page.
 */
public final class ConstraintItemBinding implements ViewBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View primaryView;
    public final View secondaryView;
    public final View recordButton;

    public ConstraintItemBinding(View root, View first, View second) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.primaryView = first;
        this.secondaryView = second;
        this.recordButton = second;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
