package androidx.activity;

/**
 * A ComponentActivity internal R8 merged into ActionRunnable case 0 (not used by the app): a(x)
 * runs x's pending step.
 */
public abstract class h_2 {
    protected abstract void run();

    public static void a(h_2 target) {
        target.run();
    }
}
