/*
 * Hosts the history list. It builds YoutubeHistoryAdapter over its own items list and mirrors the
 * activity-scoped YoutubeHistoryViewModel, whose historyList observer replaces items wholesale.
 * initData loads the first page and starts a Timer that runs DispatchTask every 5000 ms. The timer
 * is stored on the view model, so the null check creates it at most once per view model, and
 * onCleared cancels it. Pull-to-refresh and search both go back through loadPage, and search also
 * clears the batch selection. Select mode starts from the shared expanded flag and ends whenever
 * deleteCount changes while nothing is selected.
 */
package youtube.summary

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.common.RecCloudUtils
import ui.main.UpdateLogViewModel
import cf.ResponseParserHandler as TranItemCheckCallback
import app.dialog.TaskStatusDialog
import app.dialog2.CancellableProcessDialog
import app.dialog2.DelAiDialog
import app.history.HistorySearchBar
import app.observers.DispatchTask
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.databinding.FragmentYoutubeHistoryBinding
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import java.util.Timer
import app.common.AdapterOptions

class YoutubeHistoryFragment : BaseLazyFragment<ViewBinding>() {
    var searchBar: HistorySearchBar? = null
    var adapter: YoutubeHistoryAdapter? = null
    val historyViewModel: YoutubeHistoryViewModel by activityViewModels()
    private val sharedViewModel: UpdateLogViewModel by activityViewModels()
    /**
     * The adapter holds this same list, so it is refilled in place rather than reassigned.
     */
    val items: ArrayList<YoutubeSummaryInfo> = arrayListOf()
    var dialogShowing = false
    private var emptyView: View? = null
    private val processDialog = CancellableProcessDialog()
    override fun initBinding(): ViewBinding {
        return FragmentYoutubeHistoryBinding.inflate(
            layoutInflater
        )
    }

    override fun initView() {
        super.initView()
        // selectedItems is set here, before any bind, because convert dereferences it with !!.
        adapter = YoutubeHistoryAdapter(R.layout.item_youtube_summary_history, items).apply {
            selectedItems = arrayListOf()
        }

        // This no-op listener is replaced in setupAdapterListeners.
        adapter!!.setOnItemClickListener { _, _, _ -> }

        val reYoutubeHistory = (binding as FragmentYoutubeHistoryBinding).reYoutubeHistory
        reYoutubeHistory.layoutManager = LinearLayoutManager(requireActivity())
        reYoutubeHistory.adapter = adapter
        // With no animator, the frequent full notifyDataSetChanged calls redraw rows without
        // change animations.
        reYoutubeHistory.itemAnimator = null

        setupSearchBar()
        setupEmptyView()
        setupAdapterListeners()
        // pull-to-refresh
        (binding as FragmentYoutubeHistoryBinding).chatSwipeRefreshLayout.setOnRefreshListener { historyViewModel.loadPage(false) }
    }

    /**
     * Installs AdapterOptions(0) as the load-more footer view when the adapter has a load-more
     * module.
     */
    private fun setupSearchBar() {
        val options =
            AdapterOptions(0)
        adapter?.loadMoreModule?.loadMoreView = options
    }

    private fun setupEmptyView() {
        emptyView = layoutInflater.inflate(R.layout.item_video_empty, null)
        // A null expanded value counts as false. When it is true, the list opens in select mode.
        val isExpanded = sharedViewModel.expanded.value ?: false
        if (isExpanded && adapter != null) {
            adapter!!.isSelectMode = true
            adapter!!.notifyDataSetChanged()
        }
        // The empty view is set as the adapter's empty view, so it shows only when the list is empty.
        adapter?.setEmptyView(emptyView!!)
    }

    private fun setupAdapterListeners() {
        // One HistoryClickListener of kind 0 handles both row and child taps. Long presses return
        // false, so they are not consumed.
        adapter?.setOnItemClickListener(HistoryClickListener(this, 0))
        adapter?.setOnItemChildClickListener(HistoryClickListener(this, 0))
        adapter?.setOnItemLongClickListener { _, _, _ -> false }
        Log.d(TAG, "setupAdapterListeners: delStatus")
        // LiveData delivers the current value when observation starts, so this block also runs
        // once with the initial -1.
        historyViewModel.deleteCount.observe(viewLifecycleOwner) {
            if (adapter?.selectedItems.isNullOrEmpty()) {
                adapter?.isSelectMode = false
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The list is cleared first, so the adapter always shows exactly the latest published
        // list.
        historyViewModel.historyList.observe(viewLifecycleOwner) { list ->
            items.clear()
            items.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        // A failed delete's message, the end of each page load (footer and refresh spinner) and a
        // finished delete (deleteCount 1) go to HistoryObserver kinds 1, 2 and 3.
        historyViewModel.listData.observe(viewLifecycleOwner) { HistoryObserver(this, 1).invoke(it) }
        historyViewModel.errorState.observe(viewLifecycleOwner) { HistoryObserver(this, 2).invoke(it) }
        historyViewModel.deleteStatus.observe(viewLifecycleOwner) {
        }
        historyViewModel.deleteCount.observe(viewLifecycleOwner) { HistoryObserver(this, 3).invoke(it) }
    }

    public override fun initData() {
        super.initData()
        TaskStatusDialog(requireContext(), 0)
        // reset true sets page back to 1 and clears selectedIds before the query.
        historyViewModel.loadPage(true)
        val viewModel: YoutubeHistoryViewModel = historyViewModel
        // A zero delay runs the first DispatchTask at once and then every 5 s. A later initData
        // reuses the existing timer.
        if (viewModel.pollTimer == null) {
            viewModel.pollTimer = Timer()
            viewModel.pollTimer!!.schedule(
                DispatchTask(viewModel, 9),
                0,
                5000
            )
        }
    }

    /**
     * Shows the dialog from newFragmentWithArgs with an empty "tips" argument, and passes the
     * user's choice to TranItemCheckCallback with item and kind 12. The cast throws if the dialog
     * is not a DelAiDialog.
     */
    fun showTipsDialog(item: YoutubeSummaryInfo?) {
        dialogShowing = false
        val frag: BaseFragmentDialog<*> = RecCloudUtils.newFragmentWithArgs(Bundle().apply { putString("tips", "") })
        frag.show(childFragmentManager, "")
        (frag as DelAiDialog).setDialogChoiceCallback(
            TranItemCheckCallback(frag, item, 12, this)
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun search(searchText: String) {
        // Returns early when detached, because reading the activity-scoped view model then would
        // throw.
        if (!isAdded) {
            return
        }
        historyViewModel.searchText = searchText
        historyViewModel.loadPage(true)
        // This check runs before the clear below, so the search bar is told to leave select mode
        // only when something was actually selected.
        if (adapter != null && !adapter!!.selectedItems.isNullOrEmpty()) {
            if (searchBar != null) {
                searchBar!!.host.setSelectMode(false)
            }
        }
        if (adapter != null) {
            adapter!!.selectedItems!!.clear()
            adapter!!.notifyDataSetChanged()
        }
    }
}
