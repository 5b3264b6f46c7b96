/*
 * Receives zoom-in and zoom-out notifications, each carrying a float value.
 */
package app.listeners3;

public interface ZoomListener {
    void onZoomIn(float zoom);

    void onZoomOut(float zoom);

}
