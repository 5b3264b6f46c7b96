/*
 * StateListener that also hears a reset and integer position changes.
 */
package app.listeners3;

public interface ExtendedStateListener extends StateListener {
    void onReset();

    void onPositionChanged(int position);

}
