package app.dss

/** The DSS reply under the name some screens use for it. */
typealias DeviceResponse = BridgeResponse
