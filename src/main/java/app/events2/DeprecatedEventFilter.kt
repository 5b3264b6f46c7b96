/*
 * Removes app events whose names the SDK's fetched app settings mark as deprecated. loadConfig
 * parses the restrictive-data JSON: keys flagged is_deprecated_event go into deprecatedEventNames,
 * and every other key becomes a DeprecatedEventRule with its deprecated_param list.
 * removeDeprecatedEvents deletes matching entries from a batch in place, but only once enabled is
 * true. Both methods return early when the crash shield reports them as crashing, and hand
 * throwables to it instead of rethrowing.
 */
package app.events2

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import org.json.JSONObject

object DeprecatedEventFilter {

    /**
     * Starts false and is never set within this object, so removal is a no-op until a caller
     * enables it.
     */
    @JvmField
    var enabled = false
    @JvmField
    val rules = ArrayList<DeprecatedEventRule>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun removeDeprecatedEvents(eventEntries: ArrayList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java))
            return
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list during iteration would raise.
            val iterator = eventEntries.iterator()
            while (iterator.hasNext()) {
                val eventEntry = iterator.next()
                // Matching is exact on the event name. If "purchase" is in the set, every
                // "purchase" entry in the batch is dropped.
                if (deprecatedEventNames.contains(eventEntry.name)) {
                    iterator.remove()
                }
            }
        } catch (e2: Throwable) {
            CrashShieldHandler.handleThrowable(e2, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized on the object, so concurrent loads cannot interleave the clearing and refilling
     * of rules.
     */
    @Synchronized
    fun loadConfig() {
        if (CrashShieldHandler.isObjectCrashing(this))
            return
        try {
            val settings: FetchedAppSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val cachedFbrcString = settings.restrictiveDataSetting
            // A null or empty setting returns with the earlier rules and names left as they were.
            if (cachedFbrcString != null && cachedFbrcString.length > 0) {
                val jsonObject = JSONObject(cachedFbrcString)
                // Only rules is cleared; names added by earlier loads stay in
                // deprecatedEventNames.
                rules.clear()
                val it = jsonObject.keys()
                while (it.hasNext()) {
                    val next = it.next()
                    // For {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}, "a"
                    // is added to the names and "b" becomes a rule with ["x"]. A non-object value
                    // throws; the throw is caught below and stops the loop with rules only partly
                    // rebuilt.
                    val nextObject = jsonObject.getJSONObject(next)
                    if (nextObject != null) {
                        if (nextObject.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(next)
                        } else {
                            // When deprecated_param is absent, the rule keeps its empty list.
                            val deprecatedParams: JSONArray? = nextObject.optJSONArray("deprecated_param")
                            val eventRule = DeprecatedEventRule(next, ArrayList<String>())
                            if (deprecatedParams != null) {
                                eventRule.deprecatedParams = Utility.convertJSONArrayToList(deprecatedParams)
                            }
                            rules.add(eventRule)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored
        } catch(t: Throwable) {
            // Throwables that are not Exceptions, such as Errors, are handed to the crash shield.
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    /**
     * Holds one event's deprecated parameter names; loadConfig replaces the list rather than
     * appending to it.
     */
    class DeprecatedEventRule(@JvmField var name: String, deprecatedParams: ArrayList<String>) {
        @JvmField
        var deprecatedParams: List<String> = deprecatedParams
    }

}
