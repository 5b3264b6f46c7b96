package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One holder for three small layouts: a sound row of the new-alert list (option_new_alert), a
 * microphone row of the alert's microphone list (option_alert_microphone) and the mobile_main_item
 * view. rootView, imageView, textView, primaryView and secondaryView are the two list rows' slots;
 * arrow, description, icon and name are mobile_main_item's.
 */
public final class MobileMainItemBinding implements ViewBinding {
    public final View rootView;

    public ImageView imageView;
    public TextView textView;
    /** The view the row's text or click goes to. */
    public View primaryView;
    public View secondaryView;

    public AppCompatImageView arrow;
    public TextView description;
    public ImageView icon;
    public TextView name;

    /** option_new_alert: the title shows the sound's name, the info line its state. */
    public MobileMainItemBinding(CardView rootView, TextView info, AppCompatImageView icon,
            ConstraintLayout layout, TextView title) {
        this.rootView = rootView;
        this.textView = info;
        this.imageView = icon;
        this.secondaryView = layout;
        this.primaryView = title;
    }

    /** option_alert_microphone: clicking the row checks its radio button. */
    public MobileMainItemBinding(LinearLayout rootView, AppCompatImageView icon, TextView name,
            LinearLayout layout, RadioButton radioButton) {
        this.rootView = rootView;
        this.imageView = icon;
        this.textView = name;
        this.primaryView = layout;
        this.secondaryView = radioButton;
    }

    /** mobile_main_item. */
    public MobileMainItemBinding(ConstraintLayout rootView, AppCompatImageView arrow,
            TextView description, ImageView icon, TextView name) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.description = description;
        this.icon = icon;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
