/*
 * Maps a source sequence lazily: each iterator reads one source element per next call and returns
 * the transformer's result for it.
 */
package app.sequences

class TransformSequence<T, R>(
        private val sequence: Sequence<T>,
        private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = TransformIterator()

    private inner class TransformIterator() : Iterator<R> {
        val iterator = sequence.iterator()
        override fun hasNext(): Boolean = iterator.hasNext()
        override fun next(): R = transformer(iterator.next())
    }
}
