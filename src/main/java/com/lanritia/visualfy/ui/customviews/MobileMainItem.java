/*
 * A list row that inflates its layout directly into itself, then looks up its arrow, description,
 * icon and name children in turn and wraps them in a binding. It then fills the name, description
 * and icon from XML attributes. If any child is missing, the constructor throws and names the
 * first ID it failed to find. The getters and setters all go through the binding fields.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;

import app.binding.MobileMainItemBinding;

import androidx.viewbinding.ViewBindings;


public class MobileMainItem extends ConstraintLayout {
    public final MobileMainItemBinding binding;

    public MobileMainItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this layout, which is why
        // each lookup below searches this.
        inflater.inflate(R.layout.mobile_main_item, this);
        // missingId moves forward with each successful lookup, so a failed chain reports the view
        // that was absent; for example, when the arrow and description are found but the icon is
        // not, it holds mobile_app_icon.
        int missingId = R.id.arrow;
        AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.arrow);
        if (arrow != null) {
            missingId = R.id.mobile_app_description;
            TextView description = (TextView) ViewBindings.findChildViewById(this, R.id.mobile_app_description);
            if (description != null) {
                missingId = R.id.mobile_app_icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(this, R.id.mobile_app_icon);
                if (icon != null) {
                    missingId = R.id.mobile_app_name;
                    TextView name = (TextView) ViewBindings.findChildViewById(this, R.id.mobile_app_name);
                    if (name != null) {
                        binding = new MobileMainItemBinding(this, arrow, description, icon, name);

                        // The binding must be assigned before these setters, since they
                        // dereference it.
                        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MobileMainItem, 0, 0);
                        try {
                            // Styleable indexes are read as name 2, description 0 and icon 1; an
                            // absent attribute yields null, which leaves the text empty or clears
                            // the image.
                            setName(a.getString(2));
                            setDescription(a.getString(0));
                            setIcon(a.getDrawable(1));
                        } finally {
                            // Recycling in finally returns the array even if a setter throws.
                            a.recycle();
                        }
                        return;
                    }
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public TextView getDescription() {
        return binding.description;
    }

    public View getIcon() {
        // The icon is returned typed as View, so callers cast it to reach ImageView methods.
        return (ImageView) binding.icon;
    }

    public TextView getName() {
        return (TextView) binding.name;
    }

    public void setDescription(String text) {
        binding.description.setText(text);
    }

    public void setIcon(Drawable drawable) {
        ((ImageView) binding.icon).setImageDrawable(drawable);
    }

    public void setName(String text) {
        ((TextView) binding.name).setText(text);
    }
}
