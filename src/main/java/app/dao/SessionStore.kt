package app.dao

/**
 * AppComponent's `alertDao` provider holds the microphone DAO under this name: AlertRepository and
 * DeviceRepository take it in their MicrophoneDao place.
 */
typealias SessionStore = MicrophoneDao
