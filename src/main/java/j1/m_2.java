package j1;

/**
 * Room's multi-instance invalidation client as androidx.activity.TaskRunnable case 3 sees it (R8
 * merged its stop step into that runnable; not used by the app): b = the tracker, e = the observer
 * the client registered.
 */
public final class m_2 {
    public final k_2 b;
    public k_2.c_2 e;

    public m_2(k_2 tracker) {
        this.b = tracker;
    }
}
