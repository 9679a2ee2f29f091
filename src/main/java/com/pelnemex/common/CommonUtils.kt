/*
 * Gathers top-level helpers that take their context from CommonApplication. They cover dp and px
 * conversion by display density, screen size and dpi read from fresh display metrics on each
 * access, a default for nullable booleans, and activity starts that tolerate a null or
 * non-Activity context.
 */
package com.pelnemex.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.view.WindowMetrics

fun Number.dp2px(): Int {
    return dip2px(this.toFloat())
}

fun Number.px2dp(): Int {
    return px2dip(this.toFloat())
}

/** Function form of [Number.dp2px], as the one-key page configs call it. */
@JvmName("dp2pxOf")
fun dp2px(value: Number): Int = value.dp2px()

/** Function form of [Number.px2dp]. */
@JvmName("px2dpOf")
fun px2dp(value: Number): Int = value.px2dp()


private val phoneDisplayMetrics: DisplayMetrics
    get() {
        // Built anew on each access, so screen values follow rotation or window resizes.
        val dm = DisplayMetrics()
        val windowManager =
            CommonApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= 30) {
            // From API 30 the current window bounds give the size, and density is taken from the
            // resources.
            val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics
            val bounds: Rect = windowMetrics.bounds
            dm.widthPixels = bounds.width()
            dm.heightPixels = bounds.height()
            dm.density = CommonApplication.getContext().resources.displayMetrics.density
            dm.densityDpi = CommonApplication.getContext().resources.displayMetrics.densityDpi
        } else {
            windowManager.defaultDisplay.getRealMetrics(dm)
        }
        return dm
    }

val screenWidth: Int
    get() {
        val dm = phoneDisplayMetrics
        return dm.widthPixels
    }

val screenHeight: Int
    get() {
        val dm = phoneDisplayMetrics
        return dm.heightPixels
    }


val screenDpi: Int
    get() {
        val dm = phoneDisplayMetrics
        return dm.densityDpi
    }

fun dip2px(dpValue: Float): Int {
    val scale = CommonApplication.getContext().resources.displayMetrics.density
    // Adding 0.5 rounds to nearest; e.g. density 2.75 and 10 dp give 27.5 + 0.5 = 28 px.
    return (dpValue * scale + 0.5f).toInt()
}


fun px2dip(pxValue: Float): Int {
    val scale = CommonApplication.getContext().resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Boolean?.isTrue(defaultValue: Boolean = false): Boolean {
    return this ?: defaultValue
}

fun safeStartActivity(context: Context?, intent: Intent) {
    context?.let {
        if (it !is Activity) {
            // A non-Activity context has no task to start into, so a new task is requested; the
            // flag is added to the caller's intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        it.startActivity(intent)
    }
}

/** Extension form of [safeStartActivity] for callers that start from their own context. */
@JvmName("safeStartActivityFrom")
fun Context?.safeStartActivity(intent: Intent) = safeStartActivity(this, intent)

fun safeStartActivity(context: Context?, cls: Class<*>) {
    context?.let {
        val intent = Intent(context, cls)
        safeStartActivity(context, intent)
    }
}
