/*
 * Three alert categories with no serialized names, so Gson uses the constant names.
 */
package app.hue.alert

enum class AlertCategory{
    APP,
    SOUND,
    TIMER
}
