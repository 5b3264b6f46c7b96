/*
 * Activity-retained component that hands out builders for activity components and view-model
 * components, passing each of them the same application component and itself. It also keeps one
 * ActivityRetainedLifecycle, created on first request and reused afterwards.
 */
package app.di2;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
	public final AppComponent singletonCImpl;

	public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

	public Provider<ActivityRetainedLifecycle> componentProvider;

	public ActivityRetainedComponentImpl(AppComponent singletonCImpl) {
		this.singletonCImpl = singletonCImpl;
		// DoubleCheck wraps ObjectProvider so the lifecycle is created once, on the first get(),
		// and every later call returns that same object.
		this.componentProvider = DoubleCheck.provider(new ObjectProvider<ActivityRetainedLifecycle>());
	}

	@Override
	public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
		return componentProvider.get();
	}

	/**
	 * This returns a fresh builder on every call; its SavedStateHandle must be set before build()
	 * or build() throws.
	 */
	public ViewModelFactoryProvider viewModelComponentBuilder() {
		return new ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl);
	}

	/** Builds the activity component of the activity this retained component belongs to. */
	@Override
	public ActivityComponentBuilder activityComponentBuilder() {
		return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
	}

	/** Hilt-generated builder of the activity component; the activity binds nothing here. */
	public static final class ActivityCBuilder implements ActivityComponentBuilder {
		public final AppComponent singletonCImpl;

		public final ActivityRetainedComponentImpl activityRetainedCImpl;

		public Activity activity;

		public ActivityCBuilder(AppComponent singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
			this.singletonCImpl = singletonCImpl;
			this.activityRetainedCImpl = activityRetainedCImpl;
		}

		@Override
		public ActivityCBuilder activity(Activity activity) {
			// A null activity is rejected here with the message "activity", before it could be
			// stored.
			if (activity == null) {
				throw new NullPointerException("activity");
			}
			this.activity = activity;
			return this;
		}

		@Override
		public ActivityComponent build() {
			// Each build() creates a new ActivityComponentImpl that shares this builder's
			// application and retained components.
			return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl);
		}
	}

	public static final class ObjectProvider<T> implements Provider<T> {


		@SuppressWarnings("unchecked")
		@Override
		public T get() {
			// The cast to T is unchecked and erased at run time, so a mismatched T would only fail
			// where the caller uses the result.
			return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
		}
	}

}
