/*
 * A row that pairs a radio button with a text label. It inflates its layout into itself and binds
 * a line view, the button and the text, then pads 16 dp on the left, top and right. It then
 * applies the checked state, the text and the enabled state from XML attributes. The overridden
 * setEnabled changes only the inner radio button and the label color, and isChecked reads the
 * inner button through isChecked2.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bubbles.BubbleFilterItemBinding;

import androidx.core.content.ContextCompat;

import com.lanritia.visualfy.lite.R;

import androidx.viewbinding.ViewBindings;


import app.hue.alert.ExtensionHelper;

public class TextRadioButton extends ConstraintLayout {
    public final BubbleFilterItemBinding binding;

    public TextRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.text_radio_button, this);
        // missingId moves forward after each successful lookup, so the exception names the first
        // absent child among the line, the button and the text.
        int missingId = R.id.line4;
        View line = ViewBindings.findChildViewById(this, R.id.line4);
        if (line != null) {
            missingId = R.id.radio_button;
            RadioButton button = (RadioButton) ViewBindings.findChildViewById(this, R.id.radio_button);
            if (button != null) {
                missingId = R.id.text;
                TextView text = (TextView) ViewBindings.findChildViewById(this, R.id.text);
                if (text != null) {
                    binding = new BubbleFilterItemBinding(this, line, button, text);

                    setPadding(ExtensionHelper.dpToPx(context, 16), ExtensionHelper.dpToPx(context, 16), ExtensionHelper.dpToPx(context, 16), 0);

                    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextRadioButton, 0, 0);
                    try {
                        // Styleable indexes are read as checked 0 (default false), enabled 1
                        // (default true) and text 2; these setters need the binding assigned just
                        // above.
                        setChecked(a.getBoolean(0, false));
                        setText(a.getString(2));
                        setEnabled(a.getBoolean(1, true));
                    } finally {
                        a.recycle();
                    }
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public String getText() {
        // An empty label returns an empty string rather than null.
        return ((TextView) binding.text).getText().toString();
    }

    public final boolean isChecked2() {
        return ((RadioButton) binding.radioButton).isChecked();
    }

    public boolean isChecked() {
        return isChecked2();
    }

    public void setChecked(boolean b) {
        ((RadioButton) binding.radioButton).setChecked(b);
    }

    /**
     * super.setEnabled is not called, so this layout's own isEnabled value stays as it was and
     * only the inner button and the label change.
     */
    @Override
    public void setEnabled(boolean enabled) {
        ((RadioButton) binding.radioButton).setEnabled(enabled);
        // Enabled labels use the navy color resource, and disabled labels use black at alpha 0x80.
        if (enabled) {
            ((TextView) binding.text).setTextColor(ContextCompat.getColor(getContext(), R.color.navy));
        } else {
            ((TextView) binding.text).setTextColor(0x80000000);
        }
    }

    public void setText(String s) {
        ((TextView) binding.text).setText(s);
    }
}
