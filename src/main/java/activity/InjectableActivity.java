package activity;

import androidx.lifecycle.ViewModelProvider;

import app.toolbar.ToolbarActivity;

import components.ComponentManagerOwner;

import viewmodel.ViewModelFactories;

public abstract class InjectableActivity extends ToolbarActivity
        implements ComponentManagerOwner  {


    public final Object lock = new Object();

    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public boolean injected = false;
    public InjectableActivity() {
        // Registered in the constructor, so injection runs on the first ready callback.
        addInjectionCallback(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager
        // without taking the lock.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.h();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
