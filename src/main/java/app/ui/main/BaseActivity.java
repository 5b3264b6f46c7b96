package app.ui.main;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.a_2;

public abstract class BaseActivity<Binding extends ViewDataBinding> extends app.toolbar.BindingActivity<Binding> implements components.ComponentManagerOwner {
    public volatile a_2 componentManager;
    public boolean injected = false;
    public final Object lock = new Object();

    /**
     * Injection happens later, when the registered callback runs, not in the constructor.
     */
    public BaseActivity() {
        addInjectionCallback(new ActivityInjectorTask(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with the volatile field and the lock creates only one component
        // manager, even under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.h();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return factories.ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
