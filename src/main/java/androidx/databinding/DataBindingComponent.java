package androidx.databinding;

/**
 * The binding component that the data binding compiler generates for an app. This app declares no
 * instance binding adapters, so the component has no getters; it is only passed through to the
 * bindings.
 */
public interface DataBindingComponent extends c_2 {
}
