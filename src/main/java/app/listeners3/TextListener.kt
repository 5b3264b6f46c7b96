/*
 * A lambda-friendly callback for changed text, which may be null.
 */
package app.listeners3

fun interface TextListener {
    fun onTextChanged(text: String?)
}
