package app.tasks;

/** Why queued app events are flushed (DeferredTask case 0 flushes on TIMER). */
public enum TriggerReason {
    EXPLICIT,
    TIMER,
    SESSION_CHANGE,
    PERSISTED_EVENTS,
    EVENT_THRESHOLD,
    EAGER_FLUSHING_EVENT
}
