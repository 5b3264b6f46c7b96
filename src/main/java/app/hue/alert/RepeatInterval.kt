/*
 * Fixed choices of how often something repeats, from never to yearly.
 */
package app.hue.alert

enum class RepeatInterval {
    NEVER,
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY
}
