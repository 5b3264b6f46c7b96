/*
 * Adapts View clicks to a ClickAction callback, calling perform once per click and ignoring which
 * view was clicked.
 */
package app.ui.clicks2;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final ClickAction callback;

    public ButtonClickListener(ClickAction callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.perform();
    }

    public interface ClickAction {
        void perform();
    }
}
