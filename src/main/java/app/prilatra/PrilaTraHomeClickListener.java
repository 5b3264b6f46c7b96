/*
 * Handles two kinds of click on the home screen, chosen by the kind fixed at construction. Kind 0
 * gives haptic feedback and starts the activity's link action. Any other kind asks for
 * confirmation in a yes/no dialog with the delete title and body text. The dialog's answer is
 * passed to a DialogClickListener built with code 5 and the same activity.
 */
package app.prilatra;

import android.view.View;

import app.callbacks.DialogClickListener;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;


import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PrilaTraHomeClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the link action, any other value for the delete
     * confirmation.
     */
    public final int kind;

    public final PrilaTraHomeActivity activity;

    public PrilaTraHomeClickListener(PrilaTraHomeActivity activity, int i) {

        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                PrilaTraHomeActivity activity = this.activity;
                int i = PrilaTraHomeActivity.STATE_IDLE;
                // Fails fast on a null activity or view before the haptic feedback or link action
                // runs.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                activity.linkClickCoroutine();
                break;
            }
            default:
                PrilaTraHomeActivity activity = this.activity;
                int i = PrilaTraHomeActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both strings are checked as non-null before they reach the dialog, so a missing
                // title or body fails here rather than inside it.
                String title = activity.getString(R.string.delete_hue_dialog_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.delete_hue_dialog_title)");
                String message = activity.getString(R.string.delete_hue_dialog_body);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.delete_hue_dialog_body)");
                DialogHelper.showDialog(activity, title, message, activity.getString(R.string.yes), activity.getString(R.string.no), new DialogClickListener(5, activity), null, 192);
        }
    }
}
