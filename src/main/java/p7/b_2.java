package p7;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** datatransport's SynchronizationGuard under its short name. */
public interface b_2 extends SynchronizationGuard {
    /** The guarded work, which the merged classes implement as b. */
    interface a_2<T> extends SynchronizationGuard.CriticalSection<T> {
        T b();

        @Override
        default T execute() {
            return b();
        }
    }
}
