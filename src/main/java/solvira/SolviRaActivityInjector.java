package solvira;

/**
 * Hilt-generated injector of SolviRaActivity: the activity (or fragment) component implements it, and the
 * entry point's Hilt base casts its component to this type to inject itself.
 */
public interface SolviRaActivityInjector {
    void injectSolviRaActivity();
}
