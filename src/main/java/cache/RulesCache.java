package cache;

import java.util.HashMap;
import java.util.Map;

/** Downloaded rule data by key; emptied when the rules are reloaded. */
public final class RulesCache {
    public final Map<String, Object> store = new HashMap<>();
}
