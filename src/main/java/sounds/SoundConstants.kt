package sounds

/**
 * Sound names a home device (DSS) can be trained on, in the order the new-alert list shows them
 * (Device.getHomeSounds). They are the names Sound tests for that are not only place sounds
 * (Vibration's places list holds appointment and sms_accesible): the mechanical ones fire, gas,
 * bell_down and clock, then the organic ones babe and quiet_zone (Sound.isOrganic).
 */
object SoundConstants {
    @JvmField
    val HOME_SOUNDS: List<String> = listOf("fire", "gas", "bell_down", "clock", "babe", "quiet_zone")
}
