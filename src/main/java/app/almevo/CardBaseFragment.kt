package app.almevo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskDetail

/**
 * Base of the AlmeVo card pages: holds the task the card shows, captures the card content as a
 * bitmap and hands editing/export requests to the host through the callbacks it sets.
 */
abstract class CardBaseFragment : BaseFragment<ViewBinding>() {

    /** Card type reported by the task, used when the card is opened for editing. */
    class TaskInfo(val card_type: Int)

    /** Task the card belongs to; set by the host before the card is shown. */
    class TaskVo(val taskId: String, val taskInfo: TaskInfo)

    /** Tagged logger of the card page. */
    class CardLogger(private val tag: String) {
        fun i(message: String) {
            Log.i(tag, message)
        }
    }

    /**
     * Null until the host assigns it.
     */
    var taskVo: TaskVo? = null

    /** Host callback opening the summary video editor for the given detail. */
    var onEditSummaryVideo: ((STTCardTaskDetail) -> Unit)? = null

    /** Host callback exporting the card of the given type from its captured image. */
    var onExportVideo: ((Int, Bitmap) -> Unit)? = null

    /**
     * Built on first use and reused afterwards.
     */
    val logger: CardLogger by lazy { CardLogger(TAG) }

    /** Image of the whole card content, also the part scrolled out of view. */
    abstract fun captureContent(): Bitmap

    fun toEditSummaryVideoFragment(detail: STTCardTaskDetail) {
        logger.i("toEditSummaryVideoFragment ${detail.taskId}")
        onEditSummaryVideo?.invoke(detail)
    }

    fun exportVideo(cardType: Int) {
        // Nothing to export to while no host listens; capturing would be wasted work.
        val export = onExportVideo ?: return
        // A fragment with no view, either not yet created or already destroyed, has nothing to
        // draw, so the export is skipped.
        if (view == null) {
            return
        }
        export(cardType, captureContent())
    }

    /**
     * Shows [text] in [textView], colouring and bolding the heading part that runs from [start]
     * up to the first ':' (the whole rest of the text when there is none).
     */
    fun setHighlightedText(text: String, textView: TextView, color: Int, start: Int) {
        val spannable = SpannableString(text)
        // Keeps start inside the text. Start 20 on a 10-character text gives 10, so no span is
        // set.
        val from = start.coerceIn(0, text.length)
        val colon = text.indexOf(':', from)
        // With "Title: body" and start 0, the span covers 0..5, which is "Title" without the
        // colon.
        val end = if (colon >= 0) colon else text.length
        // An empty range, such as a colon right at start, sets no span.
        if (end > from) {
            spannable.setSpan(ForegroundColorSpan(color), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
    }

    /** Draws the full content height of a scrolling container into a bitmap. */
    fun captureScrollView(scrollView: ViewGroup): Bitmap {
        // Sums the heights of the direct children, so the height is the full scrolled content
        // rather than the viewport.
        var height = 0
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
        }
        // Bitmap.createBitmap throws on a zero width or height, so a view that isn't laid out yet
        // yields a 1x1 bitmap.
        val width = scrollView.width.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = scrollView.background
        if (background != null) {
            // The bounds use the summed height, so the background covers the whole content, not
            // just the visible part.
            background.setBounds(0, 0, width, height)
            background.draw(canvas)
        } else {
            // Without a background, white fills the bitmap so uncovered areas aren't exported as
            // transparent.
            canvas.drawColor(Color.WHITE)
        }
        scrollView.draw(canvas)
        return bitmap
    }

    /**
     * The JVM name keeps this extension from clashing with the one-argument member, which has the
     * same JVM signature.
     */
    @JvmName("captureScrollViewExt")
    fun ViewGroup.captureScrollView(): Bitmap = captureScrollView(this)
}
