/*
 * Handles QuaveRio history list callbacks for a position and task detail, with mode choosing the
 * action. Mode 0 is a row tap: it toggles selection in select mode, resets a failed download, or
 * fetches basic video info for a finished task. Mode 1 starts a download for a finished task,
 * gated on VIP status and a permission request. Mode 2 opens a rename dialog whose confirmation
 * sends the new title on the IO dispatcher and reports back on Main. Mode 3 deletes the single
 * task, and any other mode resubmits a failed task through the fragment's taskViewModel.
 */
package app.history

import app.common.VipManager
import app.common.PermissionHelper
import app.api.VideoApi
import app.textspeech.MultiCallback
import app.collection.CollectionUtils
import app.dialog.DialogFactory
import app.request.RecDownloadManager
import app.log.UrlBuilder
import app.callback.StringUtils2
import app.textspeech.ActionCallback
import com.blankj.utilcode.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The fragment's adapter, view models, binding and child fragment manager are read fresh on every
 * call, and nothing is cached between invocations.
 */
class QuaveRioItemAction(val fragment: QuaveRioHistoryFragment, val mode: Int) : (Int, QuaveRioTaskDetailResponse) -> Unit {
    override fun invoke(position: Int, item: QuaveRioTaskDetailResponse) {
        val f = this.fragment
        when (this.mode) {
            0 -> {
                val adapter = f.historyAdapter
                // In select mode a tap only toggles membership. The row is looked up by position
                // in adapter.items rather than taken from the passed item, and a null lookup is
                // skipped.
                if (adapter.isSelectMode) {
                    val item2 = CollectionUtils.getOrNull(position, adapter.items)
                    if (item2 != null && QuaveRioAdapter.canOperate(item2)) {
                        val taskId = item2.taskId
                        val selectedTaskIds = adapter.selectedTaskIds
                        // add returns false when the id is already present, so a second tap
                        // removes it. Tapping the same row twice leaves the set as it was.
                        if (!selectedTaskIds.add(taskId)) {
                            selectedTaskIds.remove(taskId)
                        }
                        adapter.notifyItemChanged(position)
                    }
                    // The delete button is enabled or disabled after every tap from the set's
                    // current contents, even when the row could not be operated on.
                    val selected = CollectionUtils.toList(f.historyAdapter.selectedTaskIds)
                    if (selected.isEmpty()) {
                        f.selectionListener?.owner?.setDeleteEnabled(false)
                    } else {
                        f.selectionListener?.owner?.setDeleteEnabled(true)
                    }
                } else if (item.downloadStatus == -1) {
                    item.downloadStatus = 0
                    item.downloadProgress = 0
                    f.historyAdapter.updateItem(position, item)
                    RecDownloadManager.removeSpaceTask(item.uniqid ?: "")
                } else if (item.state == 1) {
                    val uniqid = item.uniqid
                    if (uniqid == null || StringUtils2.isBlank(uniqid)) {
                        ToastUtils.showShort(f.getString(R.string.key_video_replica_history_file_unavailable))
                        return
                    }
                    VideoApi.getVideoBasicInfo(uniqid, MultiCallback(15, f, item), f)
                    return
                } else {
                    return
                }
            }

            1 -> {
                // Downloads apply only to state 1 tasks that have a non-blank uniqid.
                if (item.state != 1) return
                val uniqid2 = item.uniqid
                if (uniqid2 == null || StringUtils2.isBlank(uniqid2)) {
                    ToastUtils.showShort(f.getString(R.string.key_video_replica_history_file_unavailable))
                    return
                }
                // VIP users get the success banner hidden (8 is View.GONE) and a permission
                // request whose callback carries the item. Everyone else sees the VIP tips dialog
                // instead.
                if (VipManager.isVip) {
                    (f.binding as com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.setVisibility(8)
                    PermissionHelper.request(f.requireActivity(), 3, ActionCallback(15, f, item))
                    return
                } else {
                    DialogFactory.createTipsDialog(
                        f.getString(R.string.key_download_vip_tips),
                        null, null, 0L, false, "Function", "VideoRecreation", "download", "vip_locked", 60
                    ).show(f.getChildFragmentManager(), "BasicTextToVideo_Download_NotVip")
                    return
                }
            }

            2 -> {
                // Rename needs a finished task with a non-blank taskId. The dialog opens prefilled
                // with the current title under the "name" key.
                if (item.state != 1 || StringUtils2.isBlank(item.taskId)) {
                    return
                }
                val bundle = androidx.core.os.bundleOf("name" to f.getItemTitle(item))
                val dialog = UrlBuilder.newInstance(bundle)
                dialog.confirmListener = { title ->
                    // The new title is sent for the task; on success the row shows it, on failure
                    // the list shows the failure (HistoryStateObserver kind 2).
                    val taskViewModel = f.taskViewModel
                    val taskId = item.taskId
                    taskViewModel.loading.value = true
                    taskViewModel.viewModelScope.launch(Dispatchers.IO) {
                        @Suppress("UNCHECKED_CAST")
                        val result = app.api.ApiClient.INSTANCE.sendRequest(
                            app.api.UpdateReplicateTitleContinuation(taskId, title, null) as suspend () -> Any
                        )
                        // Switching to Dispatchers.Main puts the loading and updateState writes
                        // back on the main thread. Any result that is not a Failure runs
                        // ReplicaTaskUpdateCoroutine with the new title.
                        kotlinx.coroutines.withContext(Dispatchers.Main) {
                            if (result is com.melvovan.reccloud.http.data.ApiResult.Failure) {
                                taskViewModel.loading.value = false
                                taskViewModel.updateState.value = FailureResult(result)
                            } else {
                                ReplicaTaskUpdateCoroutine(title, taskId, taskViewModel).run()
                            }
                        }
                    }
                }
                // Nothing is sent until the user confirms in the dialog shown under the "rename"
                // tag.
                dialog.show(f.getChildFragmentManager(), "rename")
                return
            }

            3 -> {
                // Deletes only this row's task by wrapping its taskId in a one-element list.
                f.deleteSelected(listOf(item.taskId))
                return
            }

            else -> {
                // Resubmission applies only to state -1 tasks with a non-blank taskId, and every
                // other case returns without effect.
                if (item.state == -1) {
                    if (StringUtils2.isBlank(item.taskId)) {
                        return
                    }
                    val taskViewModel = f.taskViewModel
                    val taskId = item.taskId

                    if (!StringUtils2.isBlank(taskId)) {
                        if (item.state == -1) {
                            // loading acts as a guard, so a second tap while a request is running
                            // returns without launching another. A null value counts as not
                            // loading.
                            if (taskViewModel.loading.getValue() != true) {
                                taskViewModel.loading.setValue(true)
                                taskViewModel.viewModelScope.launch(
                                    Dispatchers.IO,
                                    block = { subtitleTaskRequestCoroutine(taskId, taskViewModel) }
                                )
                                return
                            }
                            return
                        }
                        return
                    }
                }
                return
            }
        }
    }
}
