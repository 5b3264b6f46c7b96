package app.events2

import app.listeners4.AppSettings
import app.listeners4.JsonUtils
import app.listeners4.SettingsManager
import app.tasks.AnalyticsEvent
import app.ui.clicks.SdkConfig
import guard.SafeCallGuard
import org.json.JSONArray
import org.json.JSONObject

/**
 * Drops analytics events whose names the settings mark as deprecated. Entries that are not
 * deprecated become rules holding their deprecated parameter names.
 */
object DeprecatedEventFilter {

    @JvmField
    var enabled = false
    @JvmField
    val rules = ArrayList<DeprecatedEventRule>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun removeDeprecatedEvents(eventEntries: ArrayList<AnalyticsEvent>) {
        if (SafeCallGuard.isDisabled(DeprecatedEventFilter::class.java))
            return
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator because removing from the list inside a for-each
            // loop would throw ConcurrentModificationException.
            val iterator = eventEntries.iterator()
            while (iterator.hasNext()) {
                val eventEntry = iterator.next()
                if (deprecatedEventNames.contains(eventEntry.name)) {
                    iterator.remove()
                }
            }
        } catch (e2: Throwable) {
            SafeCallGuard.handleThrowable(DeprecatedEventFilter::class.java, e2)
        }
    }

    @Synchronized
    fun loadConfig() {
        if (SafeCallGuard.isDisabled(this))
            return
        try {
            // With no settings for this application id, the current rules and names are kept as
            // they are.
            val settings: AppSettings = SettingsManager.getSettings(SdkConfig.getApplicationId(), false) ?: return
            val cachedFbrcString = settings.deprecationRulesJson
            if (cachedFbrcString != null && cachedFbrcString.length > 0) {
                val jsonObject = JSONObject(cachedFbrcString)
                rules.clear()
                val it = jsonObject.keys()
                while (it.hasNext()) {
                    val next = it.next()
                    // A key whose value is not a JSON object throws here and ends the load,
                    // keeping the entries added so far.
                    val nextObject = jsonObject.getJSONObject(next)
                    if (nextObject != null) {
                        // A flagged entry only adds its name. Any other entry becomes a rule, with
                        // an empty parameter list when deprecated_param is absent.
                        if (nextObject.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(next)
                        } else {
                            val deprecatedParams: JSONArray? = nextObject.optJSONArray("deprecated_param")
                            val eventRule = DeprecatedEventRule(next, ArrayList<String>())
                            if (deprecatedParams != null) {
                                eventRule.deprecatedParams = JsonUtils.toStringList(deprecatedParams)
                            }
                            rules.add(eventRule)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed settings are ignored
        } catch(t: Throwable) {
            SafeCallGuard.handleThrowable(this, t)
        }
    }

    class DeprecatedEventRule(@JvmField var name: String, deprecatedParams: ArrayList<String>) {
        @JvmField
        var deprecatedParams: List<String> = deprecatedParams
    }

}
