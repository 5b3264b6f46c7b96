/*
 * Declares the single injection hook inject4 that implementing classes supply.
 */
package app.ui;

public interface Injectable {
    public void inject4();
}
