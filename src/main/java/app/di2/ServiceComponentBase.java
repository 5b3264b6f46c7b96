package app.di2;

import components.ComponentMarker;
import app.injected.IpCallServiceInjector;
import app.injected.NotificationServiceInjector;
import app.injected.PushNotificationServiceInjector;

/**
 * ServiceInjector extends this and must implement the methods of all three service injectors.
 */
public abstract class ServiceComponentBase implements
	PushNotificationServiceInjector,
	IpCallServiceInjector,
	NotificationServiceInjector,
	ComponentMarker {
}
