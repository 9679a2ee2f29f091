// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of app.history.RealtimeSttCallback.invoke moved here verbatim. The tree builds
// RealtimeSttCallback with kinds 1 (ActionLambda kind 0: a task's detail loaded for its export) and 3
// (the else branch, back in the class: RealtimeSttFragment's batch-delete result); kinds 0 (the
// history list) and 2 (the list state) are built by no file, and they name members
// RealtimeSttFragment and its adapter do not have.
// Imports removed with these branches:
//   import android.util.Log
//   import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
package app.history

// --- kind 0 (ID_HISTORY_LIST) ---
            ID_HISTORY_LIST -> {
                // Unchecked cast; a value that is not a list of ItemRealTimeSTT throws here.
                val data = p1 as List<ItemRealTimeSTT>
                // The list is refilled in place, so an adapter already holding historyData sees
                // the new rows.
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
                // A value that is not a State throws here.
                val listState = p1 as State
                // noData turns on the footer and success turns it off, while an error leaves it
                // unchanged; loading and refreshing end in every case.
                val isNoData = listState is State.NoData
                when {
                    isNoData -> {
                        // Debug log only.
                        Log.d("TAG", "no data 3")
                        fragment.adapter?.setFooterEnabled(true)
                    }
                    listState is State.Success -> {
                        fragment.adapter?.setFooterEnabled(false)
                    }
                    // An error leaves the footer as it was.
                    listState is State.Error -> { }
                }
                // Ends load-more and the refresh spinner for every state, including an error.
                fragment.adapter?.finishLoading()
                fragment.binding.chatSwipeRefreshLayout.isRefreshing = false
            }
