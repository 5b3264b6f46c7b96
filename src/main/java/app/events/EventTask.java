/*
 * One class serves four callback interfaces, and the two untyped fields hold whatever each
 * callback needs. onTrigger reads them as a presenter and an app id, and starts a one-time check
 * on the shared executor when events and the setup flag are both on. execute reads them as a
 * sender plus either a request or a map of invalid fields, chosen by kind. onFileSaved reads them
 * as a slave and a controller, stores the saved file on the slave and runs its onReady hook.
 */
package app.events;

import common.FullscreenAlertPresenter;
import controller.Controller;
import controller.ControllerFactory;
import app.dispatch.DispatchRunnable;
import errors.ErrorCodes;
import guard.SafeCallGuard;
import messaging.MessageSender;
import requests.Request;
import sdk.FeatureManager;
import sdk.ThreadPools;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EventTask implements SyncSession.Callback, timetracking.SyncSession.Listener, async.Operation.Task, tasks.TaskRunner.Callback {

    /**
     * Only execute reads this value: 3 sends a request, and any other value reports invalid
     * fields. The other callbacks ignore it.
     */
    public final int kind;
    /**
     * The types of first and second depend on which callback runs, and each method casts them. A
     * pair built for a different callback fails with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public EventTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final void onTrigger() {
        final FullscreenAlertPresenter fullscreenAlertPresenter = (FullscreenAlertPresenter) this.first;
        final String appId = (String) this.second;
        // When EventLogger is blocked the call does nothing. Any throwable below is handed to
        // SafeCallGuard.handle instead of escaping.
        if (!SafeCallGuard.isBlocked(EventLogger.class)) {
            try {
                Intrinsics.checkNotNullParameter(appId, "$appId");
                boolean setupEnabled = false;
                // A null presenter counts as events disabled.
                boolean eventsEnabled = fullscreenAlertPresenter != null && fullscreenAlertPresenter.eventsEnabled;
                ThreadPools threadPools = ThreadPools.INSTANCE;
                // If FeatureManager is blocked or throws, setupEnabled stays false, so the check
                // below is skipped.
                if (!SafeCallGuard.isBlocked(FeatureManager.class)) {
                    try {
                        FeatureManager.INSTANCE.ensureLoaded();
                        setupEnabled = FeatureManager.setupFlag.get();
                    } catch (Throwable e) {
                        SafeCallGuard.handle(FeatureManager.class, e);
                    }
                }
                if (!eventsEnabled || !setupEnabled) {
                    return;
                }
                EventLogger eventLogger = EventLogger.INSTANCE;
                if (SafeCallGuard.isBlocked(eventLogger)) {
                    return;
                }
                try {
                    // The session check is started only once
                    if (EventLogger.checkStarted) {
                        return;
                    }
                    // The flag is set before the runnable is submitted, so a later trigger returns
                    // early even while the first runnable is still queued.
                    EventLogger.checkStarted = true;
                    ThreadPools.executor().execute(new DispatchRunnable(6, appId));
                    return;
                } catch (Throwable e) {
                    SafeCallGuard.handle(eventLogger, e);
                    return;
                }
            } catch (Throwable e) {
                SafeCallGuard.handle(EventLogger.class, e);
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 3:
                MessageSender sender = (MessageSender) this.first;
                Request request = (Request) this.second;
                // The task result is whatever the client's send returns for this request.
                return sender.client.send(request);
            default:
                MessageSender messageSender = (MessageSender) this.first;
                Map invalidFields = (Map) this.second;
                // Keys are field names and values are Integer codes. Each entry gets one onError
                // call with reason INVALID_PAYLOD, and an empty map makes no calls. The task
                // result is always null.
                Iterator iterator = invalidFields.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry invalidField = (Map.Entry) iterator.next();
                    messageSender.errorHandler.onError(((Integer) invalidField.getValue()).intValue(), ErrorCodes.Reason.INVALID_PAYLOD, (String) invalidField.getKey());
                }
                return null;
        }
    }

    @Override
    public final void onFileSaved(File file) {
        ControllerFactory.Slave slave = (ControllerFactory.Slave) this.first;
        Controller controller = (Controller) this.second;
        // These checks throw NullPointerException if the slave or the file is null, before any
        // state is changed.
        Intrinsics.checkNotNullParameter(slave, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        // The controller and file are stored before onReady runs, so the hook sees both set. With
        // no hook, the values are only stored.
        slave.controller = controller;
        slave.file = file;
        Runnable runnable = slave.onReady;
        if (runnable != null) {
            runnable.run();
        }
    }
}
