/*
 * Immutable pair of a name and a boolean flag, compared and hashed by value.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
