/*
 * Declares a single no-argument inject operation for implementers to provide.
 */
package app.drataro;

public interface RecurrenceInjectable {
    void inject();
}
