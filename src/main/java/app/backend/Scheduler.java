/*
 * Accepts an event with its transport context and a TransportScheduleCallback; DefaultScheduler
 * implements it through an executor.
 */
package app.backend;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.TransportScheduleCallback;

public interface Scheduler {
    void schedule(TransportContext transformationContext, EventInternal freshEvent, TransportScheduleCallback onPersisted);
}
