/*
 * Shows subtitle-removal history. Live data from HistoryViewModel reaches taskItems through
 * HistoryRefreshCallback, and the adapter draws that list. Rows marked isLocalFile stand for local
 * files being uploaded and are redrawn through updateTaskState. Taps pass through
 * SpeechTextFragmentListener into onItemChildClick, which starts detail, download, rename, delete
 * or retry work on the IO dispatcher of lifecycleScope. A Timer started by refreshPollingTimer
 * polls unfinished rows while any remain. The listeners added in initData, the timer and the main
 * handler's queue are all cleared in onDestroy.
 */
package app.history

import app.dialog2.DelAiDialog
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.HistoryAdapter
import app.common.FileUploadTaskManager
import app.dispatch4.ResultHolder
import app.observers.DispatchTask
import app.request.RecDownloadManager
import app.upload.FileUploadTask
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSubtitleRemoveHistoryBinding
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskListItem
import com.pelnemex.common.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer

/**
 * History of subtitle and watermark removal tasks: server tasks from [HistoryViewModel], local files
 * still uploading, polling of unfinished tasks and download of finished results.
 */
class SubtitleRemoveHistoryFragment : BaseFragment<FragmentSubtitleRemoveHistoryBinding>() {

    val historyViewModel: HistoryViewModel by activityViewModels()

    @JvmField var adapter: HistoryAdapter? = null
    /**
     * This list is handed to HistoryAdapter in initView. onItemChildClick and updateTaskState
     * index it with adapter positions, so the two must stay in the same order.
     */
    @JvmField val taskItems = ArrayList<SubtitleRemoverTaskListItem>()
    /**
     * Null while no polling runs. refreshPollingTimer uses null to decide whether to start one.
     */
    @JvmField var pollTimer: Timer? = null
    /**
     * Tied to the main looper. onDestroy removes every callback and message queued on it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    val mainHandler: Handler get() = handler

    /** Downloads in progress: result uniqid to task id. */
    @JvmField val taskIdMap = HashMap<String, String>()

    /** The last downloaded result, opened from the "download finished" banner. */
    @JvmField var fileUri: Uri? = null
    @JvmField var fileName: String? = null
    @JvmField var mimeType: String? = null
    /**
     * Reads and writes mimeType itself, so the two names always share one value.
     */
    var keyword: String?
        get() = mimeType
        set(value) {
            mimeType = value
        }

    /** Set by the history host; its target is the host that shows the multi-select bar. */
    var bottomBar: app.textvideo.CallbackDispatcher? = null

    private var loadingDialogShown = false
    /**
     * Registered with FileUploadTaskManager in initData and removed in onDestroy.
     */
    private val uploadListener = ResultHolder(this, 2)
    /**
     * Registered as a space listener with RecDownloadManager in initData and removed in onDestroy.
     */
    private val downloadListener = IndexedItem(this, 0)

    /** Server tasks that are neither finished (state 1) nor failed (negative state). */
    val unfinishedItems: ArrayList<SubtitleRemoverTaskListItem>
        get() = taskItems.filterTo(ArrayList()) { !it.isLocalFile && it.state != 1 && it.state >= 0 }

    override fun initBinding(): ViewBinding = FragmentSubtitleRemoveHistoryBinding.inflate(layoutInflater)

