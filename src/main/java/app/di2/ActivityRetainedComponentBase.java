package app.di2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Abstract type that ActivityRetainedComponentImpl extends; it declares no members of its own.
 */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent,
		ActivityComponentManager.ActivityComponentBuilderEntryPoint,
		ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
}
