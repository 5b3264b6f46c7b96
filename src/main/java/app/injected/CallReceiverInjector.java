package app.injected;

import com.lanritia.visualfy.services.CallReceiver;

/**
 * Provides injection for the {@link CallReceiver}
 */
public interface CallReceiverInjector {

    /**
     * Inject
     *
     * @param crb the receiver to inject
     */
    void inject(CallReceiver crb);
}
