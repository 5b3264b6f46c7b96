// Stand-in for the Hue SDK's com.philips.lighting.hue.sdk.wrapper.utilities.JsonMapperProvider
// (the SDK is not on any registry): the one Jackson ObjectMapper the wrapper classes print with.
package com.philips.lighting.hue.sdk.wrapper.utilities;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class JsonMapperProvider {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonMapperProvider() {
    }

    public static ObjectMapper getJsonMapper() {
        return MAPPER;
    }
}
