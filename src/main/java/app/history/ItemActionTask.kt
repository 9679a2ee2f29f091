/*
 * Runs the action chosen for one speech-text history row as a no-argument function. Types 0 and 1
 * start processing the row's task. Any other type is a retry, which is ignored while the adapter's
 * more-menu is open. A local file in state -2 gets a new speech-text task built from its saved
 * fields, other local files are uploaded again, and a remote item goes to the history view model
 * on the IO dispatcher.
 */
package app.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.VideoApi
import app.common.FileUploadTaskManager
import app.textvideo.FunctionObserver
import com.melvovan.reccloud.bean.SpeechTextTaskReq
import com.melvovan.reccloud.http.data.speechtext.ResponseALITask
import com.melvovan.reccloud.http.data.speechtext.SpeechTextTaskResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemActionTask(
    private val owner: SpeechTextHistoryFragment,
    private val position: Int,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0, 1 -> {
                // The row is read by position only when invoked, so the position must still be in
                // range of owner.items at that time.
                owner.startProcessing(owner.items[position].taskId)
            }
            else -> {
                val adapter = owner.adapter
                if (adapter != null && adapter.moreSelected) {
                    return
                }

                val items = owner.items
                val item = items[position]

                SpeechTextHistoryFragment.logClick("Retry")

                if (item.isLocalFile) {
                    if (item.state == -2) {
                        val temp = item.localFileBean
                        // Without the stored temporary id no task can be requested, so the retry
                        // stops here without any message.
                        val aliUniqidTemp = temp.aliUniqidTemp ?: return

                        val aliLiveData = MutableLiveData<ResponseALITask>()
                        val speechTextLiveData = MutableLiveData<SpeechTextTaskResp>()

                        val processDialog = owner.loadingDialog
                        // The check keeps the same dialog fragment from being shown twice.
                        if (!processDialog.isAdded) {
                            processDialog.show(owner.childFragmentManager, "process")
                        }

                        val request = SpeechTextTaskReq(
                            aliUniqidTemp,
                            temp.title,
                            "origin",
                            temp.summaryType,
                            0,
                            temp.multiSpeaker,
                            temp.polishType,
                            temp.keyPoints,
                        )

                        // The created task replaces the local upload entry of this file.
                        val vipCallback: (Any?) -> Any? = {
                            FileUploadTaskManager.removeSpeechTextTask(temp.id)
                            Unit
                        }

                        // Both LiveData objects are observed before the request starts, and they
                        // are bound to the fragment's lifecycle.
                        aliLiveData.observe(
                            owner,
                            FunctionObserver(18, vipCallback)
                        )
                        speechTextLiveData.observe(
                            owner,
                            FunctionObserver(18, SpeechHistoryObserver(owner, 8))
                        )
                        VideoApi.instance.createSpeechTextTask(request, aliLiveData, speechTextLiveData)
                    } else {
                        // State 1 with progress 0 makes the row redraw as uploading from the start
                        // before the upload is run again.
                        item.state = 1
                        item.progress = 0
                        FileUploadTaskManager.runFileUploadTask(item.localFileBean)
                        // The row is found again with indexOf rather than by the stored position.
                        owner.adapter?.notifyItemChanged(items.indexOf(item))
                    }
                } else {
                    val viewModel = owner.historyViewModel
                    // The call runs on Dispatchers.IO in the view model's scope, so it is
                    // cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.speechTextTaskRemovalCoroutine(item)
                    }
                }
            }
        }
    }
}
