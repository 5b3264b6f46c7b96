/*
 * Abstract service component type that joins three service injector interfaces with Hilt's
 * ServiceComponent; ServiceInjector extends it and supplies the inject methods.
 */
package app.di2;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import app.injected.IpCallServiceInjector;
import app.injected.NotificationServiceInjector;
import app.injected.PushNotificationServiceInjector;

public abstract class ServiceComponentBase implements
	PushNotificationServiceInjector,
	IpCallServiceInjector,
	NotificationServiceInjector,
	ServiceComponent, GeneratedComponent {
}
