/*
 * Puts the player controls back when one of the activity's popups closes. Both modes show llTool
 * again unless the screen is in landscape, call toggleControls and queue hideControlsRunnable for
 * 3000 ms. Any mode other than 0 also sets both language buttons, portrait tvLang and the
 * landscape one, to the closed image when captionTracks is empty and to the open image otherwise.
 */
package app.callbacks2

import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

class FilePlayerDismissListener(
    private val activity: FilePlayerActivity,
    private val mode: Int
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        when (mode) {
            0 -> {
                with(activity) {
                    if (!isLandscape) {
                        binding.llTool.visibility = View.VISIBLE
                    }
                    toggleControls()
                    activity.uiHandler.postDelayed(activity.hideControlsRunnable, 3000)
                }
            }

            else -> {
                with(activity) {
                    if (!isLandscape) {
                        binding.llTool.visibility = View.VISIBLE
                    }
                    // The button image follows whether any caption track is active once the popup
                    // has closed.
                    if (captionTracks.size==0) {
                        binding.tvLang.background= ContextCompat.getDrawable(this, R.mipmap.bg_lang_close)
                        binding.includeLandBottom.tvLang.background=ContextCompat.getDrawable(this, R.mipmap.bg_lang_close)
                    } else {
                        binding.tvLang.background= ContextCompat.getDrawable(this, R.mipmap.bg_lang_open)
                        binding.includeLandBottom.tvLang.background=ContextCompat.getDrawable(this, R.mipmap.bg_lang_open)
                    }
                    toggleControls()
                    activity.uiHandler.postDelayed(activity.hideControlsRunnable, 3000)
                }
            }
        }
    }
}
