package app.tasks;

import android.os.Bundle;

/** One Facebook SDK app event: its name and parameters (kind 5 of app.tasks2.TaskRunnable sends one). */
public final class AppEvent {
    public final String name;
    public final Bundle parameters;

    public AppEvent(String name, Bundle parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return name + " " + parameters;
    }
}
