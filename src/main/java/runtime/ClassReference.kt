/*
 * Wraps a Java class where no Kotlin reflection is present; equality and hashing follow only that
 * class.
 */
package runtime

internal class ClassReference(override val jClass: Class<*>) : ClassBasedDeclarationContainer {
    public override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.jClass
    public override fun hashCode(): Int = jClass.hashCode()
    public override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
    
}
