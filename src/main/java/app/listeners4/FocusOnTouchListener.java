/*
 * Gives the touched view focus if it lacks it, and returns false so the touch still reaches the
 * view's normal handling.
 */
package app.listeners4;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (!view.hasFocus()) {
            view.requestFocus();
        }
        return false;
    }
}
