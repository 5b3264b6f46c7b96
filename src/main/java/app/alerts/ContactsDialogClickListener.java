package app.alerts;

import android.content.DialogInterface;

import launchers.LauncherExtensions;

import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel;

/**
 * Clase que se encarga de gestionar los clics sobre los cuadros de diálogo de las alertas.
 * @see AlertsFragment
 */
public final class ContactsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Acción que se ejecuta al hacer click.
     */
    public final int action;

    /**
     * El fragmento de las alertas.
     * @see AlertsFragment
     */
    public final AlertsFragment fragment;

    /**
     * Creación de una instancia de la clase ContactsDialogClickListener.
     * @param fragment El fragmento de las alertas.
     * @param action La acción que se ejecuta al hacer click.
     * @see AlertsFragment
     */
    public ContactsDialogClickListener(AlertsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Método que se llama cuando se hace click sobre un botón del cuadro de diálogo.
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked (ex. {@link DialogInterface#BUTTON_POSITIVE}) or the position of the item clicked.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, and only the action passed to the constructor selects the
        // branch.
        switch (action) {
            case 0:
                {
                    // The asked flag is saved first, so it is already stored when checkPermissions
                    // runs.
                    fragment.getViewModel().preferences.setContactsPermissionAsked(Boolean.TRUE);
                    fragment.checkPermissions(false);
                    return;
                }
            case 1:
                {
                    PlacesDetailViewModel model = fragment.getViewModel();
                    // Stores the contacts preference and clears contactsDialogShown so the dialog
                    // state is reset.
                    model.preferences.setContacts(java.util.Collections.emptyList());
                    fragment.contactsDialogShown = false;
                    return;
                }
            case 2:
                {
                    // Only this case passes true. Case 0 and the default pass false, and only case
                    // 0 also stores the asked flag.
                    fragment.checkPermissions(true);
                    return;
                }
            case 3:
                {
                    // Abre los ajustes del permiso de contactos.
                    LauncherExtensions.openPermissionSettings(fragment.contactsSettingsLauncher, fragment.requireActivity().getPackageName());
                    return;
                }
            default:
                {
                    fragment.checkPermissions(false);
                    return;
                }
        }
    }
}
