/*
 * Performs one of two UI updates on a SelsaNoDetailMoveDssActivity, picked by the action code
 * fixed at construction. One refreshes DSS info and the progress bar; the other returns the view
 * flipper to its first page and reinstalls the toolbar. Both paths read the activity's lateinit
 * binding and throw UninitializedPropertyAccessException if it is unset, so run this only after
 * the binding exists.
 */
package app.peltefen;

import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.dssconfigurationdetailmovedss.SelsaNoDetailMoveDssActivity;

import kotlin.jvm.internal.Intrinsics;

import app.binding.PelteFenDssBinding;

public final class DssProgressRunnable implements Runnable {
    public final int action;
    public final SelsaNoDetailMoveDssActivity activity;

    public DssProgressRunnable(SelsaNoDetailMoveDssActivity selsaNoDetailMoveDssActivity, int action) {
        this.action = action;
        this.activity = selsaNoDetailMoveDssActivity;
    }

    @Override
    public final void run() {
        // Only 0 selects the progress path; every other action value takes the default branch.
        switch (this.action) {
            case 0:
                SelsaNoDetailMoveDssActivity selsaNoDetailMoveDssActivity = this.activity;
                int defaultFlag = SelsaNoDetailMoveDssActivity.DEFAULT_FLAG;
                // Throws NullPointerException if the activity reference is null.
                Intrinsics.checkNotNullParameter(selsaNoDetailMoveDssActivity, "this$0");
                selsaNoDetailMoveDssActivity.updateDssInfo();
                // Progress is connectionAttempts divided by 12, times 100, truncated to int: 3
                // attempts give 25, 6 give 50, 12 give 100, and more than 12 gives over 100.
                PelteFenDssBinding pelteFenDssBinding = selsaNoDetailMoveDssActivity.binding;
                if (pelteFenDssBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) pelteFenDssBinding.progressBar).setProgress((int) ((((double) selsaNoDetailMoveDssActivity.connectionAttempts) / 12.0d) * 100));
                break;
            default:
                SelsaNoDetailMoveDssActivity selsaNoDetailMoveDssActivity2 = this.activity;
                int flag = SelsaNoDetailMoveDssActivity.Defaults.FLAG;
                Intrinsics.checkNotNullParameter(selsaNoDetailMoveDssActivity2, "this$0");
                PelteFenDssBinding pelteFenDssBinding2 = selsaNoDetailMoveDssActivity2.binding;
                if (pelteFenDssBinding2 != null) {
                    ((ViewFlipper) pelteFenDssBinding2.viewFlipper).setDisplayedChild(0);
                    PelteFenDssBinding pelteFenDssBinding3 = selsaNoDetailMoveDssActivity2.binding;
                    if (pelteFenDssBinding3 != null) {
                        // The binding's toolbar becomes the support action bar first, then
                        // setupToolbar is called with a key string, a layout and no click
                        // listener.
                        selsaNoDetailMoveDssActivity2.setSupportActionBar(pelteFenDssBinding3.toolbar);
                        selsaNoDetailMoveDssActivity2.setupToolbar("DSS_CHANGE_PLACE_NOW", R.layout.toolbar, (android.view.View.OnClickListener) null);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
