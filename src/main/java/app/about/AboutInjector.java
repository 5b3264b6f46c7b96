/*
 * Declares one void, no-argument method, injectAboutActivity, for a component to implement.
 */
package app.about;

public interface AboutInjector {
    void injectAboutActivity();
}
