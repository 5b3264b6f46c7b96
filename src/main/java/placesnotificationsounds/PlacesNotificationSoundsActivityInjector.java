package placesnotificationsounds;

/**
 * Hilt-generated injector of PlacesNotificationSoundsActivity: the activity (or fragment) component implements it, and the
 * entry point's Hilt base casts its component to this type to inject itself.
 */
public interface PlacesNotificationSoundsActivityInjector {
    void injectPlacesNotificationSoundsActivity();
}
