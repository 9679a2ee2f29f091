/*
 * Removes events from a list when their names are marked deprecated in the app's stored settings.
 * loadDeprecatedConfig reads the settings JSON and records event names flagged as fully
 * deprecated; for the other events it records lists of deprecated parameters.
 * filterDeprecatedEvents then removes matching events from a list in place, but only once
 * deprecatedFilterEnabled is true. Both methods do nothing while SafeCallGuard reports them
 * blocked, and both pass failures to it.
 */
package f3

import app.events.AppEvent
import org.json.JSONObject
import util.SettingsStore
import util.StreamUtils
import crashguard.SafeCallGuard
import activityresult.AppContextProvider

object DeprecatedEventFilter {

    @JvmField
    var deprecatedFilterEnabled = false
    @JvmField
    val deprecatedEventNames = HashSet<String>()
    @JvmField
    val deprecatedEvents = ArrayList<DeprecatedEvent>()

    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AppEvent>) {
        if (!SafeCallGuard.isBlocked(DeprecatedEventFilter::class.java)) {
            try {
                if (deprecatedFilterEnabled) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that calling remove on the list inside a for loop would raise.
                    val iterator = events.iterator()
                    while (iterator.hasNext()) {
                        val event = iterator.next()
                        if (deprecatedEventNames.contains(event.name)) {
                            iterator.remove()
                        }
                    }
                }
            } catch (e: Throwable) {
                SafeCallGuard.handle(e, DeprecatedEventFilter::class.java)
            }
        }
    }

    /**
     * Synchronized so that two reloads do not interleave their clear-and-refill of
     * deprecatedEvents.
     */
    @Synchronized
    fun loadDeprecatedConfig() {
        if (!SafeCallGuard.isBlocked(this)) {
            try {
                val queryAppSettings = SettingsStore.querySettings(
                    AppContextProvider.getAppId(),
                    false
                )
                    ?: return
                val json = queryAppSettings.settingsJson
                if (!json.isNullOrEmpty()) {
                    val root = JSONObject(json)
                    deprecatedEvents.clear()
                    // Each top-level key is an event name mapped to an object. {"open":
                    // {"is_deprecated_event": true}} adds "open" to the names. {"pay":
                    // {"deprecated_param": ["a"]}} records a DeprecatedEvent for "pay" with params
                    // ["a"].
                    val keys = root.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // getJSONObject throws when a value is not an object. The exception is
                        // caught below and stops the loop, while entries added before it are kept.
                        val jsonObject = root.getJSONObject(key)
                        if (jsonObject != null) {
                            if (jsonObject.optBoolean("is_deprecated_event")) {
                                deprecatedEventNames.add(key)
                            } else {
                                val optJSONArray = jsonObject.optJSONArray("deprecated_param")
                                val deprecatedParam = mutableListOf<String>()
                                val deprecatedEvent = DeprecatedEvent()
                                deprecatedEvent.eventName = key
                                // Without a deprecated_param array the event keeps this empty
                                // list.
                                deprecatedEvent.params = deprecatedParam
                                if (optJSONArray != null) {
                                    deprecatedEvent.params =
                                        StreamUtils.toStringList(optJSONArray)
                                }
                                deprecatedEvents.add(deprecatedEvent)
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
            } catch (e: Throwable) {
                SafeCallGuard.handle(e, this)
            }
        }
    }
}
