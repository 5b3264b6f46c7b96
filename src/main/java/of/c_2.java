package of;

import kotlinx.coroutines.CoroutineScope;

/** kotlinx.coroutines.CoroutineScope under its shortened name, as the Java runnables declare it. */
public interface c_2 extends CoroutineScope {
}
