/*
 * Shows one small round color swatch built from a color string.
 */
package com.lanritia.visualfy.ui.customviews;

import avatar.AvatarDrawable;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.hue.alert.ExtensionHelper;

public class ColorPreviewLayout extends LinearLayout {
    public ColorPreviewLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call removes the previous swatch, so at most one 15dp image is shown. The string goes
     * through Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException for text it cannot parse.
     */
    public void setColor(final String colorHex) {
        if (!this.isInEditMode()) {
            removeAllViews();

            final AvatarDrawable drawable = new AvatarDrawable.AvatarDrawableBuilder()
                    .build(Color.parseColor(colorHex), "");
            final ImageView imageView = new ImageView(this.getContext());
            imageView.setImageDrawable(drawable);

            final LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ExtensionHelper.dpToPx(this.getContext(), 15),
                            ExtensionHelper.dpToPx(this.getContext(), 15));
            addView(imageView, params);
        }
    }
}
