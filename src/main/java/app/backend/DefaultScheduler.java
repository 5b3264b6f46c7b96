/*
 * Implements Scheduler by wrapping each request in an f_2 task and handing it to the injected
 * executor. The task is given this scheduler plus the callback, context and event.
 */
package app.backend;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import g7.w_2;

import h7.e;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import n7.m_2;

import r3.f_2;

public final class DefaultScheduler implements Scheduler {
    /**
     * Logs under g7.w_2's class name, not this class's.
     */
    public static final Logger LOG = Logger.getLogger(w_2.class.getName());
    public final Executor executor;
    public final e eventStore;
    public final m_2 uploader;
    public final o7.d_2 synchronizer;
    public final p7.b_2 guard;

    public DefaultScheduler(Executor executor, e eventStore, m_2 uploader, o7.d_2 synchronizer, p7.b_2 guard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.uploader = uploader;
        this.synchronizer = synchronizer;
        this.guard = guard;
    }

    @Override
    public void schedule(TransportContext transformationContext, EventInternal freshEvent, TransportScheduleCallback onPersisted) {
        // schedule does no other work; whether the task runs inline or on another thread depends
        // on the executor.
        this.executor.execute(new f_2(this, onPersisted, transformationContext, freshEvent));
    }
}
