/*
 * Routes AI video screen callbacks to their effects: the two-argument invoke switches on action to
 * open a report dialog, an image preview or a video preview from an AIVideoActivity receiver, and
 * the no-argument invoke forwards to a HistoryFragment2 receiver. Receiver and arguments are cast
 * only when invoked, so their types must match the action chosen at construction or a
 * ClassCastException is thrown.
 */
package ralmevex

import android.content.Intent
import androidx.core.os.bundleOf
import app.dialogs.ConversationDialogFragment
import app.history.HistoryFragment2
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoImagePreviewActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoPreviewActivity

class AIVideoActions(
    arity: Int,
    val receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val action: Int
) : (Any?, Any?) -> Unit, () -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (action) {
            0 -> {
                val taskId = first as String
                val conversationId = second as String
                val activity = receiver as AIVideoActivity
                // The tag check keeps repeated taps from stacking a second report dialog while one
                // is already attached.
                if (activity.supportFragmentManager.findFragmentByTag("ai_video_report") == null) {
                    // A blank id falls back to the view model's current conversation id, and to an
                    // empty string when that is still null.
                    val requestConversationId = if (conversationId.isBlank()) {
                        activity.generationViewModel.conversationId.value ?: ""
                    } else {
                        conversationId
                    }
                    val args = bundleOf("task_id" to taskId, "conversation_id" to requestConversationId)
                    val dialog = ConversationDialogFragment()
                    dialog.arguments = args
                    dialog.show(activity.supportFragmentManager, "ai_video_report")
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val sources = first as List<String>
                val position = (second as Number).toInt()
                val activity = receiver as AIVideoActivity
                // An empty source list opens nothing; the position is passed through without a
                // range check.
                if (sources.isNotEmpty()) {
                    val intent = Intent(activity, AIVideoImagePreviewActivity::class.java)
                    intent.putStringArrayListExtra("extra_image_sources", ArrayList(sources))
                    intent.putExtra("extra_initial_position", position)
                    activity.startActivity(intent)
                }
            }
            else -> {
                // Any action other than 0 and 1 lands here.
                @Suppress("UNCHECKED_CAST")
                val videos = first as List<ReferenceItem>
                val position = (second as Number).toInt()
                val activity = receiver as AIVideoActivity
                val intent = Intent(activity, AIVideoPreviewActivity::class.java)
                // URLs and aspect ratios travel as parallel arrays, so index i of each describes
                // the same video.
                intent.putStringArrayListExtra("extra_video_urls", ArrayList(videos.map { it.url }))
                intent.putExtra("extra_aspect_ratios", videos.map { it.aspectRatio }.toIntArray())
                intent.putExtra("extra_initial_position", position)
                activity.startActivity(intent)
            }
        }
    }

    /** Action 3, without arguments: HistoryFragment2's retention notice opens its purchase page. */
    override fun invoke() {
        (receiver as HistoryFragment2).openRetentionPurchasePage()
    }
}
