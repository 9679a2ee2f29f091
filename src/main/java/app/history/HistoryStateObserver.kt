/*
 * Routes five LiveData streams of a history fragment through one observer type, with `branch`
 * picking the stream: 0 the loading flag, 1 delete results, 2 update results, 3 the task list,
 * anything else the load state. Each branch casts the untyped value to the type it expects, then
 * updates the fragment's loading dialog, adapter, empty view, dialogs and refresh spinner. The
 * delete and update branches write an idle value back to the view model after handling a result,
 * so the result reaches only its no-op case if delivered again. Branches 2 and 3 share the
 * fragment's `isAdapterEmpty` flag: a `TaskIdChanged` sets it and the next list delivery consumes
 * it.
 */
package app.history

import app.purchase.CreditDialogFactory
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.zhy.http.okhttp.model.State

class HistoryStateObserver(
    val fragment: QuaveRioHistoryFragment,
    val branch: Int
) : Function1<Any?, Unit> {

    override operator fun invoke(result: Any?) {
        // Values 0 to 3 pick specific streams; any other value, negatives included, falls to the
        // load-state branch.
        when (branch) {

            // 1. isLoading
            0 -> {
                if (result as Boolean) {
                    fragment.showLoadingDialog()
                } else {
                    fragment.hideLoadingDialog()
                }
            }


            // 2. deleteState
            1 -> when (val state = result as DeleteResult) {
                is TaskIdsSuccess -> {
                    ToastUtils.show(
                        fragment.context,
                        fragment.getString(R.string.respuest_file_tips_common_yes),
                        false
                    )
                    // A successful delete leaves select mode and drops the selection;
                    // `notifyDataSetChanged` redraws all rows because selection state shows on
                    // each of them.
                    val adapter = fragment.historyAdapter
                    adapter.isSelectMode = false
                    adapter.selectedTaskIds.clear()
                    adapter.notifyDataSetChanged()

                    // Only when a dialog listener is attached are its fragment's label and
                    // select-all flag reset, so that dialog matches the now empty selection.
                    fragment.dialogListener?.let {
                        val dialogFrag = it.fragment
                        dialogFrag.binding.tvMulti.text =
                            dialogFrag.getString(R.string.home_st_all_job_title)
                        dialogFrag.setAllSelected(false)
                    }

                    fragment.setEmptyViewVisible(false)
                    fragment.loadPage(true)
                    // Resetting to `BlankTaskAdapter.INSTANCE` sends any redelivery to the no-op
                    // case, so the toast and reload run once per result.
                    fragment.taskViewModel.deleteState.value = BlankTaskAdapter.INSTANCE
                }

                is FailedState -> {
                    ToastUtils.showErrorCode(
                        fragment.activity,
                        state.error.status,
                        state.error.responseCode
                    )
                    fragment.taskViewModel.deleteState.value = BlankTaskAdapter.INSTANCE
                }

                BlankTaskAdapter.INSTANCE -> {
                    // 空操作
                }
            }

            // 3. updateState
            2 -> when (val state = result as UpdateState) {
                is FailureResult -> {
                    val failure = state.error
                    if (failure.status == 19105 || failure.responseCode == 19105) {
                        // The tag lookup keeps a second purchase dialog from stacking if the
                        // failure is delivered again while one is still shown.
                        if (fragment.childFragmentManager
                                .findFragmentByTag("QuaveRioRetryBuyDialog") == null
                        ) {
                            // When either `status` or `responseCode` is 19105, this purchase
                            // dialog replaces the error toast.
                            CreditDialogFactory.newBuyDialog(
                                null, null, null, 0L, false, "Function", "VideoRecreation", "generate",
                                "credit_insufficient", 63
                            ).also {
                                it.show(fragment.childFragmentManager, "QuaveRioRetryBuyDialog")
                            }
                        }
                    } else {
                        ToastUtils.showErrorCode(
                            fragment.activity,
                            failure.status,
                            failure.responseCode
                        )
                    }
                    fragment.taskViewModel.updateState.value = IdleState
                }

                is TaskIdChanged -> {
                    // Read by branch 3: the next list delivery clears this flag and posts
                    // `UiTaskRunnable(fragment, 3)` once.
                    fragment.isAdapterEmpty = true
                    fragment.taskViewModel.updateState.value = IdleState
                }

                IdleState -> {
                    // 空操作
                }
            }

            // 4. tasksLiveData
            3 -> {
                val newList = result as List<Nothing>
                // `selectedItems` is cleared and refilled in place, and that same list is what the
                // adapter receives and what the `NoData` branch later checks.
                fragment.selectedItems.apply {
                    clear()
                    addAll(newList)
                }
                val adapter = fragment.historyAdapter
                adapter.submitList(fragment.selectedItems)

                // The empty view shows only for an empty list once `hasLoaded` is true; a null or
                // false `hasLoaded` keeps it hidden.
                fragment.setEmptyViewVisible(
                    newList.isEmpty() && (fragment.taskViewModel.hasLoaded.value == true)
                )

                if (fragment.isAdapterEmpty) {
                    fragment.isAdapterEmpty = false
                    (fragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.post(UiTaskRunnable(fragment, 3))
                }
            }


            // 5. loadState
            else -> {
                val loadState = result as State
                // Whatever the state, `Error` included, the swipe-refresh spinner is stopped after
                // this `when`.
                when (loadState) {
                    is State.Success -> {
                        val adapter = fragment.historyAdapter
                        // `Success` removes the adapter's bottom space and `NoData` adds it; both
                        // redraw the whole list.
                        adapter.hasBottomSpace = false
                        adapter.notifyDataSetChanged()
                    }

                    is State.NoData -> {
                        val adapter = fragment.historyAdapter
                        adapter.hasBottomSpace = true
                        adapter.notifyDataSetChanged()

                        // On `NoData` the empty view follows `selectedItems`, the list last
                        // delivered by branch 3.
                        fragment.setEmptyViewVisible(fragment.selectedItems.isEmpty())
                    }

                    is State.Error -> {
                        // 空操作
                    }
                }
                (fragment.binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.isRefreshing = false
            }
        }
    }
}
