package app.di2;

import builders.ViewModelBuilder;

/**
 * Carries the application-wide and retained components together; it only stores the two references
 * and adds no behaviour.
 */
public final class ViewModelFactoryProvider implements ViewModelBuilder {

	public final AppComponent singletonCImpl;

	public final ActivityRetainedComponentImpl activityRetainedCImpl;

	public ViewModelFactoryProvider(
			AppComponent singletonCImpl,
			ActivityRetainedComponentImpl activityRetainedCImpl) {
		this.singletonCImpl = singletonCImpl;
		this.activityRetainedCImpl = activityRetainedCImpl;
	}
}
