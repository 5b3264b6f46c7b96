/*
 * Button that can swap its label for a progress spinner. The constructor inflates its layout,
 * binds the button and the spinner, and reads the label, an enabled flag and a loading flag from
 * XML. setLoading later switches between the two states. setEnabled, setText and
 * setOnClickListener act on the inner button only.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;

import app.binding.ConstraintItemBinding;

import androidx.viewbinding.ViewBindings;


public class LoadingButton extends ConstraintLayout {

    /**
     * Label restored whenever loading ends; setText changes the button's text but not this field.
     */
    public String text;

    public LoadingButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.loading_button, this);

        int missingId = R.id.button;
        final Button button = (Button) ViewBindings.findChildViewById(this, R.id.button);
        if (button != null) {
            missingId = R.id.progress_bar;
            final View progressBar = (ProgressBar) ViewBindings.findChildViewById(this, R.id.progress_bar);
            if (progressBar != null) {
                binding = new ConstraintItemBinding(this, button, progressBar);

                final TypedArray a = context.getTheme()
                        .obtainStyledAttributes(
                                attrs,
                                R.styleable.LoadingButton,
                                0, 0);

                try {
                    // An absent label attribute gives null.
                    this.text = a.getString(2);

                    final boolean enabled = a.getBoolean(0, true);
                    button.setEnabled(enabled);

                    // The disabled path shows the label directly instead of calling setLoading,
                    // because setLoading(false) would enable the button again.
                    if (enabled) {
                        final boolean isLoading = a.getBoolean(1, false);
                        this.setLoading(isLoading);
                    } else {
                        button.setText(this.text);
                        progressBar.setVisibility(View.INVISIBLE);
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

    /**
     * Only the inner button is enabled or disabled; the container's own enabled state stays as it
     * was.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        ((Button) binding.primaryView).setEnabled(enabled);
    }

    public void setText(final String text) {
        ((Button) binding.primaryView).setText(text);
    }

    /** Whether the spinner is shown instead of the label (the last setLoading value). */
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    /**
     * While loading, the button is disabled and blank and the spinner is visible. Ending loading
     * re-enables the button and restores the saved label, so call setEnabled(false) afterwards to
     * keep it disabled. INVISIBLE keeps the spinner's space, so the button does not move.
     */
    public void setLoading(final boolean isLoading) {
        loading = isLoading;
        ((Button) binding.primaryView).setEnabled(!isLoading);
        ((Button) binding.primaryView).setText(isLoading ? "" : this.text);
        ((ProgressBar) binding.secondaryView).setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        ((Button) binding.primaryView)
                .setOnClickListener(onClickListener);
    }
}
