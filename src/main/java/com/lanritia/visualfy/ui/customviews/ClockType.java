/*
 * Card that offers one clock style as a checkable choice. The constructor inflates its layout,
 * binds a check mark, a clock image and a label, then reads the checked flag and the clock mode
 * from XML. The mode picks the analog or digital text and artwork once, while setChecked can later
 * toggle the check mark and the card background.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.cardview.widget.CardView;

import com.lanritia.visualfy.lite.R;

import app.binding.RowBinding;

import androidx.viewbinding.ViewBindings;


public class ClockType extends CardView {

    public boolean checked;
    public int clockMode;

    public ClockType(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clock_type, this);

        // missingId is moved to each view just before it is looked up, so the exception names the
        // first absent view.
        int missingId = R.id.check;
        final AppCompatImageView check =
                (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.check);
        if (check != null) {
            missingId = R.id.clock_image;
            final AppCompatImageView clockImage =
                    (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.clock_image);
            if (clockImage != null) {
                missingId = R.id.clock_type;
                final TextView clockType = (TextView) ViewBindings.findChildViewById(this, R.id.clock_type);
                if (clockType != null) {
                    this.binding =
                            new RowBinding(this, check, clockImage, clockType);

                    // Attributes are read after binding is assigned, because setCheckedView below
                    // writes through it. checked defaults to false, and clockMode defaults to 0,
                    // which selects analog.
                    final TypedArray a = context.getTheme()
                            .obtainStyledAttributes(
                                    attrs,
                                    R.styleable.ClockType,
                                    0, 0);

                    try {
                        this.checked = a.getBoolean(
                                0,
                                false);
                        this.clockMode = a.getInteger(1, 0);
                    } finally {
                        a.recycle();
                    }

                    this.setCheckedView(this.checked);

                    // Mode 0 is the analog clock, anything else the digital one
                    if (this.clockMode == 0) {
                        clockType.setText(getContext().getString(R.string.analog));
                        clockImage.setImageDrawable(AppCompatDrawableManager.get()
                                .getDrawable(context, R.drawable.clock_analog));
                    } else {
                        clockType.setText(getContext().getString(R.string.digital));
                        clockImage.setImageDrawable(AppCompatDrawableManager.get()
                                .getDrawable(context, R.drawable.clock_digital));

                    }
                    return;
                }
            }
        }
        final String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final RowBinding binding;

    /**
     * Checked shows the binding's icon view and uses one fixed card color. Unchecked hides it with
     * INVISIBLE, which keeps its space so the card does not resize, and uses the other color.
     */
    private void setCheckedView(final boolean checked) {
        if (checked) {
            ((AppCompatImageView) binding.icon).setVisibility(View.VISIBLE);
            this.setCardBackgroundColor(251667796);
        } else {
            ((AppCompatImageView) binding.icon).setVisibility(View.INVISIBLE);
            this.setCardBackgroundColor(-328966);
        }
    }

    /**
     * Updates the field first so that it matches the view. invalidate and requestLayout make the
     * card redraw with the new background and check state. clockMode has no setter, so the clock
     * style cannot change after construction.
     */
    public void setChecked(final boolean value) {
        this.checked = value;
        this.setCheckedView(checked);
        this.invalidate();
        this.requestLayout();


    }


}
