package app.history

import app.adapter.SttHistoryAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.databinding.FragmentRealtimeSttBinding
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import app.common.RecCloudUtils
import app.dialog2.ProcessDialog
import app.dialog.DialogChoiceCallback
import app.callbacks.KeypointsViewModel
import ui.main.UpdateLogViewModel
import app.common.AdapterOptions
import java.text.SimpleDateFormat

/**
 * Lists live real-time transcription history, with a select mode for multi-delete and a search
 * mode driven by the parent HistoryFragment.
 */
class RealtimeSttFragment : BaseLazyFragment<ViewBinding>() {

    var emptyView: View? = null

    var searchCallback: HistoryHolder? = null
    /**
     * Activity-scoped, so the list and its paging state outlive this fragment and are shared with
     * siblings in the same activity.
     */
    val viewModel: RealTimeSttHistoryViewModel by activityViewModels()
    val taskViewModel: KeypointsViewModel by activityViewModels()

    /** Shown while a task's detail loads for its export (ActionLambda kind 0). */
    val processDialog = ProcessDialog()

    /** Closes the progress of a task's detail load (RealtimeSttCallback kind 1). */
    fun hideLoadingDialog() {
        if (processDialog.isAdded) processDialog.dismissAllowingStateLoss()
    }

    /** 控制是否处于检索模式 */
    var isSearching = false
    var adapter: SttHistoryAdapter? = null
    /**
     * Backing list handed to the adapter; new data arrives through updateData from the
     * itemsLiveData observer.
     */
    val historyData = mutableListOf<ItemRealTimeSTT>()
    private val speechViewModel: UpdateLogViewModel by activityViewModels()
    override fun initBinding(): ViewBinding =
        FragmentRealtimeSttBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // initData = true with isRefresh = false loads the first page without driving the
        // swipe-refresh indicator.
        viewModel.fetchHistory(true, false)
    }

    override fun initView() {
        super.initView()
        Log.d(TAG, "initView")

        adapter = SttHistoryAdapter(R.layout.item_realtime_stt_history, historyData).apply {
            selectedItems = ArrayList()
            selectedPosition = RecyclerView.NO_POSITION
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        }

        // Next-page loads use initData = false so the view model appends to the list instead of
        // replacing it.
        adapter?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.fetchHistory(false, false)
            }
        }, (binding as FragmentRealtimeSttBinding).reHistory)

        (binding as FragmentRealtimeSttBinding).reHistory.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            // Inside apply this assigns the RecyclerView's own adapter property to itself; the
            // list is attached by reHistory.adapter = adapter further down.
            adapter = adapter
            // With no item animator, the notifyItemChanged calls for checkbox toggles redraw
            // without a change animation.
            itemAnimator = null
        }

        adapter?.adapterOptions = AdapterOptions(0)
        emptyView = layoutInflater.inflate(R.layout.item_video_empty, null)
        adapter?.setEmptyView(emptyView!!)
        // Enters select mode right away when the shared state is already true, so a recreated view
        // keeps the parent's editing mode.
        if (speechViewModel.expanded.value == true) {
            adapter?.selectMode = true
            adapter?.notifyDataSetChanged()
        }
        (binding as FragmentRealtimeSttBinding).apply {
            chatSwipeRefreshLayout.setColorSchemeResources(
                R.color.white,
                R.color.white,
                R.color.white,
            )
            chatSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(requireActivity(), R.color.black_mine)
            )
            reHistory.adapter = adapter

            // A tap toggles the row in select mode; otherwise a finished row plays and a failed
            // one shows its error. The row's "more" icon opens its menu (delete, download, rename).
            val listener = SpeechTextListListener(this@RealtimeSttFragment)
            adapter?.setOnItemClickListener(listener)
            adapter?.setOnItemChildClickListener { _, view, position ->
                val sttAdapter = adapter ?: return@setOnItemChildClickListener

                when (view.id) {
                    R.id.iv_more -> listener.onItemChildClick(position, view)

                    R.id.v_checkbox -> {
                        val speechText = sttAdapter.getItem(position) as ItemRealTimeSTT

                        // Checkbox taps only change the selection while select mode is on.
                        if (sttAdapter.selectMode) {
                            // 直接根据视图的选中状态来更新
                            val checkBox = view.findViewById<ImageView>(R.id.v_checkbox)
                            // The new state comes from the view, not from speechText.isSelected,
                            // so the two stay equal only while every toggle goes through this
                            // path.
                            val isSelected = !checkBox.isSelected // 直接切换选中状态

                            // 更新视图的选中状态
                            checkBox.isSelected = isSelected

                            // 根据选中状态更新 selectedItems 列表
                            if (isSelected) {
                                sttAdapter.selectedItems?.add(speechText)
                            } else {
                                sttAdapter.selectedItems?.remove(speechText)
                            }

                            // 确保 adapter 的 selectedPosition 同步
                            sttAdapter.selectedPosition = position
                            // The history host shows the multi-select bar while something is selected.
                            searchCallback?.setDeleteEnabled(sttAdapter.selectedItems.isNotEmpty())
                            // 通知 adapter 数据已更改
                            sttAdapter.notifyItemChanged(position)
                        }
                    }

                    R.id.v_delete -> {
                        // An empty list passed to showDeleteDialog would mean "delete the current
                        // selection", so only a non-null item is passed.
                        val item = sttAdapter.getItem(position) as ItemRealTimeSTT?
                        if (item != null) {
                            showDeleteDialog(mutableListOf(item))
                        }
                    }
                }
            }
            chatSwipeRefreshLayout.setOnRefreshListener {
                viewModel.fetchHistory(true, false)
            }
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()

        // 列表数据
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            kotlin.runCatching {
                adapter?.setList(items ?: emptyList())
            }.onFailure {
                Log.e(TAG, it.message, it)
            }
        }
        viewModel.refreshErrorLiveData.observe(viewLifecycleOwner) {
            (binding as FragmentRealtimeSttBinding).chatSwipeRefreshLayout.isRefreshing = false
        }
        // A delete's result drops the deleted rows (RealtimeSttCallback's batch-delete kind).
        viewModel.deleteResultLiveData.observe(viewLifecycleOwner) { RealtimeSttCallback(this, 3).invoke(it) }
        // The totals (totalCountLiveData) are observed by the history host (HistoryFragment2)
        // itself on the same activity-scoped view model.
    }

    /**
     * An empty list stands for "delete everything selected"; the selection is copied when the
     * dialog opens, so later selection changes do not affect it.
     */
    fun showDeleteDialog(list: MutableList<ItemRealTimeSTT>) {
        var dlist = list
        if (list.isEmpty()) {
            dlist = adapter?.selectedItems?.toMutableList() ?: mutableListOf()

        }
        RecCloudUtils.newFragmentWithArgs(androidx.core.os.bundleOf("tips" to getString(R.string.home_ts_mul_del_list_tips))).apply {
            show(this@RealtimeSttFragment.childFragmentManager, "")
            setDialogChoiceCallback(object : DialogChoiceCallback {
                // The dialog reports its confirm through onChoice (the "also delete" tick); the
                // records are deleted on any confirm.
                override fun onChoice(choice: Any?) {
                    viewModel.deleteRealTimeSTT(dlist)
                }
            })
        }

    }


    /**

     * 检索列表
     *
     * @param searchText
     */
    fun search(searchText: String) {
        // Skipped when not attached, because activityViewModels and the adapter need the host
        // activity.
        if (isAdded) {
            viewModel.let {
                it.search(searchText)
            }
            /**
             * 取消全选
             */
            val selectedCount = adapter?.selectedItems?.size ?: 0
            // Clears the parent's select-all state only when something was selected, so an empty
            // selection does not trigger that callback.
            if (selectedCount > 0) {
                searchCallback?.setBatchMode(false)
            }
            adapter?.selectedItems?.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    /** Reloads the first page, keeping the current search word; used when the account changes. */
    fun refreshHistory() {
        if (isAdded) viewModel.fetchHistory(true, false)
    }

    /** Leaves search mode and reloads the whole list from page 1; used when this tab is picked. */
    fun reloadHistory() {
        if (isAdded) {
            isSearching = false
            viewModel.search("")
        }
    }

    override fun onPause() {
        super.onPause()
        // Polling is paused while the fragment is in the background; note the flag passed here is
        // false and onResume passes true.
        viewModel.onVisibilityChanged(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onVisibilityChanged(true)
    }
}
