package app.di2;

import components.ComponentMarker;
import scopes.RetainedComponent;

/**
 * Abstract type that ActivityRetainedComponentImpl extends; it declares no members of its own.
 */
public abstract class ActivityRetainedComponentBase implements RetainedComponent,
		dagger.hilt.android.internal.managers.a_2.a_3,
		dagger.hilt.android.internal.managers.c_2.c_3, ComponentMarker {
}
