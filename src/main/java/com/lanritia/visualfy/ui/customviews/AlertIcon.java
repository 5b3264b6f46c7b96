/*
 * Alert icon whose layout depends on the XML enabled flag. The enabled layout provides an image
 * and a tintable color view; the disabled layout provides only an image, and color is left null.
 * setAlert draws a sound alert through its Sound, or an app alert with the monitored app's icon,
 * and then tints the color view with the alert's color. setOffAlert draws a sound's image with no
 * color.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.MonitoredApp;
import com.lanritia.visualfy.models.Sound;

import helpers.AlertConvertersKt;
import androidx.viewbinding.ViewBindings;


public class AlertIcon extends ConstraintLayout {

    public boolean enabled;
    public final AppCompatImageView image;
    public final ImageView color;

    public int mColor;

    public AlertIcon(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AlertIcon,
                0,
                0);

        // The flag must be read before inflating, because it picks which layout is inflated below.
        try {
            this.enabled = ta.getBoolean(0, false);
        } finally {
            ta.recycle();
        }

        final LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.enabled) {
            li.inflate(R.layout.alert_icon_enabled, this);

            // missingId starts at alert_image. It is switched to alert_color when the color view
            // is absent, or to imageView2 once the image is found, so the exception names the
            // lookup that failed. imageView2 is only checked for, not kept.
            int missingId = R.id.alert_image;
            final ImageView colorView = (ImageView) ViewBindings.findChildViewById(this, R.id.alert_color);
            if (colorView != null) {
                final AppCompatImageView imageView =
                        (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.alert_image);
                if (imageView != null) {
                    missingId = R.id.imageView2;
                    if (ViewBindings.findChildViewById(this, R.id.imageView2) != null) {
                        this.image = imageView;
                        this.color = colorView;
                        return;
                    }
                }
            } else {
                missingId = R.id.alert_color;
            }
            final String resourceName = getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            li.inflate(R.layout.alert_icon_disabled, this);

            final AppCompatImageView imageView =
                    (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.alert_image);
            if (imageView == null) {
                final String resourceName = getResources().getResourceName(R.id.alert_image);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            this.image = imageView;
            this.color = null;
        }





    }

    /**
     * Needs the color view, which only an icon inflated with the enabled flag has. If the
     * converter returns null, the image is left as it was, but the tint is still updated.
     */
    public void setAlert(final Alert<?> alert) {
        if (alert.isSound()) {
            final Alert soundAlert = AlertConvertersKt.toAlertSound(alert);
            if (soundAlert != null) {
                ((Sound) soundAlert.getSound())
                        .setAlertImageDrawable(
                                this.getContext(),
                                this.image,
                                alert.getColor(),
                                true);
            }
        } else {
            final Alert appAlert = AlertConvertersKt.toAlertApp(alert);
            if (appAlert != null) {
                image.setImageDrawable(
                        ((MonitoredApp) appAlert.getSound()).getIcon(this.getContext()));
            }
        }

        // The alert's color is turned into text, prefixed with 0x, decoded as hex and given full
        // opacity: "3366CC" decodes to 0x3366CC and becomes 0xFF3366CC.
        this.mColor = 0xFF000000 + Integer.decode("0x" +
                new StringBuilder().append(alert.getColor()).toString());

        this.color.setColorFilter(this.mColor);
    }

    /**
     * Passes an empty color and false, the opposite of the flag setAlert uses, and leaves mColor
     * unchanged.
     */
    public void setOffAlert(final Alert<Sound> alert) {
        alert.getSound().setAlertImageDrawable(
                this.getContext(),
                this.image,
                "",
                false);
    }

    public int getColor() {
        return this.mColor;
    }

}
