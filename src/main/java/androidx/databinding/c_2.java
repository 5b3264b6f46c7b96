package androidx.databinding;

/**
 * The name under which the binding classes' constructors take the binding component
 * (DataBindingComponent). DataBindingComponent extends this interface, so the mapper can pass its
 * component straight to those constructors.
 */
public interface c_2 {
}
