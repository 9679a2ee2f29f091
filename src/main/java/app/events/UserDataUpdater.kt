/*
 * Merges new user properties into AppEventManager's userProperties map and then saves the whole
 * map in the background. Each raw value is trimmed, built with its key by
 * AppEventManager.buildValue and passed through StreamUtils.sanitize. Each key keeps a short
 * comma-separated history of its values. After the loop the map is serialized and handed to
 * AppContextProvider's executor as an AppEventSaver, so the save runs off the calling thread.
 * SafeCallGuard can switch the step off, and a throwable is passed to it instead of reaching the
 * caller.
 */
package app.events

import activityresult.AppContextProvider
import crashguard.SafeCallGuard
import util.StreamUtils

object UserDataUpdater {
    @JvmStatic
    fun mergeUserProperties(elementsToAdd: HashMap<String, String>) {
        if (SafeCallGuard.isDisabled(AppEventManager::class.java)) return
        try {
            // Initialization runs on first use, before the map is read or changed.
            if (!AppEventManager.initialized.get()) {
                AppEventManager.initialize()
            }
            for ((key, rawValue) in elementsToAdd) {
                // The trim drops spaces and control characters at both ends.
                val builtValue = AppEventManager.buildValue(key, rawValue.trim { it <= ' ' })
                val cleanValue = StreamUtils.sanitize(builtValue)
                val userProperties = AppEventManager.userProperties
                if (userProperties.containsKey(key)) {
                    val currentValue = userProperties[key]
                    // A stored "a,b" splits into ["a", "b"], and a null stored value gives an
                    // empty array.
                    val currentSet = currentValue?.split(",")?.toTypedArray() ?: emptyArray()
                    val currentValueSet: MutableSet<String> = mutableSetOf(*currentSet)
                    if (currentValueSet.contains(cleanValue)) {
                        // A value already present is skipped; later keys are still merged
                        // and saved.
                        continue
                    }
                    // Keeps at most five comma-separated values, dropping the oldest.
                    val newValueBuilder = StringBuilder()
                    if (currentSet.isEmpty()) {
                        newValueBuilder.append(cleanValue)
                    } else if (currentSet.size < 5) {
                        // Appends to the stored string as it is, so "a,b" plus "c" becomes
                        // "a,b,c".
                        newValueBuilder.append(currentValue)
                        newValueBuilder.append(",")
                        newValueBuilder.append(cleanValue)
                    } else {
                        // Copies entries 1 to 4 and then adds the new value, so "a,b,c,d,e" plus
                        // "f" becomes "b,c,d,e,f".
                        var i = 1
                        while (i < 5) {
                            newValueBuilder.append(currentSet[i])
                            newValueBuilder.append(",")
                            i += 1
                        }
                        newValueBuilder.append(cleanValue)
                        currentValueSet.remove(currentSet[0])
                    }
                    userProperties[key] = newValueBuilder.toString()
                } else {
                    // A key seen for the first time stores only the cleaned value.
                    userProperties[key] = cleanValue
                }
            }
            val userProperties = AppEventManager.userProperties
            // Serialized once after all keys are merged, so a single save carries every change
            // from this call.
            val userProps = StreamUtils.serialize(userProperties)
            if (SafeCallGuard.isDisabled(AppEventManager)) {
                return
            }
            try {
                AppContextProvider.getExecutor().execute(AppEventSaver(userProps, 0))
            } catch (t: Throwable) {
                SafeCallGuard.handleError(t, AppEventManager)
            }
        } catch (t: Throwable) {
            SafeCallGuard.handleError(t, AppEventManager::class.java)
        }
    }
}
