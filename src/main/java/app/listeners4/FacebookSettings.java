package app.listeners4;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Facebook SDK's gatekeeper settings (FetchedAppGateKeepersManager) as GateKeepersTask uses
 * them: the last fetched answer, parsed per application id, and the waiters of a running load.
 */
public final class FacebookSettings {
    public static final FacebookSettings INSTANCE = new FacebookSettings();

    /** True while a load runs; GateKeepersTask clears it when done. */
    public static final AtomicBoolean loading = new AtomicBoolean(false);
    public static long lastUpdateTime;

    private static final Map<String, Map<String, Boolean>> gateKeepers = new ConcurrentHashMap<>();
    private static final ConcurrentLinkedQueue<Runnable> waiters = new ConcurrentLinkedQueue<>();
    private static volatile JSONObject fetched = new JSONObject();

    private FacebookSettings() {
    }

    /** Sets the answer the next load reads (the Graph request's result). */
    public static void setFetched(JSONObject answer) {
        fetched = answer == null ? new JSONObject() : answer;
    }

    /** The fetched answer; empty when nothing was fetched. */
    public static JSONObject loadGateKeepers() {
        return fetched;
    }

    /** Stores the "gatekeepers" list of the answer ({key, value} entries) under the application id. */
    public static Map<String, Boolean> parseGateKeepers(String applicationId, JSONObject answer) {
        Map<String, Boolean> result = new ConcurrentHashMap<>();
        JSONArray data = answer.optJSONArray("data");
        JSONObject first = data == null ? null : data.optJSONObject(0);
        JSONArray list = first == null ? null : first.optJSONArray("gatekeepers");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                if (entry != null && entry.has("key")) {
                    result.put(entry.optString("key"), entry.optBoolean("value"));
                }
            }
        }
        gateKeepers.put(applicationId, result);
        return result;
    }

    /** The parsed gatekeepers of the application id, empty before the first load. */
    public static Map<String, Boolean> getGateKeepers(String applicationId) {
        Map<String, Boolean> map = gateKeepers.get(applicationId);
        return map == null ? new ConcurrentHashMap<>() : map;
    }

    /** Runs waiter once the running load ends (or now, when none runs). */
    public static void whenLoaded(Runnable waiter) {
        if (!loading.get()) {
            waiter.run();
            return;
        }
        waiters.add(waiter);
        if (!loading.get() && waiters.remove(waiter)) {
            waiter.run();
        }
    }

    /** Runs and forgets every waiter of the load that just ended. */
    public static void finishLoading() {
        Iterator<Runnable> it = waiters.iterator();
        while (it.hasNext()) {
            Runnable waiter = it.next();
            it.remove();
            waiter.run();
        }
    }
}
