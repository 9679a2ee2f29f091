/*
 * Builds a Resources object set to Simplified Chinese from the first Context passed in and caches
 * it for the life of the process. Later calls return the cached object and ignore their own
 * context.
 */
package app.account3

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

object ResourceProvider {
    private var cachedResources: Resources? = null

    fun getChineseResources(context: Context): Resources {
        // The outer read skips the lock once the value is set. The inner recheck stops a thread
        // that waited on the lock from building a second copy.
        return cachedResources ?: synchronized(this) {
            cachedResources ?: run {
                val locale = Locale.SIMPLIFIED_CHINESE
                val resources = createChineseResources(context, locale)
                cachedResources = resources
                resources
            }
        }
    }

    private fun createChineseResources(context: Context, locale: Locale): Resources {
        return try {
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            context.createConfigurationContext(configuration).resources
        } catch (e: Exception) {
            // On failure, the context's own resources are returned. They are then cached, so every
            // later call gets them too.
            context.resources
        }
    }
}
