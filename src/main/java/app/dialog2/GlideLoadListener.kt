/*
 * Waits for a Glide image load, then shows the given NewFunctionsDialog once, whether the load
 * succeeds or fails. Both callbacks share the dialog's isPreloaded flag. The first callback to
 * arrive posts a SafeDialogShower to the main looper after 100 ms, passing 0 after success and 1
 * after failure.
 */
package app.dialog2

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideLoadListener(
    val dialog: NewFunctionsDialog,
    val fragmentManager: FragmentManager,
    val tag: String
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Locking on dialog makes isPreloaded a once-only flag, so one SafeDialogShower is posted
        // even if both callbacks fire.
        synchronized(dialog) {
            if (!dialog.isPreloaded) {
                dialog.isPreloaded = true
                Handler(Looper.getMainLooper()).postDelayed(
                    SafeDialogShower(fragmentManager, dialog, tag, 1),
                    100
                )
            }
        }
        // Returning false leaves the failure unconsumed, so Glide's normal error handling for the
        // target still runs.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        synchronized(dialog) {
            if (!dialog.isPreloaded) {
                dialog.isPreloaded = true
                Handler(Looper.getMainLooper()).postDelayed(
                    SafeDialogShower(fragmentManager, dialog, tag, 0),
                    100
                )
            }
        }
        // As with failure, returning false lets Glide still deliver the drawable to the target.
        return false
    }
}
