package jc;

/**
 * A Firebase installations step R8 merged into androidx.activity.ActionRunnable's default branch
 * (not used by the app): b(forceRefresh) registers or refreshes the installation.
 */
public abstract class d_2 {
    public abstract void b(boolean forceRefresh);
}
