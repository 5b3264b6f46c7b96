/*
 * Footer view that inflates its own layout and binds a description text, a button and a logo into
 * one binding. Its setters forward text, visibility, images and clicks to those children. The
 * constructor fails at once if the inflated layout lacks any of the three views.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;

import app.binding.RowBinding;

import androidx.viewbinding.ViewBindings;

public class AdView extends ConstraintLayout {


    public final RowBinding binding;

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.ad_footer, this);
        // missingId is advanced just before each lookup, so when a lookup returns null the
        // exception names the first view that is absent.
        int missingId = R.id.ad_description;
        final TextView description = (TextView) ViewBindings.findChildViewById(this, R.id.ad_description);
        if (description != null) {
            missingId = R.id.button;
            final Button button = (Button) ViewBindings.findChildViewById(this, R.id.button);
            if (button != null) {
                missingId = R.id.logo;
                final AppCompatImageView logo =
                        (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.logo);
                if (logo != null) {
                    binding = new RowBinding(this, description, button, logo);
                    return;
                }
            }
        }
        // Reached only when a required child was not found; the message includes the resource name
        // of that ID.
        final String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setText(final String text) {
        binding.label.setText(text);
    }

    public void setButtonText(final String text) {
        ((Button) binding.action).setText(text);
    }

    public void setButtonVisibility(final int visibility) {
        ((Button) binding.action).setVisibility(visibility);
    }

    public void setImage(final Bitmap image) {
        ((AppCompatImageView) binding.icon).setImageBitmap(image);
    }

    public AppCompatImageView getLogo() {
        return (AppCompatImageView) binding.icon;
    }

    /**
     * Clicks go to the button alone, so taps on the text or the logo do not reach the listener.
     */
    @Override
    public void setOnClickListener(final View.OnClickListener listener) {
        ((Button) binding.action).setOnClickListener(listener);
    }


}
