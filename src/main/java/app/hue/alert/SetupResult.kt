/*
 * Outcomes of a setup step: SUCCESS or one of four error results.
 */
package app.hue.alert

enum class SetupResult {
    IP_ERROR,
    DESCRIPTION_ERROR,
    MICROPHONES_ERROR,
    MICROPHONE_NAME_ERROR,
    SUCCESS
}
