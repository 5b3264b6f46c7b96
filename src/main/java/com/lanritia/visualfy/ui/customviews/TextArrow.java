/*
 * A row that shows a state label next to an arrow. The integer state drives the label: 1 shows the
 * "on" string in an opaque teal, 0 shows "off" in black at alpha 0x80, about half transparent, and
 * 2 empties the text. The initial state comes from the first styleable attribute and defaults to
 * 0. If either child view is missing, the constructor throws and names the ID it could not find.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;

import androidx.viewbinding.ViewBindings;

import app.binding.ConstraintItemBinding;


public class TextArrow extends ConstraintLayout {
    public final ConstraintItemBinding binding;
    public int state; // 0 off, 1 on, 2 no text

    public TextArrow(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.text_arrow, this);
        // missingId moves forward after each successful lookup, so the exception names the first
        // absent child.
        int missingId = R.id.arrow;
        AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.arrow);
        if (arrow != null) {
            missingId = R.id.state;
            TextView stateView = (TextView) ViewBindings.findChildViewById(this, R.id.state);
            if (stateView != null) {
                // The arrow becomes binding.first and the label becomes binding.second, and
                // setState writes only to second.
                binding = new ConstraintItemBinding(this, arrow, stateView);

                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextArrow, 0, 0);
                try {
                    setState(a.getInt(0, 0));
                } finally {
                    a.recycle();
                }
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
        // Any value other than 0, 1 or 2 is stored but leaves the label unchanged. State 2 clears
        // the text but keeps whichever color was set last.
        if (state == 1) {
            ((TextView) binding.second).setText(getContext().getString(R.string.on));
            ((TextView) binding.second).setTextColor(0xff28c8b6);
        } else if (state == 0) {
            ((TextView) binding.second).setText(getContext().getString(R.string.off));
            ((TextView) binding.second).setTextColor(0x80000000);
        } else if (state == 2) {
            ((TextView) binding.second).setText("");
        }
    }
}
