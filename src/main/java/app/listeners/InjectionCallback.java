/*
 * Declares one argument-less callback, onInjected2, with no result.
 */
package app.listeners;

public interface InjectionCallback {
    void onInjected2();
}
