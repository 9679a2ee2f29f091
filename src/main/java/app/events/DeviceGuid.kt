/*
 * Returns one anonymous device id per process, reading it from a shared-preferences file on first
 * use and generating and saving a new one when that file has none. The value lives in
 * DeviceGuidStore, and its lock serializes the load-or-create step between threads. Once the cache
 * holds a value, calls skip the lock and only read it.
 */
package app.events

import android.content.Context
import crashguard.SafeCallGuard
import java.util.UUID

object DeviceGuid {
    // Loads the anonymous device id from preferences, creating and storing one if absent.
    @JvmStatic
    fun getAnonymousGuid(context: Context): String {
        val cachedGuid: String?
        if (DeviceGuidStore.getCachedGuid() == null) {
            synchronized(DeviceGuidStore.getLock()) {
                // Checked again under the lock so that a thread which waited does not reload or
                // replace an id that another thread has just stored.
                if (DeviceGuidStore.getCachedGuid() == null) {
                    val context2: Context = context
                    val prefs = context2.getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        0
                    )
                    cachedGuid = prefs.getString("anonymousAppDeviceGUID", null)
                    if (!SafeCallGuard.isDisabled(DeviceGuidStore::class.java)) {
                        try {
                            DeviceGuidStore.cachedGuid = cachedGuid
                        } catch (t: Throwable) {
                            SafeCallGuard.handleError(t, DeviceGuidStore::class.java)
                        }
                    }
                    if (DeviceGuidStore.getCachedGuid() == null) {
                        // The new id is a fixed two-character prefix plus a random UUID string, 38
                        // characters in all.
                        val uuidStr = "XZ" + UUID.randomUUID().toString()
                        if (!SafeCallGuard.isDisabled(DeviceGuidStore::class.java)) {
                            try {
                                DeviceGuidStore.cachedGuid = uuidStr
                            } catch (t: Throwable) {
                                SafeCallGuard.handleError(t, DeviceGuidStore::class.java)
                            }
                        }
                        val context3: Context = context
                        val prefs2 = context3.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            0
                        )
                        // apply updates the in-memory preferences at once and writes to disk
                        // later, so later reads in this process already see the id.
                        val editor = prefs2.edit()
                        editor.putString(
                            "anonymousAppDeviceGUID",
                            DeviceGuidStore.getCachedGuid()
                        ).apply()
                    }
                }
            }
        }
        // Returns only when the cache holds a value; if both guarded writes were skipped or
        // failed, checkNotNull throws IllegalStateException.
        return checkNotNull(DeviceGuidStore.getCachedGuid())
    }
}
