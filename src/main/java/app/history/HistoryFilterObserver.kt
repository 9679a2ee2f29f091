/*
 * Updates the history screen's tab labels and search state from observed values, with one
 * behaviour for each type code given at construction. The count types store a result count in a
 * fragment field and write "title(count)" into one selector label. They then call
 * checkBatchSearchCompletion with whether that tab's keyword is non-empty. Type 8 reacts to a
 * sign-in change: it reloads every tab with an empty keyword, or it empties every tab's list and
 * selection. Types 9 and 10 forward select-all and scroll requests.
 */
package app.history

import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentHistoryBinding
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import app.common.LoginManager
import youtube.summary.YoutubeHistoryViewModel

/**
 * The type code picks the branch in invoke. Each branch casts p1 to its own expected type, so a
 * value of another kind throws ClassCastException.
 */
class HistoryFilterObserver(private val fragment: HistoryFragment2, private val type: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                // For example, a count of 7 sets subtitleResultCount to 7 and shows the
                // key_video_replica_title string followed by "(7)" on tvQuaveRioSelector.
                val count = p1 as Int
                fragment.subtitleResultCount = count
                (fragment.binding as FragmentHistoryBinding).tvQuaveRioSelector.text = (fragment.getString(R.string.key_video_replica_title) + "(" + count + ")")
                val videoTaskViewModel = fragment.videoTaskViewModel
                // The flag passed on is true only when that tab's view model holds a non-empty
                // keyword; an empty keyword gives false.
                val hasKeyword = videoTaskViewModel.keyword.length > 0
                fragment.checkBatchSearchCompletion(hasKeyword)
            }

            1 -> {
                val count = p1 as Int
                fragment.quaveRioResultCount = count
                (fragment.binding as FragmentHistoryBinding).tvYoutubeSelector.text = (fragment.getString(R.string.key_youtube_summary) + "(" + count + ")")
                val speechViewModel = fragment.speechViewModel
                // This follows the same pattern as type 0, but the flag comes from the speech view
                // model's searchText.
                fragment.checkBatchSearchCompletion(speechViewModel.searchText.length > 0)
            }

            2 -> {
                val count = p1 as Int
                fragment.vtResultCount = count
                (fragment.binding as FragmentHistoryBinding).tvRealtimeSelector.text = (fragment.getString(R.string.key_realtime_stt) + "(" + count + ")")
                // taskViewModel is cast to HistoryViewModel to read its keyword, so any other type
                // there would throw.
                val taskViewModel = fragment.taskViewModel as HistoryViewModel
                fragment.checkBatchSearchCompletion(taskViewModel.keyword.length > 0)
            }

            3 -> {
                val count = p1 as Int
                fragment.textSpeechResultCount = count
                (fragment.binding as FragmentHistoryBinding).tvSTSelector.text = (fragment.getString(R.string.main_history_type1) + "(" + count + ")")
                val searchViewModel = fragment.searchViewModel
                fragment.checkBatchSearchCompletion(searchViewModel.keyword.length > 0)
            }

            4 -> {
                // Type 4 receives the whole SearchViewModel rather than a count, and it reads
                // resultCount from it.
                val value = p1 as SearchViewModel
                fragment.videoResultCount = value.resultCount
                (fragment.binding as FragmentHistoryBinding).tvTextSpeechMulSelector.text = (fragment.getString(R.string.ts_mul_edit_history_title) + "(" + fragment.videoResultCount + ")")
                val taskViewModel = fragment.taskViewModel as HistoryViewModel
                fragment.checkBatchSearchCompletion(taskViewModel.keyword.length > 0)
            }

            5 -> {
                val state = p1 as VTHistoryListState
                // The shown count adds local and remote items; for example, 3 local plus 12 remote
                // shows "(15)".
                fragment.subtitleRemoverResultCount = state.localCount + state.remoteTotalCount
                (fragment.binding as FragmentHistoryBinding).tvVtSelector.text = (fragment.getString(R.string.vtran_title) + "(" + fragment.subtitleRemoverResultCount + ")")
                val searchViewModel = fragment.searchViewModel
                fragment.checkBatchSearchCompletion(searchViewModel.keyword.length > 0)
            }

            6 -> {
                val state = p1 as SubtitlesHistoryListState
                fragment.youtubeResultCount = state.localCount + state.remoteTotalCount
                (fragment.binding as FragmentHistoryBinding).tvSubtitlesSelector.text = (fragment.getString(R.string.vs_history_list) + "(" + fragment.youtubeResultCount + ")")
                val searchViewModel = fragment.searchViewModel
                fragment.checkBatchSearchCompletion(searchViewModel.keyword.length > 0)
            }

            7 -> {
                val state = p1 as SubtitleRemoveHistoryListState
                // Unlike types 5 and 6, only totalCount is used here, with no local part added.
                fragment.realtimeResultCount = state.totalCount
                (fragment.binding as FragmentHistoryBinding).tvSubtitleRemover.text = (fragment.getString(R.string.key_video_subtitle_remove) + "(" + fragment.realtimeResultCount + ")")
                val vtViewModel = fragment.vtViewModel
                // The search flag here is read through vtViewModel.getSearchText().
                fragment.checkBatchSearchCompletion(vtViewModel.getSearchText().length > 0)
            }

            8 -> {
                // The branch is chosen by LoginManager.isLoggedIn() rather than by the posted
                // value, which may be null.
                val userInfo = p1 as UserInfo?
                val loggedIn = LoginManager.isLoggedIn()
                // The child fragments and view models are read up front, so both branches below
                // act on the same instances.
                val subtitleFragment = fragment.subtitleFragment
                val overseas = fragment.isOverseas
                val vtFragment = fragment.vtFragment
                val realtimeFragment = fragment.realtimeFragment
                val youtubeFragment = fragment.youtubeFragment
                val textSpeechFragment = fragment.textSpeechFragment
                val videoTaskViewModel = fragment.videoTaskViewModel
                val batchViewModel = fragment.batchViewModel
                val videoTaskHistoryFragment = fragment.videoTaskHistoryFragment
                if (loggedIn) {
                    // The keyword is cleared first because every reload below reads
                    // fragment.searchKeyword, so each tab refreshes its full, unfiltered list for
                    // the new user.
                    fragment.searchKeyword = ""
                    videoTaskHistoryFragment.search("")
                    // The batch tab is reloaded only when ListIndexHolder.statusPause is zero or
                    // more. statusResume gates the video-task tab the same way just below.
                    if (ListIndexHolder.statusPause >= 0) {
                        batchViewModel.searchText = fragment.searchKeyword
                        batchViewModel.loadData(true)
                    }
                    if (ListIndexHolder.statusResume >= 0) {
                        videoTaskViewModel.keyword = fragment.searchKeyword
                        videoTaskViewModel.reloadWithMode(2)
                    }
                    textSpeechFragment.search(fragment.searchKeyword)
                    youtubeFragment.applySearch(fragment.searchKeyword)
                    realtimeFragment.search(fragment.searchKeyword)
                    vtFragment.onSearchTextChanged(fragment.searchKeyword)
                    // The subtitle tab is searched only when isOverseas is set, which matches the
                    // clearing step in the signed-out branch.
                    if (overseas) {
                        subtitleFragment.search(fragment.searchKeyword)
                    }
                    val taskViewModel = fragment.taskViewModel
                    taskViewModel.keyword = fragment.searchKeyword
                    // fetchHistory is called after the keyword is assigned, so it reads the empty
                    // keyword.
                    taskViewModel.fetchHistory(true, false)
                } else {
                    // When signed out, each tab's backing list is emptied and its adapter is told.
                    // Footer, edit or select mode and selection are reset too. Each adapter may
                    // still be null, hence the separate null checks.
                    val items = videoTaskHistoryFragment.items
                    items.clear()
                    val adapter = videoTaskHistoryFragment.adapter
                    adapter?.setItems(items)
                    val adapter2 = videoTaskHistoryFragment.adapter
                    if (adapter2 != null) {
                        adapter2.selectMode = false
                    }
                    val adapter3 = videoTaskHistoryFragment.adapter
                    if (adapter3 != null) {
                        adapter3.clearSelection()
                    }
                    // The video-task fragment's own history view model is cleared as well as its
                    // item list.
                    videoTaskHistoryFragment.historyViewModel.clear()
                    if (ListIndexHolder.statusPause >= 0) {
                        val textVideoViewModel = batchViewModel
                        textVideoViewModel.selectedIds.clear()
                        // postValue is used rather than setValue so the empty list can be
                        // delivered from any thread; observers receive it on the main thread.
                        textVideoViewModel.listData.postValue(ArrayList())
                        Log.d(textVideoViewModel.tag, "clean listSize :0")
                    }
                    if (ListIndexHolder.statusResume >= 0) {
                        videoTaskViewModel.clearAll()
                    }
                    // taskViewModel's items are emptied by posting a new empty list, not by
                    // clearing the current one.
                    fragment.taskViewModel.itemsLiveData.postValue(ArrayList())
                    val textSpeechItems = textSpeechFragment.items
                    textSpeechItems.clear()
                    val textSpeechAdapter = textSpeechFragment.adapter
                    textSpeechAdapter?.setItems(textSpeechItems)

                    val textSpeechAdapter2 = textSpeechFragment.adapter
                    if (textSpeechAdapter2 != null) {
                        textSpeechAdapter2.editMode = false
                    }

                    val textSpeechAdapter3 = textSpeechFragment.adapter
                    if (textSpeechAdapter3 != null) {
                        textSpeechAdapter3.clearSelection()
                    }

                    youtubeFragment.items.clear()
                    val youtubeAdapter = youtubeFragment.adapter
                    if (youtubeAdapter != null) {
                        youtubeAdapter.notifyDataSetChanged()
                    }
                    val youtubeAdapter2 = youtubeFragment.adapter
                    if (youtubeAdapter2 != null) {
                        youtubeAdapter2.setFooterEnabled(false)
                    }
                    val youtubeAdapter3 = youtubeFragment.adapter
                    if (youtubeAdapter3 != null) {
                        youtubeAdapter3.editMode = false
                    }
                    val youtubeAdapter4 = youtubeFragment.adapter
                    if (youtubeAdapter4 != null) {
                        youtubeAdapter4.clearSelection()
                    }
                    realtimeFragment.histories.clear()
                    val realtimeAdapter = realtimeFragment.historyAdapter
                    if (realtimeAdapter != null) {
                        realtimeAdapter.notifyDataSetChanged()
                    }
                    val realtimeAdapter2 = realtimeFragment.historyAdapter
                    if (realtimeAdapter2 != null) {
                        realtimeAdapter2.setFooterEnabled(false)
                    }
                    val realtimeAdapter3 = realtimeFragment.historyAdapter
                    if (realtimeAdapter3 != null) {
                        realtimeAdapter3.editMode = false
                    }
                    val realtimeAdapter4 = realtimeFragment.historyAdapter
                    if (realtimeAdapter4 != null) {
                        realtimeAdapter4.clearSelection()
                    }
                    vtFragment.taskItems.clear()

                    val vtAdapter = vtFragment.adapter
                    if (vtAdapter != null) {
                        vtAdapter.notifyDataSetChanged()
                    }
                    val vtAdapter2 = vtFragment.adapter
                    if (vtAdapter2 != null) {
                        vtAdapter2.setFooterEnabled(false)
                    }
                    val vtAdapter3 = vtFragment.adapter
                    if (vtAdapter3 != null) {
                        vtAdapter3.resetSelection()
                    }
                    // The subtitle tab is touched only when overseas, just as in the signed-in
                    // branch.
                    if (overseas) {
                        subtitleFragment.items.clear()
                        val subtitleAdapter = subtitleFragment.adapter
                        if (subtitleAdapter != null) {
                            subtitleAdapter.notifyDataSetChanged()
                        }
                        val subtitleAdapter2 = subtitleFragment.adapter
                        if (subtitleAdapter2 != null) {
                            subtitleAdapter2.setFooterEnabled(false)
                        }
                        val subtitleAdapter3 = subtitleFragment.adapter
                        if (subtitleAdapter3 != null) {
                            subtitleAdapter3.setSelectMode(false)
                        }
                        val subtitleAdapter4 = subtitleFragment.adapter
                        if (subtitleAdapter4 != null) {
                            subtitleAdapter4.clearSelection()
                        }
                    }
                    // The pending-search flag is dropped together with the lists.
                    fragment.searchPending = false
                    // getString needs an attached fragment, so the combined-tab label is reset
                    // only while the fragment is added.
                    if (fragment.isAdded) {
                        (fragment.binding as FragmentHistoryBinding).tvMulti.text = (fragment.getString(R.string.home_st_all_job_title))
                    }
                }
            }

            9 -> {
                val switch = p1 as Boolean
                // Type 9 passes the boolean straight to setAllSelected.
                fragment.setAllSelected(switch)
            }

            10 -> {
                val pos = p1 as Int?
                fragment.scrollToPendingPosition()
            }

            else -> {
                // Every type code above 10 lands here. The count is applied to tvVideoSelector
                // only while statusPause is zero or more, and is ignored otherwise. On that path a
                // null count throws at the !!.
                val count = p1 as Int?
                if (ListIndexHolder.statusPause >= 0) {
                    fragment.multiResultCount = count!!
                    (fragment.binding as FragmentHistoryBinding).tvVideoSelector.text = (fragment.getString(R.string.main_history_typw2) + "(" + count + ")")
                    val vtViewModel = fragment.batchViewModel
                    fragment.checkBatchSearchCompletion(vtViewModel.searchText.length > 0)
                }
            }
        }
        // Unit is returned to satisfy the Any return type of the function interface.
        return Unit
    }
}
