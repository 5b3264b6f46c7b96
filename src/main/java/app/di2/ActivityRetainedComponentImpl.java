package app.di2;

import provision.InstanceProvider;
import providers.CachedProvider;
import retained.RetainedLifecycle;
import viewmodels.DefaultRetainedLifecycle;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
	public final AppComponent singletonCImpl;

	public final ActivityRetainedComponentImpl activityRetainedCImpl = this;

	public InstanceProvider<RetainedLifecycle> componentProvider;

	public ActivityRetainedComponentImpl(AppComponent singletonCImpl) {
		this.singletonCImpl = singletonCImpl;
		// ObjectProvider builds a new DefaultRetainedLifecycle on each get(). b() returns whatever
		// the CachedProvider wrapper hands back.
		this.componentProvider = CachedProvider.of(new ObjectProvider<RetainedLifecycle>());
	}

	@Override
	public RetainedLifecycle b() {
		return componentProvider.get();
	}

	@Override
	public ViewModelFactoryProvider a() {
		return new ViewModelFactoryProvider(singletonCImpl, activityRetainedCImpl);
	}

	/**
	 * Always creates a DefaultRetainedLifecycle. The unchecked cast assumes T is one of its
	 * supertypes.
	 */
	public static final class ObjectProvider<T> implements InstanceProvider<T> {


		@SuppressWarnings("unchecked")
		@Override
		public T get() {
			return (T) new DefaultRetainedLifecycle();
		}
	}

}
