package app.alerts;

import android.content.DialogInterface;

import launchers.LauncherExtensions;

/**
 * Clase que se encarga de gestionar los clics sobre los cuadros de diálogo de las alertas.
 * @see AlertsFragment
 */
public final class PlacesDialogSecondaryListener implements DialogInterface.OnClickListener {
    /**
     * Acción que se ejecuta al hacer click.
     */
    public final int action;

    /**
     * Referencia al fragmento de las alertas.
     * @see AlertsFragment
     */
    public final AlertsFragment fragment;

    /**
     * Creación de una instancia de la clase PlacesDialogSecondaryListener.
     * @param fragment El fragmento de las alertas.
     * @param action La acción que se ejecuta al hacer click.
     * @see AlertsFragment
     */
    public PlacesDialogSecondaryListener(AlertsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Método que se llama cuando se hace click sobre un botón del cuadro de diálogo de las alertas.
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (e.g. {@link DialogInterface#BUTTON_POSITIVE} or the position of the item clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, and only the action passed to the constructor selects the
        // branch.
        switch (action) {
            case 0:
                {
                    // This passes true, while PlacesDialogClickListener's default passes false.
                    fragment.checkPermissions(true);
                    return;
                }
            case 1:
                {
                    // This differs from case 2 in the first flag, and it resets
                    // contactsDialogShown instead of disabling alerts.
                    fragment.getViewModel().setAutomaticAlertsForEveryBuilding(true, false);
                    fragment.contactsDialogShown = false;
                    return;
                }
            case 2:
                {
                    // These are the same steps as case 1 of PlacesDialogClickListener, except that
                    // the second flag here is false.
                    fragment.getViewModel().setAutomaticAlertsForEveryBuilding(false, false);
                    app.injected.GeofenceManager.Companion.stopGeofencing(fragment.requireActivity());
                    fragment.setAutomaticAlertsEnabled(false);
                    fragment.automaticAlertsDisabledShown = false;
                    return;
                }
            case 3:
                {
                    LauncherExtensions.openAppSettings(fragment.appSettingsLauncher, fragment.requireActivity().getPackageName());
                    return;
                }
            // Every code above 3, and any negative code, ends up here.
            default:
                {
                    // Abre los ajustes del permiso de ubicación.
                    LauncherExtensions.openPermissionSettings(fragment.locationPermissionSettingsLauncher, fragment.requireActivity().getPackageName());
                    return;
                }
        }
    }
}
