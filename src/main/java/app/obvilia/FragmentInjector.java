/*
 * Declares one void, no-argument method, inject, which InjectableDialogFragment calls on its
 * generated component.
 */
package app.obvilia;

public interface FragmentInjector {
    void inject();
}
