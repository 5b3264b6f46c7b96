/*
 * Defers one of several small jobs onto whatever thread runs it, packaging the job as a numeric
 * kind plus a target and payload object that `run()` casts back to the types that kind expects. A
 * single switch on the kind picks the behaviour: run a queued command and then advance its serial
 * executor, dispatch a click or listener event, record which optional SDK classes are present,
 * store a preference string, log a custom analytics event, advance the sound-recording countdown,
 * show a toast, or hand a value to a one-shot provider. Callers must pair each kind with the
 * matching target and payload types, or the casts fail.
 */
package app.tasks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Toast;

import app.analytics.AnalyticsCore;
import app.analytics.EventLogger;
import app.binding.RecordSoundBinding;
import app.callbacks.ProvidedValue;
import app.callbacks.ValueCallbacks;
import app.listeners4.ListenerHolder;
import app.provider.DeferredProvider;
import guard.SafeCallGuard;
import app.tasks.AppEvent;
import app.tasks.AppLogger;
import app.tasks.AppPreferences;
import app.ui.clicks.ClickDispatcher;
import app.ui.clicks.ClickEvents;
import app.util.ListFactory;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.recordsound.RecordSoundActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

public final class TaskRunnable implements Runnable {
    /**
     * Per-kind argument; its runtime type must match what the chosen switch branch casts it to.
     */
    public final Object payload;
    /**
     * Selects the switch branch in `run()`; any value other than 0 to 8 falls through to the
     * provider branch.
     */
    public final int kind;
    /**
     * Per-kind receiver or subject, such as the executor command, the activity, the context or the
     * provider.
     */
    public final Object target;

