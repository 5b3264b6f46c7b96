/*
 * Declares one callback, onInject, taking nothing and returning nothing.
 */
package app.profile;

public interface ProfileInjector {
    void onInject();
}
