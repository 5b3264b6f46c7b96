/*
 * Declares one no-argument callback method, onInjected, returning nothing.
 */
package app.alert.listeners;

public interface InjectionCallback {
    void onInjected();
}
