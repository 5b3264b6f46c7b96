package app.ui.settings

/**
 * A no-op action that does nothing.
 */
object NoOpAction : () -> Unit {
    /**
     * One shared instance; invoking it has no effect and never throws.
     */
    override fun invoke() { /* no-op */ }
}
