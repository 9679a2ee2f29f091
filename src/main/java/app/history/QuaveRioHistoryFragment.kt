/*
 * Shows the QuaveRio task history list. initView builds the adapter and pull-to-refresh, initData
 * requests the first page and starts a 5-second polling timer, and initViewObservable binds the
 * activity-scoped view model's LiveData to HistoryStateObserver instances. Item buttons, load-more
 * scrolling and the result banner all call back through small classes that hold this fragment and
 * a case number. Searching, paging and deletion go through taskViewModel.loadTasks or a
 * confirmation dialog. The empty view is attached to the root only when it is first shown, and the
 * download listener is removed in onDestroyView.
 */
package app.history

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.billing.VipCallbacks
import app.common.RecCloudUtils
import app.observers.DispatchTask
import app.request.SpaceDownloadTask as DownloadTask
import app.request.RecDownloadManager
import app.textvideo.FunctionObserver
import app.textvideo.MultiCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse
import ui.main.UpdateLogViewModel
import java.util.Timer

class QuaveRioHistoryFragment : BaseLazyFragment<ViewBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity share its task list, search
     * keyword and polling timer.
     */
    val taskViewModel by activityViewModels<QuaveRioViewModel>()

    /**
     * Read once in initView, where its expanded value decides whether the list opens in select
     * mode.
     */
    private val speechViewModel by activityViewModels<UpdateLogViewModel>()

    /**
     * Registered with RecDownloadManager in initViewObservable and removed in onDestroyView, so
     * the registry never outlives the view.
     */
    private val refreshListener = IndexedItem(this, 3)
    var adapter: QuaveRioAdapter? = null
    /** The list adapter; it exists once initView has run. */
    val historyAdapter: QuaveRioAdapter get() = checkNotNull(adapter)
    var isAdapterEmpty = false
    private var emptyView: View? = null
    var pendingUri: Uri? = null
    var pendingTitle: String? = null
    /**
     * Its host is told to leave select mode after a search, or when a delete request has no usable
     * ids.
     */
    var dialogListener: HistoryHolderVideo? = null
    /** The history host's holder, under the name the item actions use. */
    val selectionListener: HistoryHolderVideo? get() = dialogListener
    val selectedItems = mutableListOf<QuaveRioTaskDetailResponse>()
    var searchKeyword: String = ""

    // True when the task's file belongs to the response, by unique id or by task id
    fun isSameTask(response: QuaveRioTaskDetailResponse, task: DownloadTask): Boolean =
        TextUtils.equals(response.uniqid, task.fileBean.uniqid) || TextUtils.equals(response.taskId, task.fileBean.uniqid)

    override fun initBinding(): ViewBinding =
        HomeTvCreateHistoryMainBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // Always requests the first page, even when the timer below is already running.
        taskViewModel.loadTasks(true)

        // The polling timer is started only once per view model
        val viewModel = taskViewModel
        // A non-null refreshJob means an earlier call already started the timer on this shared
        // view model.
        if (viewModel.refreshJob != null) return
        val timer = Timer()
        viewModel.refreshJob = timer
        // Runs DispatchTask case 8 at once and then every 5000 ms, on the Timer's own background
        // thread.
        timer.schedule(DispatchTask(viewModel, 8), 0L, 5000L)
    }

    override fun initView() {
        super.initView()
        // Each item button gets a QuaveRioItemAction bound to this fragment, with one case number
        // from 0 to 4 per button.
        val historyAdapter = QuaveRioAdapter(
            items = ArrayList(),
            onPlayClick = QuaveRioItemAction(this, 0),
            onDownloadClick = QuaveRioItemAction(this, 1),
            onRenameClick = QuaveRioItemAction(this, 2),
            onDeleteClick = QuaveRioItemAction(this, 3),
            onRetryClick = QuaveRioItemAction(this, 4),
        ).also {
            // adapter is set before the list is attached, so historyAdapter and the callbacks can
            // use it from here on.
            adapter = it
            it.hasBottomSpace = false
            it.notifyDataSetChanged()
        }

        with(binding as HomeTvCreateHistoryMainBinding) {
            reVideoFunctions.layoutManager = LinearLayoutManager(requireActivity())
            reVideoFunctions.adapter = historyAdapter
            // With no item animator, the frequent full notifyDataSetChanged refreshes are not
            // animated.
            reVideoFunctions.itemAnimator = null

            // Inflated with no parent; setEmptyViewVisible attaches it to the root the first time
            // it is shown.
            emptyView = layoutInflater.inflate(R.layout.item_video_empty, null)
            /*update page state*/
            setEmptyViewVisible(false)


            // A missing expanded value counts as false.
            val isMulti = speechViewModel.expanded.value ?: false
            if (isMulti) {
                adapter?.isSelectMode = true
                adapter?.notifyDataSetChanged()
            }

            chatSwipeRefreshLayout.setColorSchemeResources(R.color.white, R.color.white, R.color.white)
            chatSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(requireActivity(), R.color.black_mine)
            )

            // Scrolling drives load-more through LoadMoreScrollListener, and pulling down reloads
            // page one.
            reVideoFunctions.addOnScrollListener(LoadMoreScrollListener(this@QuaveRioHistoryFragment))
            chatSwipeRefreshLayout.setOnRefreshListener { loadPage(true) }

            // The close and check-file buttons on the download-success banner share
            // ResultClickListener and are told apart by cases 0 and 1.
            ivDownSuccess.ivClose.setOnClickListener(ResultClickListener(this@QuaveRioHistoryFragment, 0))
            ivDownSuccess.tvToCheckFile.setOnClickListener(ResultClickListener(this@QuaveRioHistoryFragment, 1))
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Every observer is tied to viewLifecycleOwner, so it stops with the view. The
        // HistoryStateObserver case picks the branch: 3 for the list, 4 for refresh, 0 for
        // loading, 1 for delete and 2 for update.
        taskViewModel.taskList.observe(
            viewLifecycleOwner,
            FunctionObserver(
                24,
                HistoryStateObserver(this, 3)
            )
        )
        taskViewModel.refreshState.observe(
            viewLifecycleOwner,
            FunctionObserver(
                24,
                HistoryStateObserver(this, 4)
            )
        )
        // Messages go to VipCallbacks(18), which is built without any reference to this fragment.
        taskViewModel.messageData.observe(
            viewLifecycleOwner,
            FunctionObserver(
                24,
                VipCallbacks(18)
            )
        )
        taskViewModel.loading.observe(
            viewLifecycleOwner,
            FunctionObserver(
                24,
                HistoryStateObserver(this, 0)
            )
        )
        taskViewModel.deleteState.observe(
            viewLifecycleOwner, FunctionObserver(
                24,
                HistoryStateObserver(this, 1)
            )
        )
        taskViewModel.updateState.observe(
            viewLifecycleOwner, FunctionObserver(
                24,
                HistoryStateObserver(this, 2)
            )
        )

        RecDownloadManager.addSpaceListener(refreshListener)
    }

    fun createFileBean(index: Int, responseData: QuaveRioTaskDetailResponse): FileBean {
        val uniqId = responseData.uniqid ?: ""
        val url = responseData.videoUrl ?: ""
        return FileBean(
            uniqId,
            getItemTitle(responseData),
            0L,
            0L,
            url.replace("\\u0026", "&"),
            index,
            "",
            0,
            1,
            0L,
            null,
            -1,
            0,
            21,
        )
    }

    fun getItemTitle(responseData: QuaveRioTaskDetailResponse): String {
        // A non-blank title is used as it is.
        responseData.title?.takeIf { !it.isBlank() }?.let { return it }

        // When createdAt is 0 or negative, the current time in seconds is used instead, so the
        // title becomes the localized label, an underscore, then that number.
        val suffix = (responseData.createdAt.takeIf { it > 0 } ?: (System.currentTimeMillis() / 1000))

        return getString(R.string.key_video_replica_history_item_title) + "_" + suffix
    }

    override fun onDestroyView() {
        // The listener is removed before super runs, so no download callback reaches the fragment
        // while its view is torn down.
        RecDownloadManager.removeSpaceListener(refreshListener)
        super.onDestroyView()
    }

    fun setEmptyViewVisible(isVisible: Boolean) {
        // Does nothing until initView has inflated the empty view, or when the root is not a
        // ViewGroup. Hiding only sets GONE and leaves the view attached.
        emptyView?.let { v ->
            if (isVisible && (v.parent == null)) {
                val rv = binding.root as? ViewGroup ?: return
                val childCount = rv.childCount
                // The view goes in as the root's second child, or first when the root is empty (0
                // children gives index 0), and fills the parent.
                val index = if (1 <= childCount) 1 else childCount
                rv.addView(v, index, FrameLayout.LayoutParams(-1, -1))
            }
            v.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /** Loads the first page again when [reset] is true, otherwise the next page. */
    /** While a retry, rename or delete runs, the list shows the pull-to-refresh spinner. */
    fun showLoadingDialog() {
        // The isAdded and view checks keep a late call from touching the binding after the view is
        // gone.
        if (isAdded && view != null) (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.isRefreshing = true
    }

    fun hideLoadingDialog() {
        if (isAdded && view != null) (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.isRefreshing = false
    }

    fun loadPage(reset: Boolean) {
        // Ignored once the fragment is detached, so late refresh or scroll callbacks start no
        // load.
        if (isAdded) taskViewModel.loadTasks(reset)
    }

    fun search(searchText: String) {
        if (isAdded && activity != null) {
            setEmptyViewVisible(false)
            // The keyword is stored on the view model before loadTasks(true), so the first-page
            // request carries it.
            taskViewModel.searchKeyword = searchText
            taskViewModel.loadTasks(true)
            // Old items are cleared right away, so earlier results do not stay on screen while the
            // search loads.
            adapter?.items?.clear()
            adapter?.notifyDataSetChanged()

            dialogListener?.host?.setSelectMode(false)
        }
    }

    fun deleteSelected(selectedIds: List<String>) {
        // Blank and duplicate ids are dropped; for example [a, "", a, b] becomes [a, b]. If
        // nothing remains, select mode ends and no dialog is shown.
        val ids = selectedIds.filter { !it.isBlank() }.distinct()
        if (ids.isEmpty()) {
            dialogListener?.host?.setSelectMode(false)
            return
        }

        val tag = "QuaveRioDeleteDialog"
        // The tag lookup keeps a repeated tap from stacking a second confirmation dialog;
        // QuaveRioDeleteChoice receives the cleaned ids.
        if (this.childFragmentManager.findFragmentByTag(tag) == null) {
            RecCloudUtils.createTipsDialog(
                arrayOf("tips" to getString(R.string.home_ts_mul_del_list_tips))
            ).apply {
                setDialogChoiceCallback(QuaveRioDeleteChoice(this@QuaveRioHistoryFragment, ids))
                show(this@QuaveRioHistoryFragment.childFragmentManager, tag)
            }
        }
    }
}
