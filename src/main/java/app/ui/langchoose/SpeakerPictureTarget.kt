/*
 * Glide target that runs a loaded speaker bitmap through ImageSaver, stores the result in the
 * timeline's speakerPictures under its URL and asks the timeline to redraw.
 */
package app.ui.langchoose

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melvovan.reccloud.ui.widgets.RecVideoSubtitleTimeLine
import app.util.ImageSaver

internal class SpeakerPictureTarget(
    private val timeLine: RecVideoSubtitleTimeLine,
    private val url: String
) : CustomTarget<Bitmap?>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        val bitmap = ImageSaver.process(resource)
        timeLine.speakerPictures[url] = bitmap
        // postInvalidate may be called off the UI thread and schedules the redraw.
        timeLine.postInvalidate()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Log.e("GlideError", "Failed to load image for URL: $url")
    }

    /**
     * Nothing is removed from speakerPictures when Glide clears this load.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
