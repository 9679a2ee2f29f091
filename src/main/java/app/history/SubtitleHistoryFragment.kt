/*
 * Lists subtitle history entries from an activity-scoped search view model and keeps that list in
 * step with uploads, renames, deletes and task progress. initView builds the adapter over
 * historyList before initViewObservable attaches the observers that refill it, so the order of
 * these two calls matters. While any entry has a task id and state 0 or 4, a Timer runs
 * DispatchTask every 3 seconds. onResume starts that polling and onStop ends it. Imported files
 * show a banner with a save-path hint, from which the user can pick a file or open the last one.
 * Row actions open delete, rename or editor screens.
 */
package app.history

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.HistoryAdapter
import app.analytics.Analytics
import app.api.VideoApi
import app.callback4.CarrierLogin
import app.collection.CollectionUtils
import app.common.AdapterOptions
import app.common.FileUploadTaskManager
import app.common.LoginManager
import app.common.PermissionRequester
import app.common.VipManager
import app.common.RecCloudUtils.newFragmentWithArgs
import channel.ChannelConfig
import app.database.CallbackDispatcher
import app.dialog.TaskStatusDialog
import app.dialog2.ProcessDialog
import app.dialog.DialogFactory
import app.observers.DispatchTask
import app.request.RecDownloadManager
import app.textvideo.FunctionObserver
import app.textvideo.MultiCallback
import app.dispatch4.ResultHolder
import app.util.ToastUtils
import ui.main.UpdateLogViewModel
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import java.util.Timer
import kotlin.math.max

/**
 * View-bound parts exist only between initView and view teardown, while listeners registered in
 * initView are removed in onDestroy.
 */
class SubtitleHistoryFragment : BaseLazyFragment<ViewBinding>() {
    /**
     * Null until initView runs, so every use goes through a safe call.
     */
    var adapter: HistoryAdapter? = null
    val historyAdapter: HistoryAdapter? get() = adapter
    private var emptyView: View? = null
    /**
     * When set, search uses it to close the host's multi-selection dialog, and onHistoriesDeleted
     * uses it to reset the host's title and selection.
     */
    var listener: HistoryHolderVideo? = null
    /**
     * Non-null only while polling. updatePolling creates it, and both updatePolling and onStop
     * cancel it and set it to null.
     */
    private var timer: Timer? = null
    /** The polling timer, read and cleared by UiTaskRunnable kind 0 when nothing is left to poll. */
    var pollTimer: Timer?
        get() = timer
        set(value) { timer = value }
    /**
     * Set by onFileImported. When filePath is non-empty, the banner's check button opens this URI
     * instead of the picker.
     */
    var fileUri: Uri? = null
    var filePath: String? = null
    private val historyList = arrayListOf<SubtitleHistory>()
    /** The rows shown, under the name the click listener uses. */
    val histories: ArrayList<SubtitleHistory> get() = historyList
    /**
     * The search term sent with every refresh; an empty string asks for the unfiltered history.
     */
    var currentKeyWord = ""
    private val mLock = Any()
    /** Guards [histories] while a page replaces it. */
    val lock: Any get() = mLock

    val searchViewModel: SubtitleSearchViewModel by activityViewModels()
    private val configViewModel: UpdateLogViewModel by activityViewModels()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Rebuilt from historyList on each updatePolling call; holds only entries that still need
     * polling.
     */
    val pendingTasks = ArrayList<SubtitleHistory>()
    private val processDialog = ProcessDialog()

    /** The progress dialog shown while a history entry is resubmitted (ThumbScrollTask kind 5). */
    val taskHelper: ProcessDialog get() = processDialog

    override fun initBinding(): ViewBinding {
        return HomeTvCreateHistoryMainBinding.inflate(layoutInflater)
    }

    /**
     * The view model outlives the view, so a recreated view that already has results just
     * refreshes at its current size instead of starting a first page of 10.
     */
    override fun initData() {
        super.initData()
        if (searchViewModel.resultLiveData.value == null) {
            searchViewModel.search(viewLifecycleOwner, currentKeyWord, 10)
        } else {
            refreshHistory()
        }
    }

