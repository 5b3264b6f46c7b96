/*
 * Declares a single no-argument hook for injecting the appointment alert configuration activity.
 */
package app.galdevo.flows;

public interface ComponentInjector {
    void injectGaldeVoConfigurationActivity();
}
