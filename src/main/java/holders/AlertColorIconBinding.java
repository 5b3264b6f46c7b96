package holders;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the alert_color_icon layout merged into AlertColorIcon: the add badge, the colour disc
 * and the selection tick.
 */
public final class AlertColorIconBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppCompatImageView add;
    @NonNull
    public final ImageView color;
    @NonNull
    public final AppCompatImageView tick;

    public AlertColorIconBinding(@NonNull View rootView, @NonNull AppCompatImageView add, @NonNull ImageView color, @NonNull AppCompatImageView tick) {
        this.rootView = rootView;
        this.add = add;
        this.color = color;
        this.tick = tick;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
