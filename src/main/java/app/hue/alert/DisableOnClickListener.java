package app.hue.alert;

import android.content.DialogInterface;

import df.DialogHelper;

/**
 * Dialog click listener that passes false to DialogHelper.setEnabled.
 */
public final class DisableOnClickListener implements DialogInterface.OnClickListener {
    /**
     * Handles the click event.
     * @param dialog the dialog instance.
     * @param id the clicked button.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The dialog and the button id are ignored, so every button passes false.
        DialogHelper.setEnabled(false);
    }
}
