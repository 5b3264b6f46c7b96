/*
 * Holds the activity component passed by ActivityComponentImpl.G(); it stores only that one of its
 * three constructor arguments.
 */
package app.di2;

public final class ViewComponentBuilder {
	public final ActivityComponentImpl activityCImpl;


	public ViewComponentBuilder(
			AppComponent singletonCImpl,
			ActivityRetainedComponentImpl activityRetainedCImpl,
			ActivityComponentImpl activityCImpl) {
		this.activityCImpl = activityCImpl;
	}
}
