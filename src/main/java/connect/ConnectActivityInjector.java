package connect;

import com.lanritia.visualfy.ui.connect.ConnectActivity;

/**
 * Hilt-generated injector of ConnectActivity: the activity (or fragment) component implements it, and the
 * entry point's Hilt base casts its component to this type to inject itself.
 */
public interface ConnectActivityInjector {
    void injectConnectActivity(ConnectActivity connectActivity);
}
