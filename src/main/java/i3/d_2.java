package i3;

/**
 * A Facebook SDK step R8 merged into androidx.activity.TaskRunnable case 5 (run under the crash
 * shield; not used by the app): b() runs the step.
 */
public final class d_2 {
    private final Runnable step;

    public d_2(Runnable step) {
        this.step = step;
    }

    public void b() {
        step.run();
    }
}
