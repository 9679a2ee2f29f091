package app.callback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.blankj.utilcode.util.AppUtils

/** App version, status bar and window helpers shared by the account, about and one-key screens. */
object AppInfo {

    /** Version code of the installed app, e.g. sent as `app_version`. */
    @JvmStatic
    fun getAppVersion(): Int = AppUtils.getAppVersionCode()

    /** Version name shown to the user, e.g. "3.2.1". */
    @JvmStatic
    fun getVersionName(): String = AppUtils.getAppVersionName()

    /** Linear interpolation: fraction 0 gives [start], 1 gives [stop]. */
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float = (1 - fraction) * start + fraction * stop

    /** Height of the system status bar in pixels, 0 when the platform gives none. */
    @JvmStatic
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        // The platform dimension is looked up by name; getIdentifier returns 0 when no such
        // resource exists, which is why only a positive id is read.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Returns the same value as getStatusBarHeight; both names stay callable from Java.
     */
    @JvmStatic
    fun statusBarHeight(context: Context): Int = getStatusBarHeight(context)

    /** Transparent system bars drawn behind the content, with dark icons for the light pages. */
    @JvmStatic
    fun applySystemBarStyle(activity: Activity) {
        val window = activity.window
        // From here on, content is drawn under both bars, so a screen has to pad for them itself,
        // for example with getStatusBarHeight.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).apply {
            // A light appearance means dark icons, which stay readable on the transparent bars
            // over light pages.
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
    }

    /**
     * This and the two methods below give the same result as applySystemBarStyle.
     */
    @JvmStatic
    fun applyWindowStyle(activity: Activity) = applySystemBarStyle(activity)

    @JvmStatic
    fun setUp(activity: Activity) = applySystemBarStyle(activity)

    @JvmStatic
    fun setup(activity: Activity) = applySystemBarStyle(activity)
}
