/*
 * Collapsing toolbar that applies fixed text appearances to the collapsed and expanded titles and
 * sets the same bundled bold font on both.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.lanritia.visualfy.lite.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingToolbarLayoutCF extends CollapsingToolbarLayout {
    public CollapsingToolbarLayoutCF(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the layout editor, so the font and style resources are not applied there.
        if (!this.isInEditMode()) {
            final Typeface font = ResourcesCompat.getFont(this.getContext(), R.font.nexa_bold);
            this.setCollapsedTitleTextAppearance(R.style.MainSectionTitle);
            this.setExpandedTitleTextAppearance(R.style.LargeHeading);
            this.setCollapsedTitleTypeface(font);
            this.setExpandedTitleTypeface(font);
        }
    }
}
