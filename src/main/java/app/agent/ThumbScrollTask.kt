/*
 * Runs one of several deferred actions chosen by type, casting target and view to what that action
 * needs. Types 1 and 2 centre a storyboard thumbnail, jumping to it first and posting a
 * PositionRunnable when it is not laid out. Types 4 and 6 and the default branch ask to delete a
 * history entry and dismiss the popup. Type 5 restarts a subtitle task.
 */
package app.agent

import android.text.TextUtils
import app.api.SubtitlesApi
import app.common.FileUploadTaskManager
import app.events.CallbackHandler
import app.history.SpeechTextHistoryFragment
import app.history.SubtitleHistoryFragment
import app.subtitle.PositionRunnable
import com.melvovan.reccloud.http.data.captions.RequestSubtitlesCreateTask
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity

class ThumbScrollTask(
    val target: Any,
    val position: Int,
    val view: Any?,
    val type: Int,
) : () -> Any? {

    /**
     * This constructor fixes type 5 and reorders view and position into the main constructor's
     * order.
     */
    constructor(target: SubtitleHistoryFragment, view: SubtitleHistory, position: Int) : this(target, position, view, 5)

    override fun invoke(): Any? {
        when (type) {
            0 -> {} // constructed by no file; the original branch is in ThumbScrollTaskUnusedKinds.kt
            1 -> {
                val d = target as StoryboardEditDialog2
                // A null view means the thumbnail is not laid out yet. The list jumps there with
                // offset 0, and the runnable posted to the list carries on with code 8.
                if (d.thumbLayoutManager.findViewByPosition(position) == null) {
                    d.thumbLayoutManager.scrollToPositionWithOffset(position, 0)
                    (view as androidx.recyclerview.widget.RecyclerView).post(PositionRunnable(d, position, 8))
                } else {
                    // The thumbnail is already laid out, so it can be centred right away.
                    d.centerThumb(position)
                }
            }
            2 -> {
                val d = target as StoryboardEditDialog
                if (d.thumbLayoutManager.findViewByPosition(position) == null) {
                    d.thumbLayoutManager.scrollToPositionWithOffset(position, 0)
                    (view as androidx.recyclerview.widget.RecyclerView).post(PositionRunnable(d, position, 9))
                } else {
                    d.scrollThumbToCenter(position)
                }
            }
            3 -> {} // library code (OkHttp Http2Connection), constructed by no file; the original branch is in ThumbScrollTaskUnusedKinds.kt
            4 -> {
                val d = target as SpeechTextHistoryFragment
                d.showDeleteDialog(d.items[position] as com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem)
                (view as app.ui.HistoryDeletePopup).dismiss()
            }
            5 -> {
                val d = target as SubtitleHistoryFragment
                val c = view as SubtitleHistory
                // With a task id, the progress helper is shown and a recognition task is created
                // from that id. The result comes back through CallbackHandler with the fragment,
                // the position and code 5.
                if (!TextUtils.isEmpty(c.task_id)) {
                    // Showing the helper only when it is not added avoids adding the same fragment
                    // twice.
                    if (!d.taskHelper.isAdded) {
                        d.taskHelper.show(d.childFragmentManager, "process")
                    }
                    val task = RequestSubtitlesCreateTask(task_id = c.task_id)
                    SubtitlesApi.createRecognitionTask(
                        task,
                        CallbackHandler(d, position, 5),
                        d.requireActivity()
                    )
                } else {
                    // Without a task id, the local file is uploaded again and the row is reset to
                    // status 1 with progress 0. If there is no local file, nothing happens.
                    c.localFileBean?.let {
                        FileUploadTaskManager.runFileUploadTask(it)
                        c.status = 1
                        c.progress = 0
                        d.historyAdapter?.notifyItemChanged(position)
                    }
                }
            }
            6 -> {
                val d = target as TextSpeechHistoryListFragment
                d.confirmDelete(d.items[position] as com.melvovan.reccloud.http.data.textspeech.ItemSTMul, false)
                (view as app.ui.HistoryDeletePopup).dismiss()
            }
            else -> {
                val d = target as SpeechTextHistoryListActivity
                d.showDeleteDialog(d.itemList[position])
                (view as app.ui.HistoryDeletePopup).dismiss()
            }
        }
        // Every branch ends here, so callers always receive Unit.
        return Unit
    }
}
