// Stand-in for com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout (RoundKornerLayout, on no
// registry reached here): a RelativeLayout; the rounded corners are not drawn.
package com.jcminarro.roundkornerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundKornerRelativeLayout extends RelativeLayout {

    public RoundKornerRelativeLayout(Context context) {
        super(context);
    }

    public RoundKornerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundKornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
