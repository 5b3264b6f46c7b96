package androidx.databinding;

/**
 * DataBindingUtil as the bindings' factory methods reach it: they read {@link #a} (DataBindingUtil's
 * mapper) before inflating, so that the data binding classes are loaded first.
 */
public final class d_2 {
    /** The merged mapper, as DataBindingUtil holds it. */
    public static final DataBinderMapperImpl a;

    static {
        // Loads DataBindingUtil (and with it its own mapper) too.
        DataBindingUtil.getDefaultComponent();
        a = new DataBinderMapperImpl();
    }

    private d_2() {
    }
}
