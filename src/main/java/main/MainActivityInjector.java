package main;

import com.lanritia.visualfy.ui.MainActivity;

/**
 * Hilt-generated injector of MainActivity: the activity (or fragment) component implements it, and the
 * entry point's Hilt base casts its component to this type to inject itself.
 */
public interface MainActivityInjector {
    void injectInto(MainActivity mainActivity);
}
