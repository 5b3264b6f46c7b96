package oc;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase Messaging's request deduplicator as the merged continuation reads it: the token
 * requests in flight by key (field b). Guard b with this object's monitor.
 */
public final class z_2 {
    public final Map<String, Task<String>> b = new HashMap<>();
}
