package app.backend;

import d7.h_2;

import g7.j_2;

/**
 * Takes a transformation context, the fresh event and an onPersisted callback.
 */
public interface Scheduler {
    void schedule(h_2 transformationContext, g7.h_2 freshEvent, j_2 onPersisted);
}
