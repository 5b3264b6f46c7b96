package androidx.appcompat.widget;

/**
 * appcompat's TooltipCompatHandler as androidx.activity.ActionRunnable case 1 sees it (its show
 * runnable; not used by the app): b(fromTouch) = show(fromTouch).
 */
public abstract class e1_2 {
    public abstract void b(boolean fromTouch);
}
