/*
 * Bundles the four views of an alert layout (icon, title text, message text and loading button)
 * into one value whose final fields are fixed at construction, so holders can pass them around
 * together.
 */
package app.binding;

import android.widget.TextView;

import com.lanritia.visualfy.ui.customviews.AlertIcon;
import com.lanritia.visualfy.ui.customviews.LoadingButton;

public final class AlertViews {
    public final AlertIcon icon;
    public final LoadingButton loadingButton;
    public final TextView titleView;
    public final TextView messageView;

    public AlertViews(AlertIcon icon, TextView titleView, TextView messageView, LoadingButton loadingButton) {
        this.icon = icon;
        this.titleView = titleView;
        this.messageView = messageView;
        this.loadingButton = loadingButton;
    }
}
