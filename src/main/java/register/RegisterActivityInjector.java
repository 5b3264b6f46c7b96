package register;

/**
 * Hilt-generated injector of RegisterActivity: the activity (or fragment) component implements it, and the
 * entry point's Hilt base casts its component to this type to inject itself.
 */
public interface RegisterActivityInjector {
    void injectRegisterActivity();
}
