/*
 * Color swatch that can be marked as selected. It inflates its layout, binds an add glyph, a
 * tintable color image and a tick, then applies the selected flag and the color from XML
 * attributes. setSelected shows or hides the tick. setColor tints the swatch and shows the add
 * glyph only while the color equals the gallery color resource, which is also the XML default.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lanritia.visualfy.lite.R;

import androidx.viewbinding.ViewBindings;


import holders.AlertColorIconBinding;

public class AlertColorIcon extends ConstraintLayout {

    public boolean selected;
    public int color;

    public AlertColorIcon(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.alert_color_icon, this);

        // missingId tracks the view about to be looked up, so the exception below names the first
        // absent one.
        int missingId = R.id.alert_add;
        final AppCompatImageView add =
                (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.alert_add);
        if (add != null) {
            missingId = R.id.alert_color;
            final ImageView colorView = (ImageView) ViewBindings.findChildViewById(this, R.id.alert_color);
            if (colorView != null) {
                missingId = R.id.alert_tick;
                final AppCompatImageView tick =
                        (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.alert_tick);
                if (tick != null) {
                    binding = new AlertColorIconBinding(this, add, colorView, tick);

                    // Attributes are applied only after binding is assigned, because setSelected
                    // and setColor both write through it. The recycle in finally releases the
                    // TypedArray even if a setter throws.
                    final TypedArray a = context.getTheme().obtainStyledAttributes(
                            attrs,
                            R.styleable.AlertColorIcon,
                            0, 0);

                    try {
                        this.setSelected(a.getBoolean(
                                1,
                                false));

                        this.setColor(a.getInt(
                                0,
                                ContextCompat.getColor(context, R.color.gallery)));
                    } finally {
                        a.recycle();
                    }
                    return;
                }
            }
        }
        final String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final AlertColorIconBinding binding;



    /**
     * Does not call the View implementation, so only the tick's visibility and the selected field
     * change, and isSelected reads that field. INVISIBLE keeps the tick's space, so the layout
     * does not shift.
     */
    @Override
    public void setSelected(final boolean selected) {
        if (selected) {
            ((AppCompatImageView) binding.tick).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatImageView) binding.tick).setVisibility(View.INVISIBLE);
        }
        this.selected = selected;
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    public int getColor() {
        return color;
    }

    /**
     * For a color given as 0xRRGGBB, adding 0xFF000000 sets full opacity; for example, 0x3366CC
     * becomes 0xFF3366CC. The field keeps the value as it was passed.
     */
    public void setColor(final int color) {
        ((ImageView) binding.color).setColorFilter(0xFF000000 + color);
        this.color = color;

        if (this.color == ContextCompat.getColor(
                this.getContext(),
                R.color.gallery)) {
            ((AppCompatImageView) binding.add).setVisibility(View.VISIBLE);
        } else {
            ((AppCompatImageView) binding.add).setVisibility(View.INVISIBLE);
        }
    }


}
