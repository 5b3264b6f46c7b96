package app.injected;

import com.lanritia.visualfy.services.TimerHueReceiver;

/**
 * Provides injection for the {@link TimerHueReceiver}
 */
public interface TimerHueReceiverInjector {

    /**
     * Inject
     *
     * @param trb the receiver to inject
     */
    void inject(TimerHueReceiver trb);

}
