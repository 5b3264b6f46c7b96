/*
 * Builder for a view-model component: the caller sets a SavedStateHandle, then build() creates a
 * ViewModelCImpl bound to the stored singleton and retained components.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactoryProvider implements ViewModelComponentBuilder {

	public final AppComponent singletonCImpl;

	public final ActivityRetainedComponentImpl activityRetainedCImpl;

	public ViewModelFactoryProvider(
			AppComponent singletonCImpl,
			ActivityRetainedComponentImpl activityRetainedCImpl) {
		this.singletonCImpl = singletonCImpl;
		this.activityRetainedCImpl = activityRetainedCImpl;
	}

	/** The handle of the view model about to be built; HiltViewModelFactory sets it first. */
	public SavedStateHandle savedStateHandle;

	@Override
	public ViewModelFactoryProvider savedStateHandle(SavedStateHandle handle) {
		// A null handle is rejected here at once, rather than surfacing later in build().
		if (handle == null) {
			throw new NullPointerException("handle");
		}
		this.savedStateHandle = handle;
		return this;
	}

	@Override
	public ViewModelComponent build() {
		// Calling build() before savedStateHandle(...) fails here. The handle is not cleared
		// afterwards, so a second build() on the same builder reuses it.
		if (savedStateHandle == null) {
			throw new IllegalStateException(SavedStateHandle.class.getCanonicalName() + " must be set");
		}
		return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
	}
}
