package com.lanritia.visualfy.models

import com.google.gson.Gson

/**
 * The devices of a GraphQL "me { devices { device { … } } }" reply (data.me.devices[].device),
 * as DeviceRepository.getDevices hands them on; empty when the reply holds none.
 */
val GraphQlResponse.devices: List<Device>
    get() = data.getAsJsonObject("me")?.getAsJsonArray("devices")
        ?.map { Gson().fromJson(it.asJsonObject.get("device"), Device::class.java) } ?: emptyList()
