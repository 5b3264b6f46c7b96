/*
 * Delivers one non-null string result; as a plain interface it cannot be written as a Kotlin
 * lambda.
 */
package app.listeners3

interface StringCallback {
    fun onResult(s: String)
}
