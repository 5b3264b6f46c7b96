/*
 * Forwards each click to the owning ConnectFragment's handleSelection with the boolean fixed at
 * construction. The clicked view is ignored.
 */
package ui.connect;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
    public final ConnectFragment owner;
    public final boolean enabled;

    public SettingClickListener(ConnectFragment owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View v) {
        // Throws NullPointerException if the listener was built with a null owner.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.handleSelection(enabled);
    }
}
