package app.obvilia;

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
 * Base for injected dialog fragments. The inject path casts to ObviLiaFragment, so other
 * subclasses fail on attach with a ClassCastException.
 */
public abstract class InjectableDialogFragment<Binding extends ViewDataBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {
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
        // The flag is set before injecting, so only the first onAttach overload to run performs
        // injection.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            ObviLiaFragment obviLiaFragment = (ObviLiaFragment) this;
            fragmentInjector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
            ObviLiaFragment obviLiaFragment = (ObviLiaFragment) this;
            fragmentInjector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here receive a wrapper context tied to this fragment.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field, so exactly one manager is created even
        // under concurrent calls.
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
        // Built once. Later calls reuse the first wrapper whatever the current base context is.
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
        // Returns null only when the base context is gone and keepsContext did not flag it.
        // Otherwise it returns the wrapper, created lazily.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
