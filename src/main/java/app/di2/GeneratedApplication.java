/*
 * Base Application that owns the app-wide dependency component, which the
 * ApplicationComponentManager creates around an ApplicationContextModule for this application when
 * generatedComponent() is first called. onCreate injects the application's members through that
 * component.
 */
package app.di2;

import android.app.Application;

import com.lanritia.visualfy.VisualfyApplication;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {
	public final ApplicationComponentManager componentManager =
			new ApplicationComponentManager(
					new ComponentSupplier() {
						@Override public Object get() {
							return new AppComponent(new ApplicationContextModule(GeneratedApplication.this));
						}
					});

	// Whether onCreate has already injected this application.
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}

	/** Performs injection on the application. */
	@Override
	public void onCreate() {
		// The flag makes injection happen at most once per instance, even if onCreate runs again.
		// The returned component must implement ApplicationInjector and this object must be a
		// VisualfyApplication, or the casts throw.
		if (!injected) {
			injected = true;
			((ApplicationInjector) generatedComponent())
					.injectApplication((VisualfyApplication) this);
		}
		// Injection runs before super.onCreate(), so the injected fields are already set when the
		// platform callback runs.
		super.onCreate();
	}
}
