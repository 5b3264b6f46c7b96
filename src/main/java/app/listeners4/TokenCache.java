package app.listeners4;

import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

/** The Facebook profile answers already fetched, by access token (ProfileInformationCache). */
public final class TokenCache {
    public static final ConcurrentHashMap<String, JSONObject> cache = new ConcurrentHashMap<>();

    private TokenCache() {
    }
}
