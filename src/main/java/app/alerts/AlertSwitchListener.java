/*
 * Forwards a switch toggle for one alert to an AlertSoundListener, first putting the switch into
 * its loading state when it is a LoadingSwitch.
 */
package app.alerts;

import android.widget.CompoundButton;

import app.listeners3.AlertSoundListener;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.ui.customviews.LoadingSwitch;

public final class AlertSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AlertSoundListener listener;
    public final Alert alert;

    @Override
    public final void onCheckedChanged(CompoundButton alertSound, boolean isChecked) {
        LoadingSwitch loadingSwitch;
        // Other CompoundButton types skip the loading indicator, but the same alert and checked
        // state are still forwarded.
        if (alertSound instanceof LoadingSwitch) {
            loadingSwitch = (LoadingSwitch) alertSound;
        } else {
            loadingSwitch = null;
        }
        if (loadingSwitch != null) {
            loadingSwitch.setLoading(true);
        }
        listener.onAlertSoundChanged(alert, isChecked);
    }

    public AlertSwitchListener(AlertSoundListener listener, Alert alert) {
        this.listener = listener;
        this.alert = alert;
    }

}
