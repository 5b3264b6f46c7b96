package app.sequences

/**
 * Adapts a sequence to an Iterable by passing each iterator() call on to it.
 */
class SequenceIterable(private val sequence: Sequence<Any>) : Iterable<Any> {
    override fun iterator(): Iterator<Any> = sequence.iterator()
}
