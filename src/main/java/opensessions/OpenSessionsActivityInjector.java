package opensessions;

/**
 * Hilt-generated injector of OpenSessionsActivity: the activity (or fragment) component implements it, and the
 * entry point's Hilt base casts its component to this type to inject itself.
 */
public interface OpenSessionsActivityInjector {
    void injectOpenSessionsActivity();
}
