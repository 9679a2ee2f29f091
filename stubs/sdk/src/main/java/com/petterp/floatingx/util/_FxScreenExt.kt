// Stand-in for the screen helper of the floating-window library (floatingx), which the registry
// does not serve: the height of the activity's navigation bar, from the window insets.
package com.petterp.floatingx.util

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object _FxScreenExt {
    @JvmStatic
    fun a(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    }
}
