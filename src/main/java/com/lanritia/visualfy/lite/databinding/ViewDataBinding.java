package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

/**
 * Base of this package's data bindings: androidx.databinding.ViewDataBinding under the short member
 * names the generated bindings use. Each short name stands for one library member:
 * i0 invalidateAll, g0 hasPendingBindings, c0 executeBindings, l0 onFieldChange (local field id,
 * field id, observable), n0 requestRebind, L notifyPropertyChanged, p0 updateLiveDataRegistration,
 * d0 runs an included binding's pending bindings, and the statics h0 inflateInternal, a0 bind,
 * k0 mapBindings, f0 getColorFromResource; the field L is the root view.
 *
 * A binding overrides either the library name or the short name of each abstract method; the other
 * one forwards to it, so a binding that overrides neither would loop.
 *
 * The bindings import this class instead of the library one, so it keeps the library's simple name.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {

    /** The root view (getRoot()), as the bindings' expressions read it, e.g. L.getContext(). */
    public final View L;

    /**
     * @param localFieldCount number of observables the binding watches
     * @param root the layout's root view
     * @param bindingComponent a DataBindingComponent or null
     */
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        this.L = root;
    }

    // --- abstract library methods and their short names ---

    @Override
    public void invalidateAll() {
        i0();
    }

    public void i0() {
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return g0();
    }

    public boolean g0() {
        return hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        c0();
    }

    public void c0() {
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return l0(localFieldId, fieldId, object);
    }

    /** onFieldChange with the field id before the observable. */
    public abstract boolean l0(int localFieldId, int fieldId, Object object);

    /**
     * Bindings with variables override this with their setters; a binding without variables sets
     * none.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    // --- instance helpers ---

    public void n0() {
        requestRebind();
    }

    public void L(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    public boolean p0(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    /** Runs this binding's pending bindings now, as a containing binding does for its includes. */
    public void d0() {
        executeBindingsOn(this);
    }

    // --- static helpers ---

    protected static androidx.databinding.ViewDataBinding h0(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    protected static androidx.databinding.ViewDataBinding a0(int layoutId, View view,
            Object bindingComponent) {
        return bind(bindingComponent, view, layoutId);
    }

    protected static Object[] k0(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings((DataBindingComponent) bindingComponent, root, numBindings, includes,
                viewsWithIds);
    }

    protected static int f0(View view, int colorResourceId) {
        return getColorFromResource(view, colorResourceId);
    }
}
