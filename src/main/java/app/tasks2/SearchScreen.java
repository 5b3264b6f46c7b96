package app.tasks2;

/**
 * The search screen kind 0 of TaskRunnable was merged from (a library screen not in the app); the
 * case only checks its arguments.
 */
public final class SearchScreen {
}
