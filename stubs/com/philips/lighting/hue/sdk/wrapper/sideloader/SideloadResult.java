// Stand-in for the Hue SDK's com.philips.lighting.hue.sdk.wrapper.sideloader.SideloadResult (the
// SDK is not on any registry): the outcome of a firmware check or update. Only the value the
// wrapper code names is here.
package com.philips.lighting.hue.sdk.wrapper.sideloader;

public enum SideloadResult {
    SUCCESS
}
