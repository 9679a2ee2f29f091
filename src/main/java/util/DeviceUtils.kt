package util

import android.content.Context
import android.content.res.Configuration

/**
 * Device form-factor checks for the account dialogs.
 */
object DeviceUtils {

    /** A tablet is a device whose smallest screen side is at least 600dp. */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // A device with a large or xlarge screen layout also counts as a tablet, even below 600dp.
        val configuration = context.resources.configuration
        return configuration.smallestScreenWidthDp >= 600 ||
            (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
