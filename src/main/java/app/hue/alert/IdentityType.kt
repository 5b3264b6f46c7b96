/*
 * Four identity kinds with no serialized names, so Gson uses the constant names.
 */
package app.hue.alert

enum class IdentityType {
    NONE,
    DNI,
    TICKET,
    DNI_TICKET
}
