// Stand-in for com.philips.lighting.hue.sdk.wrapper.utilities.CancelableOperation of the Philips Hue
// SDK (huesdk, on no registry): the handle a discovery call returns.
package com.philips.lighting.hue.sdk.wrapper.utilities;

public interface CancelableOperation {
    void cancel();
}
