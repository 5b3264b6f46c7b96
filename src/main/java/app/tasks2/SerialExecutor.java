package app.tasks2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the commands one after another on executor. Each command is wrapped in TaskRunnable kind 1,
 * which schedules the next one when the command ends, even when it throws.
 */
public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new TaskRunnable(command, 1, this));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
