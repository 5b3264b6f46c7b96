/*
 * Runnable whose variant code selects one of six background jobs: a timer-triggered flush of a
 * sync session, persisting and replacing the session's pending events, logging billing purchases,
 * a one-time start of an initializer, and raising a finished flag on the hue or the vibration
 * timer receiver. The session and initializer jobs first ask SafeCallGuard whether their class is
 * disabled and return early if so, and hand any Throwable to SafeCallGuard.handleThrowable so a
 * failure ends the job quietly; the billing job guards only its history lookup.
 */
package app.tasks;

import android.content.Context;

import billing.BillingHelper;
import billing.BillingLogger;
import com.lanritia.visualfy.services.TimerHueReceiver;
import com.lanritia.visualfy.services.TimerVibrationReceiver;
import events.EventCollection;
import guard.SafeCallGuard;
import initialization.OneTimeInitializer;
import sdk.SdkContext;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredTask implements Runnable {
    /**
     * Cases 0 to 4 each pick a job; any other value sets the vibration receiver's flag.
     */
    public final int variant;

    public DeferredTask(int i) {
        this.variant = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                if (SafeCallGuard.isDisabled(SyncSession.class)) {
                    return;
                }
                try {
                    // The stored scheduled-flush reference is cleared before the behaviour check,
                    // so it is reset whether or not a flush runs.
                    SyncSession.scheduledFlush = null;
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = AuthFragment.executor;
                    // No flush runs when the behaviour is EXPLICIT_ONLY; every other behaviour
                    // flushes with the TIMER reason.
                    if (AuthFragment.Companion.getBehavior() != DevicesLoadCallback.EXPLICIT_ONLY) {
                        SyncSession.flush(TriggerReason.TIMER);
                        return;
                    }
                    return;
                } catch (Throwable t) {
                    SafeCallGuard.handleThrowable(SyncSession.class, t);
                    return;
                }
            case 1:
                if (SafeCallGuard.isDisabled(SyncSession.class)) {
                    return;
                }
                try {
                    int flags = LoginFragment.FLAGS;
                    // The current collection is persisted and then replaced with a new one; if
                    // persist throws, the replacement line is skipped and the old collection
                    // stays.
                    LoginFragment.persist(SyncSession.eventCollection);
                    SyncSession.eventCollection = new EventCollection(3);
                    return;
                } catch (Throwable t) {
                    SafeCallGuard.handleThrowable(SyncSession.class, t);
                    return;
                }
            case 2:
                Context applicationContext = SdkContext.getApplicationContext();
                BillingHelper billingHelper = BillingHelper.INSTANCE;
                ArrayList<String> inAppPurchases = BillingHelper.getPurchases(applicationContext, BillingLogger.billingService);
                ArrayList purchases = null;
                // Purchase history is consulted only when the in-app purchase list is empty; a
                // non-empty list is logged as is.
                if (inAppPurchases.isEmpty()) {
                    Object service = BillingLogger.billingService;
                    if (!SafeCallGuard.isDisabled(BillingHelper.class)) {
                        try {
                            ArrayList arrayList = new ArrayList();
                            if (service != null) {
                                BillingHelper helper = BillingHelper.INSTANCE;
                                // History is read only if reflection finds both the billing
                                // service class and its getPurchaseHistory method; otherwise an
                                // empty list is logged.
                                Class<?> billingClass = helper.loadClass(applicationContext, "com.android.vending.billing.IInAppBillingService");
                                if (billingClass != null && helper.getMethod(billingClass, "getPurchaseHistory") != null) {
                                    purchases = helper.toPurchaseList(helper.getPurchaseHistory(applicationContext, service));
                                } else {
                                    purchases = arrayList;
                                }
                            } else {
                                purchases = arrayList;
                            }
                        } catch (Throwable t) {
                            // After a caught Throwable, or when BillingHelper is disabled,
                            // purchases stays null and null is what gets logged.
                            SafeCallGuard.handleThrowable(BillingHelper.class, t);
                        }
                    }
                } else {
                    purchases = inAppPurchases;
                }
                BillingLogger.logPurchases(BillingLogger.INSTANCE, applicationContext, purchases, false);
                return;
            case 3:
                OneTimeInitializer instance = OneTimeInitializer.INSTANCE;
                if (SafeCallGuard.isDisabled(OneTimeInitializer.class)) {
                    return;
                }
                try {
                    AtomicBoolean started = OneTimeInitializer.started;
                    // Once started is true, later runs return without calling start(); the flag is
                    // set before start(), so it stays true even if start() throws.
                    if (started.get()) {
                        return;
                    }
                    started.set(true);
                    OneTimeInitializer.INSTANCE.start();
                    return;
                } catch (Throwable t) {
                    SafeCallGuard.handleThrowable(OneTimeInitializer.class, t);
                    return;
                }
            // Cases 4 and default only raise a static finished flag on the hue or the vibration
            // timer receiver, and run nothing else.
            case 4:
                TimerHueReceiver.timerFinished = true;
                return;
            default:
                TimerVibrationReceiver.timerFinished = true;
                return;
        }
    }
}
