package places2;

import placesfragment.PlacesFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.toolbar.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base that builds its component lazily and injects once on first attach. Subclasses must be
 * PlacesFragment, or the cast on attach fails.
 */
public abstract class BaseHiltFragment<Binding extends ViewDataBinding> extends BaseFragment<Binding> implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean hasContext;
    public boolean injected = false;

    public BaseHiltFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {
        T = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The fragment keeps the wrapper from its first attach, so attaching to a different
        // activity breaks this rule.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both onAttach overloads can run, and the flag keeps injection to a single pass.
        if (!this.injected) {
            this.injected = true;
            PlacesFragmentInjector syncSession = (PlacesFragmentInjector) generatedComponent();
            PlacesFragment placesFragment = (PlacesFragment) this;
            syncSession.injectPlacesFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            PlacesFragmentInjector syncSession = (PlacesFragmentInjector) generatedComponent();
            PlacesFragment placesFragment = (PlacesFragment) this;
            syncSession.injectPlacesFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the fragment's wrapped context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so concurrent callers build only one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // The wrapper is created once, and hasContext is recorded when that happens.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only while no context was ever seen. After that the wrapper is returned
        // even if the base context is gone.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }
}
