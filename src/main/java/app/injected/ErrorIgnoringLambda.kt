package app.injected

/**
 * Accepts an error code and message and discards both; nothing is logged.
 */
object ErrorIgnoringLambda : (Int, String) -> Unit {
    override fun invoke(errorCode: Int, errorMessage: String) {
        // Errors are ignored here.
    }
}
