/*
 * Callback receiving a Device, and separately an id-and-label pair.
 */
package app.listeners3;

import com.lanritia.visualfy.models.Device;

public interface DeviceCallback {
    void onDevice(Device device);

    void setLabel(int id, String label);

}
