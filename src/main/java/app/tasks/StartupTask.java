/*
 * Runnable whose variant code selects one of four startup jobs: initializing StoreInitializer,
 * refetching settings for each distinct event-source kind in the sync session, starting
 * BillingTask, and loading stored or freshly fetched models into ModelManager. The last three
 * check SafeCallGuard first and skip themselves when their class is disabled. The model job caches
 * fetched models in shared preferences together with a request timestamp and reuses them while
 * they are under three days old, provided the model-request feature is enabled.
 */
package app.tasks;

import android.content.SharedPreferences;

import billing.BillingTask;
import features.FeatureManager;
import features.SettingsFetcher;
import guard.SafeCallGuard;
import ml.ModelManager;
import sdk.SdkContext;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class StartupTask implements Runnable {
    /**
     * Values 0 to 2 select their own job; any other value runs the model job.
     */
    public final int variant;

    public StartupTask(int i) {
        this.variant = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                StoreInitializer.INSTANCE.getClass();
                StoreInitializer.initialize();
                return;
            case 1:
                // Kinds are gathered into a set first, so several sources sharing a kind cause
                // only one fetch for it.
                HashSet<String> kinds = new HashSet<>();
                String tag = SyncSession.TAG;
                Set<EventSource> set = null;
                if (!SafeCallGuard.isDisabled(SyncSession.class)) {
                    try {
                        set = SyncSession.eventCollection.keySet();
                    } catch (Throwable t) {
                        SafeCallGuard.handleThrowable(SyncSession.class, t);
                    }
                }
                // A disabled guard or a failure while reading the keys leaves set null, and the
                // job ends without fetching.
                if (set == null) {
                    return;
                }
                for (EventSource source : set) {
                    kinds.add(source.kind);
                }
                for (String kind : kinds) {
                    SettingsFetcher.fetch(kind, true);
                }
                return;
            case 2:
                BillingTask instance = BillingTask.INSTANCE;
                if (SafeCallGuard.isDisabled(BillingTask.class)) {
                    return;
                }
                try {
                    BillingTask.INSTANCE.start();
                    return;
                } catch (Throwable t) {
                    SafeCallGuard.handleThrowable(BillingTask.class, t);
                    return;
                }
            default:
                ModelManager modelManager = ModelManager.INSTANCE;
                boolean cacheValid = true;
                if (!SafeCallGuard.isDisabled(ModelManager.class)) {
                    try {
                        SharedPreferences sharedPreferences = SdkContext.getApplicationContext().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                        String string = sharedPreferences.getString("models", null);
                        // A missing or empty stored string gives an empty JSONObject, which skips
                        // the cache check below and forces a fresh fetch.
                        JSONObject models = (string == null || string.length() == 0) ? new JSONObject() : new JSONObject(string);
                        // A missing timestamp reads as 0, which the age check below treats as
                        // stale.
                        long requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L);
                        FeatureManager featureManager = FeatureManager.INSTANCE;
                        fetch:
                        {
                            // Cache reuse is considered only when the feature is on and stored
                            // models exist; otherwise control goes straight to the fetch.
                            if (FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest) && models.length() != 0) {
                                ModelManager manager = ModelManager.INSTANCE;
                                manager.getClass();
                                if (!SafeCallGuard.isDisabled(manager) && requestTimestamp != 0L) {
                                    try {
                                        // 259200000 ms is 3 × 86,400,000, three days; a timestamp
                                        // four days old gives an age of 345,600,000, which is over
                                        // the limit and forces a refetch.
                                        if (System.currentTimeMillis() - requestTimestamp >= 259200000L) {
                                            cacheValid = false;
                                        }
                                    } catch (Throwable t) {
                                        // An error while checking the age also counts as stale.
                                        SafeCallGuard.handleThrowable(manager, t);
                                        cacheValid = false;
                                    }
                                } else {
                                    // Reached when the model manager is disabled or the timestamp
                                    // is 0, and both are treated as stale.
                                    cacheValid = false;
                                }
                                // Stored models younger than three days are reused without a new request
                                if (cacheValid) {
                                    break fetch;
                                }
                            }
                            // A null fetch result ends the job without touching the stored models,
                            // so any earlier cache stays as it was.
                            models = ModelManager.INSTANCE.fetchModels();
                            if (models == null) {
                                return;
                            }
                            // The new models and the current time are saved together, restarting
                            // the three-day window; apply updates the preferences in memory at
                            // once and writes to disk asynchronously.
                            sharedPreferences.edit().putString("models", models.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                        }
                        ModelManager loadedManager = ModelManager.INSTANCE;
                        // Both the cached and the freshly fetched paths reach here, and models are
                        // loaded before they are enabled.
                        loadedManager.loadModels(models);
                        loadedManager.enableModels();
                        return;
                    } catch (Exception unused) {
                        return;
                    } catch (Throwable t) {
                        SafeCallGuard.handleThrowable(ModelManager.class, t);
                        return;
                    }
                }
                return;
        }
    }
}
