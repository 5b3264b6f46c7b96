package com.philips.lighting.hue.sdk.wrapper.sideloader;

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;

import java.util.List;

/**
 * Checks for and applies bridge firmware updates, reporting through SideloadCheckUpdateResult,
 * SideloadResult and Callback.
 */
public interface Sideloader
{
    /**
     * Receives progress while a firmware update is downloaded and deployed.
     */
    interface Callback
    {
        /**
         * Each call carries a SideloadProgress with the update counters, the current stage and
         * that stage's progress.
         */
        void handleCallback( SideloadProgress progress );
    }

    /**
     * Returns the endpoint currently in use.
     */
    public String getCheckUpdateEndpoint();

    /**
     * Sets another endpoint for checking the firmware updates.
     */
    public void setCheckUpdateEndpoint( String checkUpdateEndpoint );

    /**
     * Checks whether a new firmware is available for the specified bridge.
     * 
     * @param bridge The bridge to check
     * @return The result of the operation
     */
    public SideloadCheckUpdateResult checkNewFirmwareAvailable( Bridge bridge );
    
    /**
     * Checks whether a mandatory firmware update is available for the specified bridge.
     * 
     * @param bridge The bridge to check
     * @return whether an update is available
     */
    public boolean isMandatoryUpdateAvailable( Bridge bridge );

    /**
     * Downloads and deploys a firmware update for the specified bridge.
     * 
     * @param bridge The bridge to update
     * @param callback The callback for showing the progress
     * @return The result of the operation
     */
    public SideloadResult downloadAndUpdateFirmware( Bridge bridge, Callback callback );

    /**
     * Downloads and deploys a firmware update for the specified bridge, using the given list of SideloadSoftwareUpdateInfo.
     * 
     * @param bridge The bridge to update
     * @param callback The callback for showing the progress
     * @param updateList The firmware update list that was obtained from a check for updates.
     * @return The result of the operation
     */
    public SideloadResult downloadAndUpdateFirmware( Bridge bridge, Callback callback, List<SideloadSoftwareUpdateInfo> updateList );
}
