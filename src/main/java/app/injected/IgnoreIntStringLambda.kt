/*
 * Accepts an error code and message and discards both.
 */
package app.injected

object IgnoreIntStringLambda : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String) = Unit
}
