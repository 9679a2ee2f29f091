// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of app.history.RealtimeSttCallback.invoke moved here verbatim. The tree builds
// RealtimeSttCallback with kind 1 only (ActionLambda kind 0: a task's detail loaded for its export);
// kinds 0 (the history list), 2 (the list state) and the else branch (the batch-delete result) are
// built by no file, and they name members RealtimeSttFragment and its adapter do not have.
// Imports removed with these branches:
//   import android.util.Log
//   import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
package app.history

// --- kind 0 (ID_HISTORY_LIST) ---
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
// --- kind 2 (ID_LIST_STATE) ---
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
// --- else ---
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
