package app.brararel

import android.content.Intent
import app.callbacks2.PlayerUtils
import com.melvovan.reccloud.http.data.VideoExampleItem
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplateActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplatePreviewActivity

/**
 * Template card clicks, called with (position, template). Kind 1 is the "use" button: it returns
 * the template to a caller that is choosing one, otherwise opens the image-to-video screen with
 * it. Kind 0 is a tap on the card: it opens the full preview.
 */
class TemplateClickHandler(
    private val activity: VideoGenerateTemplateActivity,
    private val kind: Int,
) : (Int, VideoExampleItem) -> Unit {
    /**
     * The kind is fixed per instance, so each button gets its own handler.
     */
    override fun invoke(position: Int, item: VideoExampleItem) {
        // Any kind other than 1 takes the preview branch, not only 0.
        when (kind) {
            1 -> {
                // The event is tracked before branching, so both outcomes are counted.
                PlayerUtils.trackEvent("clickButton", "useTemplate", "Expose_ImageToVideo")
                if (activity.isNewQuaveRio()) {
                    // The caller must read the template back under the same "templateItem" key
                    // that the preview screen also uses.
                    activity.setResult(android.app.Activity.RESULT_OK, Intent().putExtra("templateItem", item))
                    // Finishing right after setResult delivers RESULT_OK to the caller.
                    activity.finish()
                } else {
                    BraraRelActivity.start(activity, item)
                }
            }

            else -> {
                PlayerUtils.trackEvent("clickButton", "previewTemplate", "Expose_ImageToVideo")
                activity.startActivity(
                    Intent(activity, VideoGenerateTemplatePreviewActivity::class.java).putExtra("templateItem", item)
                )
            }
        }
    }
}
