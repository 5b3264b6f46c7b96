/*
 * Walks an array once from the start, yielding its elements in order.
 */
package runtime

class ArrayIterator<T>(val array: Array<out T>) : Iterator<T> {
    private var index = 0
    public override operator fun hasNext(): Boolean = index < array.size
    public override operator fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so the index stays at the array size and every later call
            // fails the same way.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
