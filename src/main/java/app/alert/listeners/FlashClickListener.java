package app.alert.listeners;

import android.content.DialogInterface;

import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;

import app.binding.SlidingUpBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles dialog button clicks on the alert flash settings.
 * Mode 0 toggles the switch of the sliding-up panel, any other mode turns the flash off.
 */
public final class FlashClickListener implements DialogInterface.OnClickListener {
    /**
     * Any value other than 0 turns the flash off, so only 0 selects the switch toggle.
     */
    public final int mode;
    public final AlertConfigurationActivity activity;

    public FlashClickListener(AlertConfigurationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Processes the on click event.
     * @param dialog the dialog instance.
     * @param id the clicked button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // The dialog and the button id are passed on but never read by either helper.
        switch (mode) {
            case 0: {
                toggleSlidingSwitch(activity, dialog, id);
                break;
            }
            default: {
                cancelFlashPermission(activity, dialog, id);
                break;
            }
        }
    }

    private static void toggleSlidingSwitch(AlertConfigurationActivity alertConfigurationActivity, DialogInterface dialogInterface, int id) {
        SlidingUpBinding slidingUpBinding = alertConfigurationActivity.slidingUpBinding;
        if (slidingUpBinding != null) {
            slidingUpBinding.switchRow.getSwitchView().toggle();
        } else {
            // If this call returns, the following throw ends the branch with a
            // NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("slidingUpBinding");
            throw null;
        }
    }

    /**
     * The alert, the pending flag, the screen switches and the view model all end with flash off.
     */
    private static void cancelFlashPermission(AlertConfigurationActivity alertConfigurationActivity, DialogInterface dialogInterface, int id) {
        alertConfigurationActivity.getAlert().setFlash(false);
        alertConfigurationActivity.pendingFlash = false;
        alertConfigurationActivity.updateScreenSwitches();
        alertConfigurationActivity.getViewModel().updateFlash(false);
    }
}
