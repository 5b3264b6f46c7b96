/*
 * Adds a parameter count, the arity, to Kotlin's function type.
 */
package runtime

interface FunctionBase<out R> : Function<R> {
    public val arity: Int
}
