/*
 * Handles a dialog button click on the shared AlertsFragment, choosing the behaviour by the action
 * code fixed at construction: open location settings, turn automatic alerts off, open app
 * settings, or recheck permissions.
 */
package app.alerts;

import android.content.DialogInterface;

import launchers.LauncherExtensions;

public final class PlacesDialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final AlertsFragment fragment;

    public PlacesDialogClickListener(AlertsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // La acción se fija al crear el listener.
        switch (action) {
            case 0:
                {
                    LauncherExtensions.openLocationSettings(fragment.locationLauncher);
                    return;
                }
            // Action 1 turns automatic alerts off in the view model for every building, in the
            // geofencing, and in the fragment, then resets automaticAlertsDisabledShown to false.
            case 1:
                {
                    fragment.getViewModel().setAutomaticAlertsForEveryBuilding(false, true);
                    app.injected.GeofenceManager.Companion.stopGeofencing(fragment.requireActivity());
                    fragment.setAutomaticAlertsEnabled(false);
                    fragment.automaticAlertsDisabledShown = false;
                    return;
                }
            case 2:
                {
                    LauncherExtensions.openAppSettings(fragment.appSettingsLauncher, fragment.requireActivity().getPackageName());
                    return;
                }
            // Any code other than 0, 1 or 2 rechecks permissions with false.
            default:
                {
                    fragment.checkPermissions(false);
                    return;
                }
        }
    }
}
