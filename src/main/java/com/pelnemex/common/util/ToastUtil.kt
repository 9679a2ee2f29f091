package com.pelnemex.common.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short toasts. show() must run on the main thread; showSafe() may be called from any thread and
 * ignores a null context or a failing toast.
 */
object ToastUtil {

    /**
     * Created on first use and bound to the main looper.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) {
        context ?: return
        show(context, context.getString(resId))
    }

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) return
        // The toast gets the application context when there is one, rather than the caller's
        // context itself.
        Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSafe(context: Context?, @StringRes resId: Int) {
        context ?: return
        // A missing resource id throws here; showSafe then shows nothing instead of failing.
        val text = try {
            context.getString(resId)
        } catch (e: Exception) {
            return
        }
        showSafe(context, text)
    }

    @JvmStatic
    fun showSafe(context: Context?, text: CharSequence?) {
        if (context == null || text.isNullOrEmpty()) return
        val task = Runnable {
            try {
                show(context, text)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Off the main thread the toast is queued, so it appears after the caller returns.
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else mainHandler.post(task)
    }
}
