/*
 * Interface with one no-argument void method, inject3, and no state.
 */
package app.ui.settings;

public interface SettingsEntryPoint {
    void inject3();
}
