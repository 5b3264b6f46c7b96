package billing;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * Logs in-app purchases as app events (the Facebook SDK's purchase logger, as DeferredTask case 2
 * calls it); billingService is the bound Play billing service, null when none is bound.
 */
public final class BillingLogger {
    public static final BillingLogger INSTANCE = new BillingLogger();
    public static Object billingService;

    private BillingLogger() {
    }

    /** Logs the purchases found; subscription tells whether they are subscriptions. */
    public static void logPurchases(BillingLogger logger, Context context, List<?> purchases, boolean subscription) {
        if (purchases == null || purchases.isEmpty()) {
            return;
        }
        Log.d("BillingLogger", purchases.size() + (subscription ? " subscriptions" : " in-app purchases"));
    }
}
