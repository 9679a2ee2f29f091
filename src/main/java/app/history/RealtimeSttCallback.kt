package app.history

import android.util.Log
import app.analytics.Analytics
import app.export.SttResultExportDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.zhy.http.okhttp.model.State

/**
 * Observer callbacks of [RealtimeSttFragment], selected by [callbackId].
 */
class RealtimeSttCallback(
    private val fragment: RealtimeSttFragment,
    private val callbackId: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // callbackId chooses which observer this instance acts as. Any other id is treated as the
        // batch-delete result.
        when (callbackId) {
            ID_HISTORY_LIST -> {
                val data = p1 as List<ItemRealTimeSTT>
                fragment.historyData.clear()
                fragment.historyData.addAll(data)
                // In search mode the adapter receives the list itself; otherwise the adapter
                // already holds historyData and only needs to be notified.
                if (fragment.viewModel.isSearchMode) {
                    fragment.adapter?.setItems(fragment.historyData)
                } else {
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
            ID_SEARCH_DATA -> {
                val state = p1 as State
                fragment.hideLoadingDialog()
                when (state) {
                    is State.Error -> {
                        ToastUtils.showOnMainThread(
                            fragment.context,
                            fragment.getString(R.string.toast_network_erro),
                            false
                        )
                    }
                    is State.Success -> {
                        val params = HashMap<String, String>()
                        params["source"] = "history"
                        Analytics.trackEvent("Expose_ExportFile_Realtime", params)
                        val exportFileDialog = SttResultExportDialog()
                        exportFileDialog.show(fragment.childFragmentManager, "export")
                    }
                    else -> { }
                }
            }
            ID_LIST_STATE -> {
                val listState = p1 as State
                // noData turns on the footer and success turns it off, while an error leaves it
                // unchanged; loading and refreshing end in every case.
                val isNoData = listState is State.NoData
                when {
                    isNoData -> {
                        Log.d("TAG", "no data 3")
                        fragment.adapter?.setFooterEnabled(true)
                    }
                    listState is State.Success -> {
                        fragment.adapter?.setFooterEnabled(false)
                    }
                    listState is State.Error -> { }
                }
                fragment.adapter?.finishLoading()
                fragment.binding.chatSwipeRefreshLayout.isRefreshing = false
            }
            else -> {
                // A null result is ignored.
                val resultData = p1 as BatchDeleteOutcome?
                if (resultData != null) {
                    Log.d(fragment.TAG, "multiDel: 批量删除结果回调")
                    if (resultData.isSuccess) {
                        // The common toast appears only when nothing failed, but deleted rows are
                        // removed even on partial success.
                        if (resultData.failedCount <= 0) {
                            ToastUtils.showOnMainThread(
                                fragment.context,
                                fragment.getString(R.string.respuest_file_tips_common_yes),
                                false
                            )
                        }
                        val successIds = resultData.successIds.toSet()
                        if (successIds.isNotEmpty()) {
                            // An iterator is used so rows can be removed while the list is being
                            // walked.
                            val iterator = fragment.historyData.iterator()
                            while (iterator.hasNext()) {
                                val model = iterator.next()
                                if (successIds.contains(model.task_id)) {
                                    iterator.remove()
                                }
                            }
                            fragment.adapter?.notifyDataSetChanged()
                        }
                        val currentSelected = fragment.viewModel.selectedCount.value ?: 0
                        // The count is clamped at 0, because the deleted ids may outnumber the
                        // selected count. For example, 2 selected minus 3 deleted gives 0.
                        val newCount = currentSelected - successIds.size
                        fragment.viewModel.selectedCount.postValue(if (newCount < 0) 0 else newCount)
                        // During a search, multi-select is also exited on the host history
                        // fragment.
                        if (fragment.isSearching) {
                            fragment.searchCallback?.fragment?.apply {
                                binding.tvMulti.text = getString(R.string.home_st_all_job_title)
                                setAllSelected(false)
                            }
                        }
                    } else {
                        // Missing error codes are passed on as -1.
                        ToastUtils.showErrorCode(
                            fragment.activity,
                            resultData.errorStatus ?: -1,
                            resultData.errorCode ?: -1
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val ID_HISTORY_LIST = 0
        private const val ID_SEARCH_DATA = 1
        private const val ID_LIST_STATE = 2

    }
}