    override fun initView() {
        super.initView()
        Log.d(TAG, "initView")
        TaskStatusDialog(requireContext(), 0)
        (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.setColorSchemeResources(R.color.white, R.color.white, R.color.white)
        (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.black_mine
            )
        )
        // The adapter is built on historyList itself, so removals from that list show up once the
        // adapter is notified.
        val historyAdapter = HistoryAdapter(R.layout.subtitle_history_item, 0, historyList)
        historyAdapter.selectedList = ArrayList()
        adapter = historyAdapter
        // Paired with removeSpaceListener in onDestroy; the same mySpaceEventListener instance
        // must be passed to both.
        RecDownloadManager.addSpaceListener(mySpaceEventListener)
        // Each registration wraps this fragment in its own SubtitleHistoryClickListener instance.
        adapter?.attach(SubtitleHistoryClickListener(this), (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions)
        // The activity-shared expanded flag opens the list in edit mode when it is true; false or
        // null leaves the default.
        if (configViewModel.expanded.value == true) {
            adapter?.editMode = true
            adapter?.notifyDataSetChanged()
        }
        adapter?.setOnItemClickListener(SubtitleHistoryClickListener(this))
        adapter?.setOnItemChildClickListener(SubtitleHistoryClickListener(this))
        adapter?.adapterOptions = AdapterOptions(0)
        (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.layoutManager = LinearLayoutManager(context)
        (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.adapter = adapter
        (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.itemAnimator = null
        // Inflated without a parent; the adapter shows it when historyList is empty.
        val view = layoutInflater.inflate(R.layout.item_video_empty, null)
        emptyView = view
        adapter?.setEmptyView(view)

    }

    override fun initViewObservable() {
        super.initViewObservable()

        (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.ivClose.setOnClickListener {
            (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.isVisible = false
        }

        (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.tvToCheckFile.setOnClickListener {

            // With no imported path yet, the button opens the picker and the choice goes through
            // onFileImported. A missing MIME type becomes "". Otherwise the stored file is opened.
            when {
                filePath.isNullOrEmpty() -> {
                    selectSystemFile(this, object : FileValidator {
                        override fun onResult(result: Uri?, filePath: String?, mimeType: String?) {
                            onFileImported(result, filePath, mimeType ?: "")
                        }
                    })
                }

                else -> {
                    jump2Analysis(filePath!!, fileUri!!)
                }
            }

        }

        (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.setOnRefreshListener(SubtitleHistoryClickListener(this))
        // Both search observers are bound to viewLifecycleOwner, so they stop when the view is
        // destroyed; the handler kind picks which update runs.
        searchViewModel.resultData.observe(viewLifecycleOwner, FunctionObserver(20, HistoryUpdateHandler(this, 1)))
        searchViewModel.stateData.observe(viewLifecycleOwner, FunctionObserver(20, HistoryUpdateHandler(this, 2)))
        // Removing before adding leaves a single registration of the observer when the view is
        // recreated and this method runs again.
        FileUploadTaskManager.removeListener(observer)
        FileUploadTaskManager.addListener(observer)
        // This observer is tied to viewLifecycleOwner, so it gets user info updates only while
        // the fragment's view exists.
        LoginManager.userInfoLiveData.observe(viewLifecycleOwner, FunctionObserver(20, HistoryUpdateHandler(this, 0)))
        
    }

    /**
     * Local entries without a localFileBean return without a dialog. Cloud entries are deleted
     * through a one-item list, so single and bulk deletes share one callback path.
     */
    fun showDeleteDialog(position: Int) {
        val instance = historyList[position]
        if (instance.isLocalFile) {
            val localFileBean = instance.localFileBean ?: return
            newFragmentWithArgs(bundleOf("tips" to "")).apply {
                // Inside apply, this is the new dialog, so CarrierLogin gets the dialog and the
                // fragment separately.
                setDialogChoiceCallback(CarrierLogin(this, localFileBean, this@SubtitleHistoryFragment, instance, 11))
                show(this@SubtitleHistoryFragment.childFragmentManager, "local_file_del")
            }
        } else {
            val delHistoryList = CollectionUtils.wrapInList<SubtitleHistory>(instance)
            newFragmentWithArgs(bundleOf("tips" to getString(R.string.vtran_history_del_more))).apply {
                show(this@SubtitleHistoryFragment.childFragmentManager, "")
                setDialogChoiceCallback(CallbackDispatcher(this, delHistoryList, 7, this@SubtitleHistoryFragment))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        FileUploadTaskManager.removeListener(observer)
        RecDownloadManager.removeSpaceListener(mySpaceEventListener)
    }

    override fun onResume() {
        super.onResume()
        // Restarts polling when the fragment returns, since onStop cancelled the timer.
        updatePolling()
    }

    override fun onStop() {
        super.onStop()
        timer?.cancel()
        timer = null
    }

    /**
     * Example: rows with (task_id "a", state 4), (task_id "", state 0) and (task_id "b", state 2)
     * leave one pending entry. The timer then starts if it is not running. A timer that is already
     * running is left alone and not rescheduled.
     */
    fun updatePolling() {
        pendingTasks.clear()
        for (item in historyList) {
            if (!TextUtils.isEmpty(item.task_id) &&
                (item.state == 0 || item.state == 4)
            ) {
                pendingTasks.add(item)
            }
        }
        if (pendingTasks.isNotEmpty()) {
            if (timer == null) {
                timer = Timer()
                // First run is immediate, then every 3000 ms on the Timer's own thread.
                timer!!.schedule(DispatchTask(this, 4), 0L, 3000L)
            }
        } else {
            timer?.cancel()
            timer = null
        }

    }

    /**
     * Non-VIP users fetch user info first, and Examples chooses which callback to run. VIP users
     * go straight to nextTask.
     */
    fun requireLoginThen(deviceType: () -> Any?, nextTask: () -> Any?, action: String, from: String, method: String) {
        if (!VipManager.isVip){
            // Both lambdas are wrapped, so nextTask and deviceType run only when the user-info
            // callback invokes them.
            VideoApi.fetchUserInfo(Analytics({ nextTask() }, { deviceType() }, action, from, method, this, 3), activity)
        }else{
            nextTask.invoke()
        }
        
    }

    /**
     * Type of the last imported file; jump2Analysis passes it as the intent type, with empty
     * meaning no type.
     */
    var mimeType = ""
    /**
     * Kept as fields so onDestroy can remove the exact instances that were added.
     */
    private val observer = ResultHolder(this, 3)
    private val mySpaceEventListener = IndexedItem(this, 1)

    /**
     * Stores the file and fills the save-path hint by type, then shows the banner. Example:
     * "text/plain" on channel "chn-oppo" uses vt_import_file_path_dor_oppo. Unlisted types keep
     * whatever hint text was there before.
     */
    fun onFileImported(fileUri: Uri?, filePath: String?, mimeType: String) {
        Logger.d(TAG, "mimeType:$mimeType")
        Logger.d(TAG, "filePath:$filePath")
        Logger.d(TAG, "uri:$fileUri")

        this.fileUri = fileUri
        this.filePath = filePath
        this.mimeType = mimeType

        when (mimeType) {

            "audio/mpeg" -> {
                (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.tvLocalSavePath.text =
                    getString(if (ChannelConfig.channel == "chn-oppo") R.string.vt_import_file_path_music_oppo else R.string.vt_import_file_path_music)
            }

            "text/plain" -> {
                (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.tvLocalSavePath.text =
                    getString(if (ChannelConfig.channel == "chn-oppo") R.string.vt_import_file_path_dor_oppo else R.string.vt_import_file_path_dor)
            }

            "video/mp4" -> {
                (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.tvLocalSavePath.text =
                    getString(R.string.vt_import_file_path_photo)
            }

            else -> {
            }
        }

        (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.isVisible = true

    }


    fun refreshHistory() {
        // Asks for at least as many rows as are loaded, so a refresh keeps the list's length. 25
        // loaded rows request 25, while 3 request 10.
        searchViewModel.search(viewLifecycleOwner, currentKeyWord, max(10, historyList.size))
    }

    /**
     * A local file's upload failed (FileUploadCallback, on the UI thread): its row shows the failed
     * state (status -1, no progress) and the error code is reported.
     */
    fun onUploadFail(task: app.upload.FileUploadTask, code: Int) {
        // Every local row whose file id matches is marked; indexOf finds its position by equality.
        histories.forEach {
            if (it.isLocalFile && it.localFileBean?.id == task.localFile.id) {
                it.status = -1
                it.progress = 0
                historyAdapter?.notifyItemChanged(histories.indexOf(it))
            }
        }
        // Skipped when detached, since requireActivity would throw.
        if (isAdded) ToastUtils.showErrorCode(requireActivity(), code, null)
    }

    /** Drops the search word and, if one was set, reloads the whole history. */
    fun clearSearch() {
        if (currentKeyWord.isEmpty()) return
        currentKeyWord = ""
        // refreshHistory reads viewLifecycleOwner, which throws without a view, so the keyword is
        // only cleared then.
        if (isAdded && view != null) refreshHistory()
    }

    fun search(searchText: String) {
        // The keyword is kept even without an activity, so the next refresh uses it.
        this.currentKeyWord = searchText
        if (activity != null) {
            refreshHistory()
            val currentHistory = adapter?.selectedItems
            // If items were selected, the host's multi-selection dialog is told to close before
            // the selection is emptied.
            if (currentHistory != null && !currentHistory.isEmpty()) {
                listener?.host?.showMultiHistoryDialog(false)
            }
            adapter?.let {
                it.selectedItems.clear()
                it.notifyDataSetChanged()
            }
        }

    }

    /**
     * Shows the VIP prompt built from action, title, key and source under a fixed fragment tag.
     */
    fun showDownloadNotVipDialog(action: String?, title: String?, key: String, source: String) {
        val dialog = DialogFactory.createVipDialog(action, null, null, 0L, false, title, "AiSubtitle", key, source)
        dialog.show(childFragmentManager, "AiSubtitles_Download_NotVip")
    }

    /** Answer of the pending [selectSystemFile] request. */
    private var fileValidator: FileValidator? = null

    /** Opens the system document picker from [fragment]; the picked file goes to [validator]. */
    @Suppress("DEPRECATION")
    fun selectSystemFile(fragment: androidx.fragment.app.Fragment, validator: FileValidator) {
        // Only one pick can be pending; a second call replaces the earlier validator.
        fileValidator = validator
        val intent = android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(android.content.Intent.CATEGORY_OPENABLE)
            // Any MIME type is allowed, but CATEGORY_OPENABLE limits results to documents that can
            // be opened as streams.
            type = "*/*"
        }
        fragment.startActivityForResult(intent, REQUEST_SELECT_FILE)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, or a result with no pending validator, are ignored.
        if (requestCode != REQUEST_SELECT_FILE) return
        val validator = fileValidator ?: return
        // Cleared before the call, so a repeated result cannot reach the same validator twice.
        fileValidator = null
        // On cancel or missing data, the validator gets a null URI, path and type. The path is the
        // URI's path component, not necessarily a file path.
        val uri = if (resultCode == android.app.Activity.RESULT_OK) data?.data else null
        validator.onResult(uri, uri?.path, uri?.let { requireContext().contentResolver.getType(it) })
    }

    /**
     * Opens the imported/saved file at [filePath] ([fileUri]) in an app that can view its type;
     * when none can, a toast names where it was saved.
     */
    fun jump2Analysis(filePath: String, fileUri: Uri) {
        (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess.llDownSuccess.visibility = View.GONE
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW).apply {
            // An empty stored type is passed as null, so the target app is matched on the URI
            // alone.
            setDataAndType(fileUri, mimeType.ifEmpty { null })
            // Lets the receiving app read a content URI it was not granted otherwise.
            addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // When no installed app handles the intent, a toast names the save path instead.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            val text = getString(R.string.ai_st_output_type_sueecee) + ", " +
                getString(R.string.space_more_down_save) + ": " + filePath
            ToastUtils.showOnMainThread(requireContext(), text, false)
        }
    }

    /**
     * Opens the subtitle editor on [history]'s file: its local file while it is still a local
     * entry, otherwise the cloud file, whose captions the editor loads by uniqid.
     */
    fun openSubtitleEditor(history: SubtitleHistory) {
        // Returns when detached, since requireActivity below would throw.
        if (!isAdded) return
        app.utils2.CollectionUtils.ensureFontDownloaded()
        val intent = android.content.Intent(
            requireActivity(), com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity::class.java
        )
        val localFile = history.localFileBean
        // An entry flagged local but lacking its bean falls through to the cloud branch.
        if (history.isLocalFile && localFile != null) {
            intent.putExtra("localFileBean", localFile)
            intent.putExtra("isLocalFile", true)
        } else {
            val fileBean = com.melvovan.reccloud.bean.FileBean(
                uniqid = history.uniqid,
                title = history.title,
                duration = history.duration,
                size = history.size,
                cover = history.cover.replace("\\u0026", "&"),
                permission = 0,
                password = "",
                type = history.type,
                enable_comment = 1,
                updated_at = 0L,
                filePlayerUrl = history.url.replace("\\u0026", "&"),
                ext = history.ext,
            )
            intent.putExtra("fileBean", fileBean)
            intent.putExtra("isLocalFile", false)
        }
        startActivity(intent)
    }

    /** Rename dialog of [history]; the confirmed name renames its cloud file (ActionDispatcher kind 2). */
    fun showRenameDialog(position: Int, history: SubtitleHistory) {
        // The dialog starts with the entry's current title.
        val dialog = app.dialog2.TitleRenameDialog.newInstance(bundleOf("name" to history.title))
        dialog.confirmListener = ActionDispatcher(2, this, history)
        dialog.show(childFragmentManager, "rename")
    }

    /** The cloud file was renamed: the row of [history] shows [name]. */
    fun onHistoryRenamed(history: SubtitleHistory, name: String) {
        // Changes the shared object in place. If the row is no longer in the list, indexOf gives
        // -1 and nothing is redrawn.
        history.title = name
        val index = histories.indexOf(history)
        if (index >= 0) historyAdapter?.notifyItemChanged(index)
    }

    fun viewHistory(history: SubtitleHistory) {
        trackClick("view_history")
        // The editor opens only in the permission callback, with request code 3.
        PermissionRequester.requestMediaPermission(requireActivity(), 3) { openSubtitleEditor(history) }
    }

    companion object {
        /** Request code of [selectSystemFile]. */
        private const val REQUEST_SELECT_FILE = 0x5b1


        @JvmStatic
        fun onHistoriesDeleted(fragment: SubtitleHistoryFragment) {
            val selected = fragment.adapter?.selectedItems
            if (selected != null) {
                for (history in selected) {
                    fragment.historyList.remove(history)
                }
            }
            selected?.size
            fragment.adapter?.notifyDataSetChanged()
            fragment.listener?.let {
                val host = it.fragment
                host.binding.tvMulti.text = host.getString(R.string.home_st_all_job_title)
                host.setAllSelected(false)
            }
            ToastUtils.show(fragment.context, fragment.getString(R.string.respuest_file_tips_common_yes), false)
        }

        @JvmStatic
        fun trackClick(button: String) {
            // Logs a "clickButton" event with the button name under "Click_AiSubtitles".
            Analytics.logEvent("clickButton", button, "Click_AiSubtitles")
        }
    }

}
