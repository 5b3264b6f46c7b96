/*
 * Contract whose single method receives a MainActivity to inject into.
 */
package app.ui.main;

import com.lanritia.visualfy.ui.MainActivity;

public interface ActivityInjector {
    void injectInto(MainActivity mainActivity);
}
