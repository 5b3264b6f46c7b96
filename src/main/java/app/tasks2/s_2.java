package app.tasks2;

/**
 * A library class R8 merged into androidx.activity.TaskRunnable case 4 (not part of the app); the
 * case only throws.
 */
public final class s_2 {
}
