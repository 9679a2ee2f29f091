/*
 * Turns observed values from a history screen into UI reactions, picking the reaction by the id
 * fixed at construction. With the search-data id, a State result closes the loading dialog and
 * then shows a network error toast or logs an analytics event and opens the export dialog. Any id
 * outside the three named ones treats the value as a batch delete outcome: it reports the result,
 * drops deleted rows from the fragment's history list and, while searching, resets the search
 * fragment's select-all state.
 */
package app.history

import android.util.Log
import app.analytics.Analytics
import app.export.SttResultExportDialog
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State

/**
 * Observer callbacks of [RealtimeSttFragment], selected by [callbackId].
 */
class RealtimeSttCallback(
    private val fragment: RealtimeSttFragment,
    private val callbackId: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (callbackId) {
            ID_HISTORY_LIST -> {} // constructed by no file; the original branch is in RealtimeSttCallbackUnusedKinds.kt
            ID_SEARCH_DATA -> {
                // The cast throws ClassCastException if this id is ever paired with a value that
                // is not a State.
                val state = p1 as State
                // The dialog is hidden before branching, so it closes on error, success and every
                // other state alike.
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
            ID_LIST_STATE -> {} // constructed by no file; the original branch is in RealtimeSttCallbackUnusedKinds.kt
            else -> {
                val resultData = p1 as BatchDeleteOutcome?
                if (resultData != null) {
                    Log.d(fragment.TAG, "multiDel: 批量删除结果回调")
                    if (resultData.isSuccess) {
                        // The toast appears only when nothing failed; with a partial failure no
                        // message is shown here, yet the succeeded rows are still removed below.
                        if (resultData.failedCount <= 0) {
                            ToastUtils.showOnMainThread(
                                fragment.context,
                                fragment.getString(R.string.respuest_file_tips_common_yes),
                                false
                            )
                        }
                        // A set gives constant-time lookups in the loop below and collapses
                        // duplicate ids.
                        val successIds = resultData.successIds.toSet()
                        if (successIds.isNotEmpty()) {
                            // Removing through the iterator drops rows while walking the list,
                            // where removing from a standard JDK list inside a for-each would
                            // throw ConcurrentModificationException.
                            val iterator = fragment.historyData.iterator()
                            while (iterator.hasNext()) {
                                val model = iterator.next()
                                if (successIds.contains(model.task_id)) {
                                    iterator.remove()
                                }
                            }
                            // One full refresh after all removals, skipped when no id succeeded.
                            fragment.adapter?.notifyDataSetChanged()
                        }
                        if (fragment.isSearching) {
                            fragment.searchCallback?.fragment?.apply {
                                binding.tvMulti.text = getString(R.string.home_st_all_job_title)
                                setAllSelected(false)
                            }
                        }
                    } else {
                        // A missing status or code is passed on as -1.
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
