/*
 * Adapts one iterator to a sequence, returning that same iterator on every call.
 */
package app.sequences

internal class IteratorSequence(private val iterator: Iterator<Any>) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = iterator
}
