/*
 * Circular color icon with an alert image on top. The constructor inflates its layout, binds a
 * tintable color view and an image view, then applies three XML attributes: the color, the circle
 * size and an optional image. setAlert replaces the image only for sound alerts, drawing it
 * through the alert's Sound with the alert's color. Other alerts leave the icon unchanged.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.hue.alert.ExtensionHelper;
import app.hue.alert.Optional;

import app.binding.ConstraintItemBinding;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;

import helpers.AlertConvertersKt;
import androidx.viewbinding.ViewBindings;


public class ColoredAlertIcon extends ConstraintLayout {

    public static final int DEFAULT_COLOR = 0;

    public int color;

    public ColoredAlertIcon(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.colored_alert_icon, this);

        // missingId is set to each view before its lookup, so the exception names the first one
        // missing.
        int missingId = R.id.alert_color;
        final ImageView colorView = (ImageView) ViewBindings.findChildViewById(this, R.id.alert_color);
        if (colorView != null) {
            missingId = R.id.alert_image;
            final AppCompatImageView imageView =
                    (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.alert_image);
            if (imageView != null) {
                this.binding = new ConstraintItemBinding(this, colorView, imageView);

                // Read after binding is assigned, because setColor and setRadius both go through
                // it.
                final TypedArray a = context.getTheme()
                        .obtainStyledAttributes(
                                attrs,
                                R.styleable.ColoredAlertIcon,
                                0, 0);

                try {
                    // The color defaults to the gallery color resource and is used as the tint as
                    // it is, with no alpha added.
                    this.setColor(a.getInt(
                            0,
                            ContextCompat.getColor(context, R.color.gallery)));

                    // The size is a dimension in pixels and defaults to 60dp converted by the
                    // helper. The float is truncated, so 157.5 becomes 157.
                    this.setRadius(
                            (int) a.getDimension(
                                    2,
                                    ExtensionHelper.dpToPx(context, 60)));

                    // When the drawable attribute is absent, the image the inflated layout set
                    // stays in place.
                    final Drawable drawable = a.getDrawable(1);
                    final Optional<Drawable> image =
                            drawable == null ? new Optional<>() : new Optional<>(drawable);
                    final AppCompatImageView alertImage = (AppCompatImageView) binding.secondaryView;
                    if (image.value != null) {
                        alertImage.setImageDrawable(image.value);
                    }

                } finally {
                    a.recycle();
                }
                return;
            }
        }
        final String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ConstraintItemBinding binding;

    public int getColor() {
        return this.color;
    }

    public void setColor(final int color) {
        ((ImageView) binding.primaryView)
                .setColorFilter(color);
        this.color = color;
    }

    /**
     * Sets both width and height to the value, so the color view stays square. The params object
     * is changed in place, and no new layout is requested here.
     */
    public void setRadius(final int radius) {
        final ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) ((ImageView) binding.primaryView)
                        .getLayoutParams();
        params.height = radius;
        params.width = radius;
    }

    /**
     * The converted alert is drawn only when the wrapper holds a value; alerts that are not sounds
     * are ignored.
     */
    public void setAlert(final Alert<?> alert) {
        if (alert.isSound()) {
            final Alert soundAlert = AlertConvertersKt.toAlertSound(alert);
            final Optional<Alert> sound =
                    soundAlert == null ? new Optional<>() : new Optional<>(soundAlert);
            if (sound.value != null) {
                ((Sound) sound.value.getSound())
                        .setAlertImageDrawable(
                                ColoredAlertIcon.this.getContext(),
                                (AppCompatImageView) ColoredAlertIcon.this.binding.secondaryView,
                                alert.getColor(),
                                true);
            }

        }
    }


}
