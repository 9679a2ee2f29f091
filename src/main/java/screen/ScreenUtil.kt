package screen

import android.content.Context
import android.content.res.Configuration

/**
 * Screen-size checks: the account sheets show a centered dialog instead of a bottom sheet on
 * large screens.
 */
object ScreenUtil {

    /** Large screens are those of at least 600dp on the smallest side, or a LARGE/XLARGE layout. */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean {
        val configuration = context.resources.configuration
        return configuration.smallestScreenWidthDp >= 600 ||
            (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
