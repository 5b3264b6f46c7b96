package app.runnables;

import runnables.DialogRunnable;

/** Posted to show a built dialog after the current click returns; kind 9 shows the payload Dialog. */
public final class ShowDialogRunnable implements Runnable {
    private final DialogRunnable delegate;

    public ShowDialogRunnable(Object target, int kind, Object payload) {
        this.delegate = new DialogRunnable(target, kind, payload);
    }

    @Override
    public void run() {
        delegate.run();
    }
}
