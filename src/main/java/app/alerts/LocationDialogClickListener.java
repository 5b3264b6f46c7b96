package app.alerts;

import android.content.DialogInterface;

import launchers.LauncherExtensions;

/**
 * Clase que se encarga de gestionar los clics sobre los cuadros de diálogo de ubicación de las alertas.
 * @see AlertsFragment
 */
public final class LocationDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Acción que se ejecuta al hacer click.
     */
    public final int action;

    /**
     * Instancia del fragmento de las alertas.
     * @see AlertsFragment
     */
    public final AlertsFragment fragment;

    /**
     * Crea una instancia de la clase LocationDialogClickListener.
     * @param fragment Instancia del fragmento de las alertas.
     * @param action La acción que se ejecuta al hacer click.
     * @see AlertsFragment
     * @see DialogInterface.OnClickListener
     */
    public LocationDialogClickListener(AlertsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Método que se ejecuta cuando se hace click sobre un botón del cuadro de diálogo de las alertas.
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (e.g. {@link DialogInterface#BUTTON_POSITIVE} or
     * the position of the item clicked
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, and only the action passed to the constructor selects the
        // branch.
        switch (action) {
            case 0:
                {
                    // This opens the same settings as case 0 of PlacesDialogClickListener, but it
                    // also resets automaticAlertsDisabledShown.
                    LauncherExtensions.openLocationSettings(fragment.locationLauncher);
                    fragment.automaticAlertsDisabledShown = false;
                    return;
                }
            case 1:
                {
                    // The asked flag is saved first, so it is already stored when checkPermissions
                    // runs.
                    fragment.getViewModel().preferences.setLocationPermissionAsked(Boolean.TRUE);
                    fragment.checkPermissions(false);
                    return;
                }
            case 2:
                {
                    LauncherExtensions.openPermissionSettings(fragment.locationPermissionSettingsLauncher, fragment.requireActivity().getPackageName());
                    return;
                }
            default:
                {
                    // Any code other than 0 to 2, including negatives, opens the app settings.
                    LauncherExtensions.openAppSettings(fragment.appSettingsLauncher, fragment.requireActivity().getPackageName());
                    return;
                }
        }
    }
}
