// Stand-in for the Hue SDK's com.philips.lighting.hue.sdk.wrapper.sideloader.SideloadStage (the SDK
// is not on any registry): the step a firmware sideload is in. Only the value the wrapper code names
// is here.
package com.philips.lighting.hue.sdk.wrapper.sideloader;

public enum SideloadStage {
    CHECKING_SERVICE
}
