package app.obvilia;

import homefragment.HomeFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.toolbar.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for injected fragments. The inject path casts to HomeFragment, so any other subclass fails
 * on attach with a ClassCastException.
 */
public abstract class InjectableFragment<Binding extends ViewDataBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {
    public boolean hasContext;
    public FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.T = true;
        FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity once a wrapper exists, because the
        // wrapper stays bound to the first one.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag is set before injecting, so whichever onAttach overload runs first injects and
        // the other one skips.
        if (!this.injected) {
            this.injected = true;
            HomeFragmentInjector fragmentComponent = (HomeFragmentInjector) generatedComponent();
            HomeFragment homeFragment = (HomeFragment) this;
            fragmentComponent.injectHomeFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HomeFragmentInjector fragmentComponent = (HomeFragmentInjector) generatedComponent();
            HomeFragment homeFragment = (HomeFragment) this;
            fragmentComponent.injectHomeFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment rather than the plain
        // inflater context.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read avoids the lock once a manager exists, and the
        // lock keeps creation single.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        // Built only once. Later calls keep the first wrapper even if the base context has changed
        // since.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(context, this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and keepsContext did not flag one.
        // Otherwise it returns the wrapper, creating it on demand.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
