package dialogs;

import runnables.DialogRunnable;

/** The merged dialog runnable under the name Java callers import; kind 9 shows the Dialog payload. */
public final class ShowDialogRunnable implements Runnable {
    private final DialogRunnable runnable;

    public ShowDialogRunnable(Object target, int kind, Object payload) {
        this.runnable = new DialogRunnable(target, kind, payload);
    }

    @Override
    public void run() {
        runnable.run();
    }
}
