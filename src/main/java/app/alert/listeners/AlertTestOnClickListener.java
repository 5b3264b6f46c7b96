package app.alert.listeners;

import android.content.Intent;
import android.view.View;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.FullscreenAlertModel;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel;
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity;

import app.dss.DeviceConnector;
import app.toolbar.ToolbarActivity;
import df.CoroutineHelper;
import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/**
 * Mode 0 tests the alert, 1 expands the record panel, and any other value tests the lights.
 */
public final class AlertTestOnClickListener implements View.OnClickListener {

    public final AlertConfigurationActivity activity;

    public final int mode;

    public AlertTestOnClickListener(AlertConfigurationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AlertConfigurationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                if (activity.getAlert().getColorScreen()) {
                    // Test the alert on full screen
                    AlertConfigurationViewModel model = activity.getViewModel();
                    FullscreenAlertModel fullscreenAlertConfig = new FullscreenAlertModel(activity.getAlert().getId(), "", "");

                    // Store the fullscreen alert if none is set yet
                    if (model.preferences.getFullscreenAlert() == null) {
                        model.preferences.setFullscreenAlert(fullscreenAlertConfig);
                    }

                    // Navigate
                    Intent intent = new Intent(activity, FullscreenAlertActivity.class);
                    // "isTest" is set to true for this launch.
                    intent.putExtra("isTest", true);
                    activity.startActivity(intent);
                    // A value of 0 for both animations turns off the transition animation for this
                    // launch.
                    activity.overridePendingTransition(0, 0);
                } else {
                    // Explain how to test the alert
                    String title = activity.getString(R.string.test_alert);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.test_alert)");
                    String message = activity.getString(R.string.test_app_help_2);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.test_app_help_2)");
                    DialogHelper.showDialog(activity, title, message, null, null, null, null, 248);
                }
                return;

            case 1:
                AlertConfigurationActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);

                // Expand the record panel
                CoroutineHelper.launch(CoroutineHelper.getLifecycleScope(activity2), Dispatchers.getMain(), new AlertConfigurationActivity.ExpandPanelAction(activity2, null), 2);
                return;

            default:
                AlertConfigurationActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);

                if (activity3.getAlert().isSound()) {
                    // Sound alerts: connect to the device to test the lights
                    ToolbarActivity.showConnectingDialog(activity3);
                    DeviceConnector.Launcher.startWithoutLocalIp(activity3, activity3.getAlert().getSerial(), activity3.zalveMexCallback);
                } else {
                    // If not, navigate to the hue lights configuration screen
                    Intent intent2 = new Intent(activity3, ZalveMexMobileActivity.class);
                    intent2.putExtra("alertId", activity3.getAlert().getId());
                    activity3.startActivity(intent2);
                }
        }
    }
}
