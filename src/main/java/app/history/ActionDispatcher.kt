/*
 * Routes a confirmed rename string to one of several rename requests, chosen by an integer action
 * id and two untyped arguments whose real types depend on that id. Each branch casts the arguments
 * to the screen and record it expects, then starts a coroutine, hands the name to a view model, or
 * issues a rename request whose result callback is bound to that screen. Because the class
 * implements (String) -> Unit, an instance can be passed wherever a name callback is expected, but
 * its id and both arguments are fixed when it is built.
 */
package app.history

import androidx.lifecycle.lifecycleScope
import app.api.SpeechTextRepository
import app.api.TextSpeechApi
import app.api.VideoApi
import app.callback.RenameResultCallback as DocumentRenameCallback
import app.callback.RenameResultCallback
import app.filemanager.FileManager
import app.callback4.ActionDispatcher2 as EditVideoCallback
import app.handler.RenameTaskCallback
import app.callbacks2.SpaceFragment
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.videolist.VideoEditRequest
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles the confirmed name of the various rename dialogs; actionId selects the target
class ActionDispatcher(
    private val actionId: Int,
    private val first: Any?,
    private val second: Any?
) : (String) -> Unit {

    override fun invoke(name: String) {
        // Every branch casts with as, so a mismatched id and argument pair throws
        // ClassCastException; ids 0 to 2 take the screen first and the record second, while all
        // later ids take the record first.
        when (actionId) {
            0 -> {
                // SpeechTextListListener's rename of a realtime transcription.
                val realtimeSttFragment = first as RealtimeSttFragment
                val item = second as ItemRealTimeSTT
                // The work runs on the IO dispatcher inside the fragment's lifecycleScope, so it
                // is cancelled when the fragment's lifecycle is destroyed; the launched scope
                // itself is passed along to the rename routine.
                realtimeSttFragment.lifecycleScope.launch(Dispatchers.IO) {
                    renameRealTimeSttCoroutine(this, realtimeSttFragment, item, name)
                }
            }

            1 -> {
                val speechTextHistoryFragment = first as SpeechTextHistoryFragment
                // The click is logged before the rename is requested.
                SpeechTextHistoryFragment.logClick("Rename")
                val speechTextHistoryViewModel = speechTextHistoryFragment.historyViewModel
                val item = second as SpeechTextResultItem
                // No result callback is attached here, so the view model alone handles success or
                // failure.
                speechTextHistoryViewModel.renameItem(item, name)
            }

            2 -> {
                // SubtitleHistoryFragment.showRenameDialog: the cloud file of the history is
                // renamed, then the row shows the new title.
                val subtitleHistoryFragment = first as SubtitleHistoryFragment
                val history = second as com.melvovan.reccloud.http.data.captions.SubtitleHistory
                FileManager.renameFile(
                    subtitleHistoryFragment,
                    history.uniqid,
                    name,
                    object : callback.ResultCallback {
                        // The row is updated with the name the user typed; the data returned on
                        // success is ignored.
                        override fun onSuccess(data: Any?) = subtitleHistoryFragment.onHistoryRenamed(history, name)
                        // Only status and code reach the error toast; the message text is dropped.
                        override fun onError(status: Int, code: Int, message: String?) =
                            app.util.ToastUtils.showErrorCode(subtitleHistoryFragment.activity, status, code)
                    }
                )
                // Recorded on every confirmation, whether the rename later succeeds or fails.
                SubtitleHistoryFragment.trackClick("rename")
            }

            3 -> {
                val itemSTMul = first as ItemSTMul
                // The task id is sent as text.
                val taskId = itemSTMul.task_id.toString()
                val textSpeechHistoryListFragment = second as TextSpeechHistoryListFragment
                TextSpeechApi.renameMultipleTask(
                    textSpeechHistoryListFragment,
                    taskId,
                    name,
                    RenameTaskCallback(textSpeechHistoryListFragment, itemSTMul, 7, name)
                )
            }

            4 -> {
                val item = first as SpeechTextResultItem
                val id = item.id
                val activity = second as SpeechTextHistoryListActivity
                // Cases 4 and 5 send the same repository request and use the same callback class,
                // imported under two names; they differ only in the host screen and the record
                // type.
                SpeechTextRepository.renameDocument(id, activity, name, DocumentRenameCallback(activity, item, 10, name))
            }

            5 -> {
                // AudioRecordResultActivity's rename dialog (imported there as RenameCallback).
                val speechTextInfoDetailed = first as SpeechTextInfoDetailed
                val id = speechTextInfoDetailed.id
                val audioRecordResultActivity = second as AudioRecordResultActivity
                SpeechTextRepository.renameDocument(
                    id,
                    audioRecordResultActivity,
                    name,
                    RenameResultCallback(audioRecordResultActivity, speechTextInfoDetailed, 11, name)
                )
            }

            else -> {
                // Any id outside 0 to 5, including negative ones, lands here.
                val fileBean = first as FileBean
                // An empty uniqid skips the whole branch, so nothing is sent and no callback
                // fires.
                if (fileBean.uniqid != "") {
                    val uniqid = fileBean.uniqid
                    val spaceFragment = second as SpaceFragment
                    val editVideoCallback = EditVideoCallback(fileBean, name, 11, spaceFragment)
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // when the name is confirmed.
                    val activity = spaceFragment.requireActivity()
                    if (uniqid.length == 0) {
                        editVideoCallback.onError(-1, 0, "uniqid is null")
                    } else {
                        // The new name and the current FileManager.language travel in the edit
                        // request, and editVideoCallback receives the outcome.
                        VideoApi.editVideo(
                            uniqid,
                            VideoEditRequest(name, 2, 1, FileManager.language),
                            editVideoCallback,
                            activity
                        )
                    }
                }
            }
        }
    }
}