    override fun initView() {
        val list = binding.reVideoFunctions
        adapter = HistoryAdapter(R.layout.subtitle_history_item, 1, taskItems)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // One listener object serves row taps, button taps, pull-to-refresh and paging, so all of
        // them route through it.
        val listener = SpeechTextFragmentListener(this)
        adapter?.setOnItemClickListener(listener)
        adapter?.setOnItemChildClickListener(listener)
        // Only downward scrolls (dy > 0) that cannot go further trigger paging. Layout passes
        // report a dy of 0, so they never page.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loads the next page when the last row comes into view.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) listener.onLoadMore()
            }
        })
        binding.chatSwipeRefreshLayout.setOnRefreshListener(listener)
        // The same listener class serves both banner buttons, told apart by its second argument.
        binding.ivDownSuccess.ivClose.setOnClickListener(HistoryDownloadClickListener(this, 0))
        binding.ivDownSuccess.tvToCheckFile.setOnClickListener(HistoryDownloadClickListener(this, 1))
    }

    override fun initViewObservable() {
        // Each task-list emission is handed to a new HistoryRefreshCallback built with 1.
        historyViewModel.getTaskListLiveData().observe(viewLifecycleOwner) { state ->
            HistoryRefreshCallback(this, 1).invoke(state)
        }
        // Every result state goes to a HistoryRefreshCallback built with 0. Only failures also
        // show a message through handleRequestFailure.
        historyViewModel.getMutableResultState().observe(viewLifecycleOwner) { failure ->
            HistoryRefreshCallback(this, 0).invoke(failure)
            if (failure is ApiResult.Failure) handleRequestFailure(this, failure)
        }
    }

    override fun initData() {
        // Paired with the two removals in onDestroy.
        FileUploadTaskManager.addListener(uploadListener)
        RecDownloadManager.addSpaceListener(downloadListener)
        reloadTasks()
    }

    override fun onDestroy() {
        FileUploadTaskManager.removeListener(uploadListener)
        RecDownloadManager.removeSpaceListener(downloadListener)
        // cancel stops the Timer thread from running further polls. Setting the field to null lets
        // a later refreshPollingTimer start a new one.
        pollTimer?.cancel()
        pollTimer = null
        // A null token removes every pending callback and message, so none runs after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * A row or one of its buttons (HistoryAdapter kind 1) was tapped: in edit mode the row's
     * selection toggles; otherwise play opens a finished task's result, download saves it, rename
     * and delete act on the task, and a failed task's retry resubmits it.
     */
    fun onItemChildClick(position: Int, view: View) {
        // A position past the end, such as a tap that arrives after the list shrank, is ignored.
        val item = taskItems.getOrNull(position) ?: return
        val rows = adapter ?: return
        // In edit mode every tap, whatever view it hit, only toggles selection. The host's bar is
        // then told whether anything is still selected.
        if (rows.editing) {
            rows.toggleSelection(position)
            (bottomBar?.target as? HistoryFragment2)?.showMultiHistoryDialog(rows.selected.isNotEmpty())
            return
        }
        when (view.id) {
            // Only finished tasks (state 1) open; taps on rows in any other state do nothing.
            R.id.rl_play -> if (item.state == 1) {
                showLoadingDialog()
                // The refreshing state is shown on the main thread first. The detail load then
                // runs on the IO dispatcher, off the main thread.
                lifecycleScope.launch(Dispatchers.IO) { loadSubtitleRemoverDetail(item, this@SubtitleRemoveHistoryFragment) }
            }
            R.id.iv_down -> {
                showLoadingDialog()
                lifecycleScope.launch(Dispatchers.IO) { fetchSubtitleTask(item, this@SubtitleRemoveHistoryFragment) }
            }
            R.id.iv_rename -> {
                // The dialog is prefilled with the current title; a null title becomes empty text.
                val dialog = app.dialog2.TitleRenameDialog.newInstance(androidx.core.os.bundleOf("name" to (item.title ?: "")))
                // The rename runs only once the dialog confirms, on IO, using the name that was
                // entered.
                dialog.confirmListener = { name ->
                    lifecycleScope.launch(Dispatchers.IO) { SubtitleTaskRenameCoroutine(item, name, this@SubtitleRemoveHistoryFragment).run() }
                }
                dialog.show(childFragmentManager, "rename")
            }
            // A single row's delete button passes one item with batch set to false.
            R.id.iv_del -> showDeleteConfirm(listOf(item), false)
            // Resubmits on IO without showing the refreshing state first.
            R.id.llTaskFail -> lifecycleScope.launch(Dispatchers.IO) { subtitleRemoverTaskCoroutine(item) }
        }
    }

    /** Reloads the first page; safe before the view exists (the host calls it on user change). */
    /**
     * Asks before deleting the selected tasks [items]; confirming deletes them (DocumentDownloader
     * mode 5). The cloud-file tip shows only when some task lives on the server.
     */
    fun showDeleteConfirm(items: List<*>, batch: Boolean) {
        // True only for items that are SubtitleRemoverTaskListItem with isLocalFile false; other
        // item types and local rows don't count. Example: one local row plus one server row shows
        // the tip.
        val remote = items.any { (it as? SubtitleRemoverTaskListItem)?.isLocalFile == false }
        val dialog = DelAiDialog().apply {
            // The tip text is empty when every item is local.
            arguments = androidx.core.os.bundleOf("tips" to if (remote) this@SubtitleRemoveHistoryFragment.getString(R.string.vtran_history_del_more) else "")
        }
        dialog.show(childFragmentManager, "")
        // The callback is attached after show. It holds the dialog, this fragment, the items and
        // the batch flag, and uses them when the user picks a button.
        dialog.setDialogChoiceCallback(app.download.DocumentDownloader(dialog, this, items, batch, 5))
    }

    fun reloadTasks() {
        // The refreshing indicator is touched only while a view exists, because binding needs one.
        // The refresh request itself always runs.
        if (isAdded && view != null) binding.chatSwipeRefreshLayout.isRefreshing = true
        historyViewModel.refresh(true)
    }

    fun search(text: String) {
        historyViewModel.search(text)
    }

    fun onSearchTextChanged(text: String) = search(text)

    /** Redraws every row, e.g. after a poll changed several tasks. */
    fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    /** Polls the progress of unfinished tasks every three seconds, and stops when none is left. */
    fun refreshPollingTimer() {
        // Checked first, so a poll that finds every task finished or failed also cancels the
        // timer.
        if (unfinishedItems.isEmpty()) {
            pollTimer?.cancel()
            pollTimer = null
            return
        }
        // At most one timer runs; one that is already running keeps its schedule.
        if (pollTimer != null) return
        // The first poll runs at once (delay 0), then every 3000 ms on the Timer's own thread, not
        // the main thread.
        pollTimer = Timer().apply { schedule(DispatchTask(this@SubtitleRemoveHistoryFragment, 3), 0L, 3000L) }
    }

    fun showLoadingDialog() {
        // The flag is set even without a view; only the indicator needs the binding.
        loadingDialogShown = true
        if (isAdded && view != null) binding.chatSwipeRefreshLayout.isRefreshing = true
    }

    fun hideLoadingDialog() {
        loadingDialogShown = false
        if (isAdded && view != null) binding.chatSwipeRefreshLayout.isRefreshing = false
    }

    /** Whether [task] uploads a local file listed here. */
    fun isCurrentTask(task: FileUploadTask): Boolean =
        taskItems.any { it.isLocalFile && it.localFileBean?.id == task.localFile.id }

    companion object {
        /** Sets the row of [task]'s local file to [state] and [progress] and redraws it. */
        @JvmStatic
        fun updateTaskState(fragment: SubtitleRemoveHistoryFragment, task: FileUploadTask, state: Int, progress: Int) {
            // Rows are matched by local file id, so an upload for a file not listed here is
            // ignored.
            val item = fragment.taskItems.firstOrNull { it.isLocalFile && it.localFileBean?.id == task.localFile.id }
                ?: return
            item.state = state
            item.progress = progress
            // Only that one row is rebound.
            fragment.adapter?.notifyItemChanged(fragment.taskItems.indexOf(item))
        }

        /** Shows a failed request: a status code when the server gave one, else the message. */
        @JvmStatic
        fun handleRequestFailure(fragment: SubtitleRemoveHistoryFragment, failure: ApiResult.Failure) {
            // Loading ends before the checks below, so it ends even when no message can be shown.
            fragment.hideLoadingDialog()
            Logger.d(fragment.TAG, "request failed: $failure")
            val activity = fragment.activity ?: return
            if (!fragment.isAdded) return
            // A value of -1 means no code. If either code is set, the error-code toast is used.
            // Example: status 3 with responseCode -1 shows the codes; both at -1 shows the message
            // text.
            if (failure.status != -1 || failure.responseCode != -1) {
                ToastUtils.showErrorCode(activity, failure.status, failure.responseCode)
            } else {
                ToastUtils.showOnMainThread(activity, failure.message, false)
            }
        }

        /** The row whose task or result has [uniqid]. */
        @JvmStatic
        fun findTaskItem(fragment: SubtitleRemoveHistoryFragment, uniqid: String?): SubtitleRemoverTaskListItem? {
            if (uniqid == null) return null
            // A download's result uniqid maps to its task id, so a row matches either by its own
            // task id or by the task the uniqid belongs to. Example: with the map {r1 → t1},
            // uniqid r1 finds the row whose taskId is t1.
            val taskId = fragment.taskIdMap[uniqid]
            return fragment.taskItems.firstOrNull { it.taskId == uniqid || it.taskId == taskId }
        }

        /**
         * Same lookup as findTaskItem, under another name.
         */
        @JvmStatic
        fun deepToString(fragment: SubtitleRemoveHistoryFragment, uniqid: String?): SubtitleRemoverTaskListItem? =
            findTaskItem(fragment, uniqid)
    }
}
