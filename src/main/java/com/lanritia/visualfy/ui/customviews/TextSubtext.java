/*
 * A two-line text block whose top line is always shown and whose bottom line collapses when it has
 * no text. It inflates its layout into itself and binds the bottom text as first and the top text
 * as second. It then pads 16 dp above and below and fills both lines from XML attributes. If
 * either text view is missing, the constructor throws and names the ID it could not find.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.hue.alert.ExtensionHelper;

import com.lanritia.visualfy.lite.R;

import androidx.viewbinding.ViewBindings;

import app.binding.ConstraintItemBinding;


public class TextSubtext extends ConstraintLayout {
    public final ConstraintItemBinding binding;

    public TextSubtext(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.text_subtext, this);
        // missingId moves forward after each successful lookup, so the exception names the first
        // absent view.
        int missingId = R.id.text_bot;
        TextView bottom = (TextView) ViewBindings.findChildViewById(this, R.id.text_bot);
        if (bottom != null) {
            missingId = R.id.text_top;
            TextView top = (TextView) ViewBindings.findChildViewById(this, R.id.text_top);
            if (top != null) {
                // The bottom view is passed first and the top view second; each getter and setter
                // depends on this order.
                binding = new ConstraintItemBinding(this, bottom, top);

                setPadding(
                        0,
                        ExtensionHelper.dpToPx(context, 16),
                        0,
                        ExtensionHelper.dpToPx(context, 16)
                );

                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextSubtext, 0, 0);
                try {
                    // The top line reads styleable index 1 and the bottom line reads index 0; an
                    // absent bottom attribute gives null, which hides that line.
                    setTextViewTop(a.getString(1));
                    setTextViewBot(a.getString(0));
                } finally {
                    a.recycle();
                }
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public String getTextViewBot() {
        return ((TextView) binding.first).getText().toString();
    }
    public String getTextViewTop() {
        return ((TextView) binding.second).getText().toString();
    }

    public void setTextViewBot(String text) {
        // Null or empty text sets the bottom view to GONE, which also removes its space from the
        // layout. The earlier text is kept, so getTextViewBot can still return it while the view
        // is hidden.
        if (text == null || text.equals("")) {
            ((TextView) binding.first).setVisibility(GONE);
        } else {
            ((TextView) binding.first).setText(text);
            ((TextView) binding.first).setVisibility(VISIBLE);
        }
    }
    /**
     * The top line is never hidden; null leaves it visible with empty text.
     */
    public void setTextViewTop(String text) {
        ((TextView) binding.second).setText(text);
    }
}
