/*
 * Declares one no-argument method, inject5, for implementers to provide.
 */
package app.alerts;

public interface Injectable {

    void inject5();

}
