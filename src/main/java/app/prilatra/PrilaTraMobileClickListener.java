/*
 * Handles two kinds of click on the mobile screen, chosen by the kind fixed at construction. Kind
 * 0 gives haptic feedback and halts device discovery and the connect timer in the view model
 * before opening help. Any other kind shows a yes/no confirmation with the delete title and body
 * text. The answer is handled by a DialogClickHandler built with code 6 and this activity.
 */
package app.prilatra;

import android.view.View;

import app.injected.DialogClickHandler;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel;


import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PrilaTraMobileClickListener implements View.OnClickListener {

    /**
     * 0 selects the help action, and any other value selects the delete confirmation dialog.
     */
    public final int kind;

    public final PrilaTraMobileActivity activity;

    public PrilaTraMobileClickListener(PrilaTraMobileActivity activity, int i) {

        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                PrilaTraMobileActivity activity = this.activity;
                int i = PrilaTraMobileActivity.INITIAL_STEP;
                // Null checks on the activity and view run before any side effect.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);
                PrilaTraViewModel viewModel = activity.getViewModel();
                // Discovery and the connect timer are both stopped before clickOnHelp is called.
                viewModel.stopDiscovery();
                viewModel.connectTimer.cancel();
                activity.clickOnHelp();
                break;
            }
            default:
                PrilaTraMobileActivity activity = this.activity;
                int i = PrilaTraMobileActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The title and body are checked as non-null before being handed to the dialog.
                String title = activity.getString(R.string.delete_hue_dialog_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.delete_hue_dialog_title)");
                String message = activity.getString(R.string.delete_hue_dialog_body);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.delete_hue_dialog_body)");
                DialogHelper.showDialog(activity, title, message, activity.getString(R.string.yes), activity.getString(R.string.no), new DialogClickHandler(6, activity), null, 192);
        }
    }
}
