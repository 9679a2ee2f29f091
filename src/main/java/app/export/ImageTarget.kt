/*
 * Receives bitmaps loaded by Glide and hands each one to a host chosen by kind: 0 is the web card
 * fragment, 1 the storyboard edit dialog, 2 the long-video scenes activity, and any other kind the
 * AlmeVo fragment. The target object is cast to the host type for its kind, so a mismatched pair
 * fails with a ClassCastException.
 */
package app.export

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import app.agent.StoryboardEditDialog2
import app.dispatch4.DispatchRunnable
import app.download2.TaskRunnable
import app.util.ToastUtils
import app.video.VideoResolution2
import app.almevo.SaveShareImageSuspend
import app.almevo.AlmeVoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageTarget(private val target: Any, private val kind: Int) : CustomTarget<Bitmap>() {
    /**
     * On failure, only kinds 0 and 3 close their progress dialog and show the save-failed toast.
     * Other kinds just call the base handler.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (kind) {
            0 -> {
                super.onLoadFailed(errorDrawable); target as WebviewCardFragment
                if (target.shareProgressDialog.isVisible) {
                    target.shareProgressDialog.dismiss()
                }
                ToastUtils.showStringResource(target.requireContext(), R.string.mine_weixin_save_no, false)
            }
            3 -> {
                super.onLoadFailed(errorDrawable); target as AlmeVoFragment
                if (target.progressDialog.isVisible) {
                    target.progressDialog.dismiss()
                }
                ToastUtils.showStringResource(target.requireContext(), R.string.mine_weixin_save_no, false)
            }
            else -> {
                super.onLoadFailed(errorDrawable); }
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (kind) {
            0 -> {
                target as WebviewCardFragment
                // The save or share work starts on the IO dispatcher, and shareImage switches back
                // to the main thread for the UI result.
                target.lifecycleScope.launch(Dispatchers.IO) { target.shareImage(resource) }
            }
            1 -> {
                target as StoryboardEditDialog2
                target.binding.ivStoryboardCover.setImageBitmap(resource)
                // Falls back to 480P when there is no video config or no resolution set.
                val resolution =
                    target.getViewModel().videoConfig.value?.resolution ?: "480P"
                val videoSize =
                    VideoResolution2.getVideoSize(target.aspectRatio, resolution)
                // The preview scale uses the video height when it is positive, otherwise the
                // bitmap height. For example, a zero height from getVideoSize with a 720-pixel
                // bitmap gives 720f.
                target.previewScale = (if (videoSize.height > 0) videoSize.height else resource.height).toFloat()
                target.binding.cardStoryboardCover.postDelayed(
                    TaskRunnable(target, videoSize, resource), 200
                )
            }
            2 -> {
                target as TextLongVideoScenesActivity
                // The caption scale is the loaded bitmap's height, set before the delayed runnable
                // uses the same bitmap.
                target.captionScale = resource.height.toFloat()
                target.binding.flImg.postDelayed(DispatchRunnable(7, target, resource),
                    200L)
            }
            else -> {
                target as AlmeVoFragment
                target.lifecycleScope.launch(Dispatchers.IO, block = SaveShareImageSuspend(target, resource))
            }
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        when (kind) {
            1 -> {  }
            else -> {  }
        }
    }

    private fun showPlaceholder(d: Drawable?) {}
    private fun showLoading(d: Drawable?) {}
    private fun hidePlaceholder(d: Drawable?) {}
    private fun showFallback(d: Drawable?) {}
}
