package screen

import android.content.Context
import util.DeviceUtils

/**
 * Screen-size checks: the account sheets show a centered dialog instead of a bottom sheet on
 * large screens.
 */
object ScreenUtil {
    /** Large screens are tablet-sized ones (see [DeviceUtils.isTablet]). */
    @JvmStatic
    fun isLargeScreen(context: Context): Boolean = DeviceUtils.isTablet(context)
}
