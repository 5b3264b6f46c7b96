package alerts;

import android.content.DialogInterface;

import app.alerts2.AlertHideHandler;

import com.lanritia.visualfy.ui.customviews.LoadingSwitch;

/**
 * Dialog click listener that unchecks the switch of an alert and hides the alert for a year
 */
public final class AlertSwitchClickListener implements DialogInterface.OnClickListener {

    public final AlertsAdapter adapter;
    public final LoadingSwitch sw;
    /**
     * Index into adapter.alerts, not an adapter position; it is read only when the dialog is
     * clicked.
     */
    public final int position;

    /**
     * Constructor
     *
     * @param adapter AlertsAdapter instance
     * @param sw      LoadingSwitch instance
     * @param position     Index of the alert in the adapter's alert list
     */
    public AlertSwitchClickListener(AlertsAdapter adapter, LoadingSwitch sw,
                                    int position) {
        this.adapter = adapter;
        this.sw = sw;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Uncheck the switch without triggering its listener
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(false);
        // Reattach the adapter's shared listener so that later user toggles reach it again.
        sw.setOnCheckedChangeListener(adapter.switchCheckListener);

        // Get hide time
        long currentTime = System.currentTimeMillis() / 1000;
        // Seconds plus 31,536,000 (365 days); leap days are not counted.
        long nextYear = currentTime + (60 * 60 * 24 * 365);
        String hide = String.valueOf(nextYear);

        // Hide alert
        new AlertHideHandler(
                sw,
                adapter.activity,
                adapter.alerts.get(position),
                hide
        ).hide();

    }

}
