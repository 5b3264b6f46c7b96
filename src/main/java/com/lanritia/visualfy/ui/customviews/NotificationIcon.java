package com.lanritia.visualfy.ui.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;

import androidx.viewbinding.ViewBindings;

import app.binding.ConstraintItemBinding;

/**
 * Icon made of a tinted background image (binding.first) and a foreground image (binding.second).
 */
public class NotificationIcon extends ConstraintLayout {
    public final ConstraintItemBinding binding;

    public NotificationIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated unattached, then added. Child lookups therefore run on the inflated root, not
        // on this layout.
        View view = inflater.inflate(R.layout.notification_alert_icon, this, false);
        addView(view);
        int missingId = R.id.notification_color;
        ImageView color = (ImageView) ViewBindings.findChildViewById(view, R.id.notification_color);
        if (color != null) {
            missingId = R.id.notification_image;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.notification_image);
            if (image != null) {
                binding = new ConstraintItemBinding((ConstraintLayout) view, color, image);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Make the alert drawable triggered by the alert and place it on its corresponding tint
     * @param alert the alert received
     */
    public final void updateAlertIcon(Alert<Sound> alert) {
        // A null alert leaves the icon unchanged.
        if (alert != null) {
            alert.getSound().setAlertImageDrawable(getContext(),
                    (AppCompatImageView) binding.second, alert.getColor(), Boolean.TRUE);
            // The color is hex text without a prefix. "FF0000" decodes to 0xFF0000 and becomes
            // 0xFFFF0000 after subtracting 0x1000000. This expects six digits; eight digits above
            // 7FFFFFFF make decode throw.
            int filter = Integer.decode("0x" + alert.getColor());
            // Make the RGB color fully opaque
            filter = filter - 16777216;
            ((ImageView) binding.first).setColorFilter(filter);
        }
    }

    /**
     * Get the alert drawable by its name and place it on the white tint with the allowed image color
     * @param context the activity context
     * @param icon the name of the image wanted
     */
    @SuppressLint("RestrictedApi")
    public final void setIconByName(Context context, String icon) {
        // getIdentifier returns 0 when no drawable has that name. The background is tinted
        // near-white whatever the icon is.
        String pkgName = context.getPackageName();
        int resId = context.getResources().getIdentifier(icon, "drawable", pkgName);
        ((AppCompatImageView) binding.second).setImageDrawable(AppCompatDrawableManager.get().getDrawable(context, resId));
        ((ImageView) binding.first).setColorFilter(0xfffafafa);
    }
}
