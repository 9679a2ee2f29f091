/*
 * Static helpers compare nullable values, fetch the front activity and its decor view, and move a
 * view from one parent to another. Instances also offer FAB attach and detach hooks that do
 * nothing unless a subclass overrides them. attachView calls detachView on the old parent first,
 * because a ViewGroup refuses to add a child that still has a parent.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.regex.Pattern

abstract class CommonUtils {

    companion object {

        @JvmStatic
        fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int {
            if (a === b) 
            {
                return 0
            }
            if (a == null)
             {
                return -1
            }
            if (b == null) {
                return 1
            }
            return a!!.compareTo(b)
            }
        @JvmStatic
        fun getDecorView2(activity: Activity): FrameLayout? {
            // Returns null when the decor view is not a FrameLayout, since the failed cast is
            // caught.
            return try {
                activity.window.decorView as FrameLayout
            } catch (e: Exception) {
                null
            }
        }
            @JvmStatic
            fun getCurrentActivity(): Activity? {
            // The activity in front, as tracked by utilcode (initialised in GlobalApplication).
            return ActivityUtils.getTopActivity()}            
            @JvmStatic
            fun attachView(group: ViewGroup, view: View?, params: ViewGroup.LayoutParams?) {
                if (view == null) return
                // A view already inside group is left alone rather than removed and re-added.
                if (view.parent === group) return
                val parentGroup = view.parent as? ViewGroup
                if (parentGroup != null) {
                    detachView(parentGroup, view)
                }
                // Without params, addView(view) lets group supply default layout params.
                if (params != null) {
                    group.addView(view, params)
                } else {
                    group.addView(view)
                }
            }
        
            @JvmStatic
            fun detachView(group: ViewGroup, view: View?) {
                if (view == null) return
                // A failure is logged and swallowed, so attachView still goes on to addView.
                try {
                    group.removeView(view)
                } catch (e: Throwable) {
                   Log.w("CommonUtils", "removeView failed", e)
                }
            }

    }

    

    /**
     * No-op by default; subclasses override it to react to the FAB being removed.
     */
    open fun onFabDetached() {}

    open fun onFabAttached(fab: FloatingActionButton) {}
    
    
}
