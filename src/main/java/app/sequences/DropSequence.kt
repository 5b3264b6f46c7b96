/*
 * Lazily skips the first count elements of another sequence, with each iterator doing the skipping
 * on its first hasNext or next call. Chained drops fold into one wrapper over the source while the
 * summed count stays non-negative.
 */
package app.sequences

internal class DropSequence<T>(
        private val sequence: Sequence<T>,
        private val count: Int
) : Sequence<T>, DroppableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> = DropIterator()

    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        // An overflowing sum, such as count Int.MAX_VALUE plus n 1, gives a negative value, so
        // this sequence is wrapped instead.
        return if (newCount < 0)
            DropSequence(this, n)
        else
            DropSequence(sequence, newCount)

    }

    private inner class DropIterator() : Iterator<T> {
        private val iterator = sequence.iterator()
        private var remaining = 0

        // Skips the elements still to be dropped before reading
        private fun drop() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        init {
            // Set per iterator, so every new iteration skips the same number of elements again.
            remaining = count
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }

        override fun next() : T {
            drop()
            return iterator.next()
        }
    }
}
