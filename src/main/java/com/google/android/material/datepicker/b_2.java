package com.google.android.material.datepicker;

import android.content.Context;

/**
 * CalendarItemStyle.create under its short name; it sits in the library's package because that
 * class is package-private there.
 */
public final class b_2 {
    private b_2() {
    }

    /** The CalendarItemStyle of style resource styleResId. */
    public static Object a(Context context, int styleResId) {
        return CalendarItemStyle.create(context, styleResId);
    }
}