    /**
     * Constructor used when target and payload are arbitrary objects.
     */
    public TaskRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object pendingCallback;
        // Fields are copied to locals once, so every branch reads the same values.
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        // Reused in the recording branch as a flag: it becomes 1 when the flipper already shows
        // the recording view.
        int initialDelay = 0;
        switch (kind) {
            case 0:
                SearchScreen searchScreen = (SearchScreen) target;
                Intrinsics.checkNotNullParameter(searchScreen, "this$0");
                String query = (String) payload;
                Intrinsics.checkNotNullParameter(query, "$query");
                searchScreen.getClass();
                throw null;
            case 1:
                Runnable runnable = (Runnable) target;
                // The `finally` block ensures the executor moves on to its next queued command
                // even if this command throws, so one failure does not stall the queue.
                SerialExecutor serialExecutor = (SerialExecutor) payload;
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(serialExecutor, "this$0");
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 2:
                ClickDispatcher clickDispatcher = (ClickDispatcher) target;
                Intrinsics.checkNotNullParameter(clickDispatcher, "this$0");
                clickDispatcher.dispatch((ClickEvents.ClickEvent) payload);
                return;
            case 3:
                Context context = (Context) target;
                Intrinsics.checkNotNullParameter(context, "$context");
                AppLogger appLogger = (AppLogger) payload;
                Intrinsics.checkNotNullParameter(appLogger, "$logger");
                // Records which optional SDK components are present and logs once when the set changes
                Bundle bundle = new Bundle();
                // Index i in this array pairs with index i in the flag keys below and with bit i
                // of the bitmask.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] flagKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int index = 0;
                int bitmask = 0;
                // Walks all eleven entries; a class that loads sets its bundle flag to 1 and its
                // bit. For example, if only entries 0 and 9 load, the bitmask is 1 + 512 = 513.
                while (true) {
                    int nextIndex = index + 1;
                    String className = classNames[index];
                    String flagKey = flagKeys[index];
                    try {
                        Class.forName(className);
                        bundle.putInt(flagKey, 1);
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException ignored) {
                    }
                    // After index 10 is handled, `nextIndex` is 11, so the loop stops and the
                    // result is compared with the stored value.
                    if (nextIndex > 10) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                        // The event is logged only when the set of present classes differs from
                        // the last stored bitmask, so an unchanged set logs nothing; a missing
                        // stored value counts as 0.
                        if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                            sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                            appLogger.logEvent("fb_sdk_initialize", bundle);
                            return;
                        }
                        return;
                    }
                    index = nextIndex;
                }
            case 4:
                String prefKey = (String) payload;
                String prefValue = (String) target;
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                // When the guard has disabled this class, the write is skipped silently; any
                // throwable inside the block is routed to the guard rather than propagated.
                if (SafeCallGuard.isDisabled(AppPreferences.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(prefKey, "$key");
                    Intrinsics.checkNotNullParameter(prefValue, "$value");
                    // Initializes the preference store lazily before the first write, so
                    // `sharedPreferences` should be set by the time it is read below.
                    if (!AppPreferences.isInitialized.get()) {
                        AppPreferences.INSTANCE.initialize();
                    }
                    SharedPreferences storedPreferences = AppPreferences.sharedPreferences;
                    if (storedPreferences != null) {
                        storedPreferences.edit().putString(prefKey, prefValue).apply();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                } catch (Throwable error) {
                    SafeCallGuard.handleError(AppPreferences.class, error);
                    return;
                }
            case 5:
                AppEvent appEvent = (AppEvent) target;
                String applicationId = (String) payload;
                AnalyticsCore analyticsCore = AnalyticsCore.INSTANCE;
                if (SafeCallGuard.isDisabled(AnalyticsCore.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                    Intrinsics.checkNotNullParameter(appEvent, "$event");
                    EventLogger eventLogger = EventLogger.INSTANCE;
                    // The single event is wrapped in a list because the logger takes a batch.
                    List events = ListFactory.asList(appEvent);
                    // Nested guard: a failure while logging is reported against the logger class,
                    // while failures in the outer checks are reported against the core class.
                    if (!SafeCallGuard.isDisabled(EventLogger.class)) {
                        try {
                            EventLogger.INSTANCE.logEvent(EventLogger.EventType.CUSTOM_APP_EVENTS, applicationId, events);
                        } catch (Throwable logError) {
                            SafeCallGuard.handleError(EventLogger.class, logError);
                        }
                    }
                    return;
                } catch (Throwable guardError) {
                    SafeCallGuard.handleError(AnalyticsCore.class, guardError);
                    return;
                }
            case 6:
                ListenerHolder.Listener listener = (ListenerHolder.Listener) target;
                ListenerHolder.INSTANCE.getClass();
                listener.dispatch();
                return;
            case 7:
                RecordSoundActivity recordSoundActivity = (RecordSoundActivity) target;
                RecordSoundActivity.CountdownTask countdownTask = (RecordSoundActivity.CountdownTask) payload;
                int delay = 0;
                Intrinsics.checkNotNullParameter(recordSoundActivity, "this$0");
                Intrinsics.checkNotNullParameter(countdownTask, "this$1");
                // `elapsedSeconds` values 0 to 4 are the pre-recording countdown; from 5 on, the
                // flipper state decides whether to start recording or update the timer.
                if (recordSoundActivity.elapsedSeconds < 5) {
                    recordSoundActivity.updateCountdownText();
                } else {
                    RecordSoundBinding recordSoundBinding = countdownTask.owner.binding;
                    if (recordSoundBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Child 1 is the recording view; seeing it means recording already began on an
                    // earlier tick.
                    if (recordSoundBinding.flipper.getDisplayedChild() == 1) {
                        initialDelay = 1;
                    }
                    // Reached only once, on the first tick at or after 5 seconds, because this
                    // branch itself switches the flipper to child 1.
                    if (initialDelay == 0) {
                        // Countdown finished: switch to the recording view and start recording
                        RecordSoundBinding flipperBinding = countdownTask.owner.binding;
                        if (flipperBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        flipperBinding.flipper.setDisplayedChild(1);
                        RecordSoundActivity recordingOwner = countdownTask.owner;
                        RecordSoundBinding toolbarBinding = recordingOwner.binding;
                        if (toolbarBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        recordingOwner.recordingCallback(toolbarBinding.actionView);
                        countdownTask.owner.setupActionBar(null, R.layout.action_bar_title_inverted, null);
                        RecordSoundActivity screenOwner = countdownTask.owner;
                        screenOwner.getClass();
                        screenOwner.trackScreen(screenOwner, "RECORDING", "RECORDING");
                        Alert<Sound> alert = recordSoundActivity.alert;
                        if (alert == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("alert");
                            throw null;
                        }
                        // Recording starts only after the view switch, action bar change and
                        // screen tracking above.
                        alert.startRecording(recordSoundActivity.updateCallback);
                    } else {
                        RecordSoundActivity timerOwner = countdownTask.owner;
                        RecordSoundBinding timerBinding = timerOwner.binding;
                        if (timerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Shows the time since recording began, with the 5 countdown seconds
                        // subtracted. For example, `elapsedSeconds` 6 gives 1000 ms, displayed as
                        // 00:01.
                        timerBinding.timerText.setText(DateFormat.format("mm:ss", (timerOwner.elapsedSeconds - 5) * 1000L));
                    }
                }
                // Incremented on every tick, including countdown ticks, so the next run sees the
                // following second.
                recordSoundActivity.elapsedSeconds++;
                return;
            case 8:
                // Duration value 1 is the long toast length.
                Toast.makeText((Context) target, (String) payload, 1).show();
                return;
            default:
                // One-shot delivery: a second call finds `state` already changed from `UNSET` and
                // throws.
                DeferredProvider deferredProvider = (DeferredProvider) target;
                ProvidedValue providedValue = (ProvidedValue) payload;
                Object state = deferredProvider.state;
                ProvidedValue unsetValue = DeferredProvider.UNSET;
                if (state != unsetValue) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                // The pending callback is taken and cleared, and the new state is stored, together
                // under the provider's lock, so no new callback can be queued between these steps.
                synchronized (deferredProvider) {
                    pendingCallback = deferredProvider.pending;
                    deferredProvider.pending = null;
                    deferredProvider.state = providedValue;
                }
                ((ValueCallbacks.ValueCallback) pendingCallback).onProvided(providedValue);
                return;
        }
    }

    /**
     * Alternate constructor for callers whose payload is a string and whose target is
     * serializable, such as the preference-writing kind.
     */
    public TaskRunnable(String payload, Serializable target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
