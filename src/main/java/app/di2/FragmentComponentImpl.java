package app.di2;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt-generated fragment component. No fragment takes fields from it, so its inject methods do
 * nothing; its use is to hand the fragments the activity's view model factory.
 */
public final class FragmentComponentImpl extends FragmentComponentBase {
	public final AppComponent singletonCImpl;

	public final ActivityRetainedComponentImpl activityRetainedCImpl;

	public final ActivityComponentImpl activityCImpl;

	public FragmentComponentImpl(
			AppComponent singletonCImpl,
			ActivityRetainedComponentImpl activityRetainedCImpl,
			ActivityComponentImpl activityCImpl) {
		this.singletonCImpl = singletonCImpl;
		this.activityRetainedCImpl = activityRetainedCImpl;
		this.activityCImpl = activityCImpl;
	}

	/** Fragments use the same view model keys and builder as their activity. */
	@Override
	public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		return activityCImpl.getHiltInternalFactoryFactory();
	}

	@Override
	public void injectHomeFragment() {
		// No op.
	}

	@Override
	public void injectPrilaTraHomeFragment() {
		// No op.
	}

	@Override
	public void injectPrilaTraMobileFragment() {
		// No op.
	}

	@Override
	public void injectNewTicketFragment() {
		// No op.
	}

	@Override
	public void injectPlacesFragment() {
		// No op.
	}

	/** Injects ObviLiaFragment (the Hilt base InjectableDialogFragment). */
	@Override
	public void inject() {
		// No op.
	}

	/** Builds the fragment component; the fragment itself binds nothing here. */
	public static final class FragmentCBuilder implements FragmentComponentBuilder {
		public final AppComponent singletonCImpl;

		public final ActivityRetainedComponentImpl activityRetainedCImpl;

		public final ActivityComponentImpl activityCImpl;

		public Fragment fragment;

		public FragmentCBuilder(
				AppComponent singletonCImpl,
				ActivityRetainedComponentImpl activityRetainedCImpl,
				ActivityComponentImpl activityCImpl) {
			this.singletonCImpl = singletonCImpl;
			this.activityRetainedCImpl = activityRetainedCImpl;
			this.activityCImpl = activityCImpl;
		}

		@Override
		public FragmentCBuilder fragment(Fragment fragment) {
			if (fragment == null) {
				throw new NullPointerException("fragment");
			}
			this.fragment = fragment;
			return this;
		}

		@Override
		public FragmentComponent build() {
			return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
		}
	}
}
