/*
 * Shows the translation task history as a paged, selectable list and keeps it current. Loads go
 * through the activity-scoped TranslationListViewModel: initData and reloadHistory reset its
 * paging fields, bump its requestId and call loadTranslations, and the observers registered in
 * initViewObservable receive the results. Tapping a row either offers to delete a local file or
 * requests the task's reference data and observes the reply on the activity. While the fragment is
 * resumed, a Timer fires a task every five seconds. The upload, download and broadcast listeners
 * added with the view are removed again in onDestroy.
 */
package app.history

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import app.adapter.HistoryAdapter
import app.analytics.Analytics
import app.api.StateErrorHandler as ApiStateHandler
import app.api.ResponseDispatcher2 as ApiSuccessHandler
import app.api.TranslationResponseHandler as ResponseMapper
import app.history.QuaveNiaResultCallback as ItemActionCallback
import app.api.VideoApi
import app.api.QuaveNiaApi
import callbacks.ActionDispatcher as ChoiceCallback
import app.common.RecCloudUtils
import app.common.FileUploadTaskManager
import app.common.LoginManager
import app.common.VipManager
import channel.ChannelConfig
import app.dialog2.ProcessDialog
import app.request.RecDownloadManager as DownloadTaskManager
import api.http.LiveDataCallback
import ui.main.UpdateLogViewModel
import app.observers.ObserverAdapter
import app.observers.DispatchTask
import app.ui.ClickHandlers
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dispatch4.ResultHolder
import app.util.LanguageUtils
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfoMore
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.http.data.quavenia.VTVideoInfo
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.zhy.http.okhttp.model.State
import java.util.Locale
import java.util.Timer

class HostFragment : BaseLazyFragment<ViewBinding>(){
    /**
     * Shared with the activity; if its expanded flag is already true when the view is built, the
     * adapter starts in edit mode.
     */
    val viewModel: UpdateLogViewModel by activityViewModels()
    /**
     * Built in initView over items, so the adapter and this fragment share one backing list; it is
     * null before the view exists, which is why calls on it use ?.
     */
    var adapter: HistoryAdapter? = null
    var emptyView: View? = null
    /**
     * Non-null only from onResume until onStop or onDestroy; onResume checks for null so it does
     * not start a second timer.
     */
    var refreshTimer: Timer? = null
    /**
     * Set from outside this class; clearDeletedItems and search use it to leave select mode.
     */
    var host: HistoryHolderVideo? = null
    /** The history host's holder, under the name the list listeners use. */
    val selectionListener: HistoryHolderVideo? get() = host

    /**
     * Only its bgm_type is read here, in reportExportResult, where a missing job or value counts
     * as 1.
     */
    var jobInfo: ResponseVTCreateTaskJobInfoMore? = null // 用于存储任务信息
    /**
     * Backing list of the adapter. It is changed in place and never reassigned, so the adapter
     * always sees the current rows.
     */
    val items = ArrayList<VTItem>()
    var localUri: Uri? = null
    var localFilePath: String? = null
    var mimeType: String = ""
    /**
     * Filled by collectSelectableItems, which clears it first on each call.
     */
    val selectedItems = ArrayList<VTItem>()
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Passed as the query to each loadTranslations call made from initData and reloadHistory.
     */
    var searchText: String = ""
    val lock = Any()
    /**
     * This alias and the one below return the same list and adapter objects, not copies.
     */
    val historyList: ArrayList<VTItem> get() = items
    val historyAdapter: HistoryAdapter? get() = adapter


    companion object {
        /** Both delete requests (local and server) have finished: drop the deleted rows. */
        @JvmStatic
        fun onRequestsFinished(fragment: HostFragment) = fragment.clearDeletedItems()

        /**
         * Sends Expose_TranslateResult with isSuccess always "0". State 19105 gets a fixed reason
         * text, and any other state gets a reason packing task id, state, progress, country and
         * step. The message maps step -30, -20 and -10 to three fixed texts and any other step to
         * its number, so step 5 sends "5". A null task_id is sent as an empty string.
         */
        fun reportTranslateResult(taskItem: VTItem) {
            val map = hashMapOf(
                "isSuccess" to "0",
                "reason" to if (taskItem.state == 19105) "Insufficient equity points" else "{task_id:${taskItem.task_id},state:${taskItem.state},message:无，看state即可,process:${taskItem.progress},country:${Locale.getDefault().country},step:${taskItem.step},}",
                "country" to RecCloudUtils.languageCountry("getDefault(...)", Locale.getDefault().language, "toLowerCase(...)", "getCountry(...)").lowercase(Locale.getDefault()),
                "model" to if (taskItem.speaker_identification == 1) "mulit" else "single",
                "message" to when (taskItem.step) {
                    -30 -> "合成失败"
                    -20 -> "翻译失败"
                    -10 -> "识别失败"
                    else -> taskItem.step.toString()
                },
                "task_id" to (taskItem.task_id ?: ""),
                "status" to taskItem.step.toString()
            )
            Analytics.logEvent("Expose_TranslateResult", map)
        }

        /**
         * Sends one Click_VideoTranslate event that carries only the button name and the model.
         */
        fun reportClickEvent(
            clickButton: String,
            model: String
        ) {
            val map = hashMapOf(
                "clickButton" to clickButton,
                "model" to model
            )
            Analytics.logEvent("Click_VideoTranslate", map)
        }
    }

    /**
     * 显示导出成功提示并上报导出结果
     */
    fun reportExportResult(uri: Uri?, filePath: String?, mimeType: String, taskId: String) {
        // Keeps the export's uri, path and type in fields, shows the download-success banner and
        // reports the export. Only the three MIME types below set the path text, so for any other
        // type the banner keeps its earlier text and the event has no file_type.
        Logger.d(TAG, "mimeType:$mimeType")
        Logger.d(TAG, "filePath:$filePath")
        Logger.d(TAG, "uri:$uri")
        localUri = uri
        localFilePath = filePath
        this.mimeType = mimeType
        val downSuccess = (binding as HomeTvCreateHistoryMainBinding).ivDownSuccess
        // Audio and text exports choose their path string by channel: one specific channel value
        // gets its own variant, and every other channel gets the default string.
        when (mimeType) {
            "audio/mpeg" -> downSuccess.tvLocalSavePath.text = getString(
                if (ChannelConfig.channel != "chn-oppo") R.string.vt_import_file_path_music
                else R.string.vt_import_file_path_music_oppo
            )
            "video/mp4" -> downSuccess.tvLocalSavePath.text = getString(R.string.vt_import_file_path_photo)
            "text/plain" -> downSuccess.tvLocalSavePath.text = getString(
                if (ChannelConfig.channel != "chn-oppo") R.string.vt_import_file_path_dor
                else R.string.vt_import_file_path_dor_oppo
            )
        }
        downSuccess.llDownSuccess.visibility = View.VISIBLE
        // Sent as text in is_bgmusic; for example, bgm_type 2 becomes "2".
        val bgmType = jobInfo?.bgm_type ?: 1
        val isBgMusic = bgmType.toString()
        val map = hashMapOf(
            "clickButton" to "export_result",
            "isSuccess" to "1"
        )
        when (mimeType) {
            "audio/mpeg" -> map["file_type"] = "Audio"
            "video/mp4" -> map["file_type"] = "video"
            "text/plain" -> map["file_type"] = "srt"
        }
        map["is_bgmusic"] = isBgMusic
        map["task_id"] = taskId
        Logger.d(TAG, "Click_VideoTranslate map:${map}")
        Analytics.logEvent("Click_VideoTranslate", map)
    }

    /**
     * 处理清理已删除条目的逻辑
     */
    fun clearDeletedItems() {
        // Each selected entry is removed from items by equality, one occurrence per entry. Without
        // an adapter nothing is removed or redrawn, but the title reset and the toast below still
        // run.
        val selected = adapter?.selectedList
        selected?.let { t ->
            for (item in t) {
                items.remove(item)
            }
        }
        selected?.size

        adapter?.notifyDataSetChanged()

        // Resets the host fragment's multi-select title to the all-jobs text and turns select mode
        // off; this is skipped when no host is set.
        this.host?.let {
            with(it.fragment){
                binding.tvMulti.text = getString(R.string.home_st_all_job_title)
                it.setSelectMode(false)
            }
        }

        ToastUtils.show(context, getString(R.string.respuest_file_tips_common_yes), false)
    }

    override fun initBinding(): ViewBinding {
        return HomeTvCreateHistoryMainBinding.inflate(layoutInflater)
    }


    /**
     * Keeps only server items in state 0 or 4; local files and all other states are skipped. For
     * example, states [0, 2, 4] where the state-4 item is local yield one item.
     */
    fun collectSelectableItems() {
        selectedItems.clear()
        items.forEach { item ->
            if ((item.state != 0 && item.state != 4) || item.isLocalFile) return@forEach
            selectedItems.add(item)
        }
    }



    /**
     * A null translationListData means nothing has been loaded into the activity's view model yet,
     * so the first page of 10 is requested from scratch. Otherwise reloadHistory refetches as many
     * rows as are currently shown.
     */
    override fun initData() {
        super.initData()
        if (historyViewModel.translationListData.value == null) {
            historyViewModel.pageIndex = 1
            val requestId = ++historyViewModel.requestId
            // The paging flags are reset so that loading starts over at page 1.
            historyViewModel.isLoading = false
            historyViewModel.isLastPage = false
            historyViewModel.loadTranslations(viewLifecycleOwner, searchText, 1, 10, true, requestId)
        } else {
            reloadHistory()
        }
    }

    override fun initView() {
        super.initView()
        Log.d(TAG, "initView")
        with(binding as HomeTvCreateHistoryMainBinding) {
            with(chatSwipeRefreshLayout){
                setColorSchemeResources(R.color.white, R.color.white, R.color.white)
                setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireActivity(), R.color.black_mine))
            }
            // The adapter starts with an empty selection list, which clearDeletedItems and search
            // read and clear.
            adapter = HistoryAdapter(R.layout.vt_item, 2, items).apply {
                selectedList = ArrayList()
            }
            adapter?.apply{
                // Load-more and the click listeners are HistoryClickListener objects bound to this
                // fragment and told apart by the number passed with it.
                setOnLoadMoreListener(HistoryClickListener(this@HostFragment, 0), reVideoFunctions)
                if(viewModel.expanded.value==true){
                    editMode = true
                    notifyDataSetChanged()
                }
                setOnItemClickListener(HistoryClickListener(this@HostFragment, 1))
                setOnItemChildClickListener(HistoryClickListener(this@HostFragment, 2))
                setOnItemClickListener(HistoryClickListener(this@HostFragment, 3))
                adapterAnimation = SlideInBottomAnimation()
            }
            with(reVideoFunctions){
                layoutManager = LinearLayoutManager(this@HostFragment.context)
                adapter = this@HostFragment.adapter
                itemAnimator = null
            }
            // Inflated without a parent; the adapter shows it when the list is empty, and
            // showSearchEmptyLayout later toggles it through emptyView.
            val view = layoutInflater.inflate(R.layout.item_video_empty, null)
            emptyView = view
            adapter?.setEmptyView(view)
        }
    }



    /**
     * A single instance, so onDestroy removes exactly the object that initViewObservable added.
     */
    val taskListener = VtDownloadTaskListener(this)

    /**
     * Shared with the activity, so list data and paging state outlive a rebuilt fragment view;
     * initData relies on this to tell a first load from a reload.
     */
    val historyViewModel: TranslationListViewModel by activityViewModels()
    override fun initViewObservable() {
        super.initViewObservable()
        val viewBinding = binding as HomeTvCreateHistoryMainBinding

        // ==================== 点击事件 ====================
        viewBinding.ivDownSuccess.ivClose.setOnClickListener(DownloadTipClickListener(this, 0))

        // The banner itself gets a ClickHandlers object, while its close and check-file views go
        // to DownloadTipClickListener.
        viewBinding.ivDownSuccess.llDownSuccess.setOnClickListener(ClickHandlers(12))

        viewBinding.ivDownSuccess.tvToCheckFile.setOnClickListener(DownloadTipClickListener(this, 1))

        // The edit pages broadcast com.reccloud.VT_LIST_DATA_UPDATED when they finish; the list
        // reloads then. Unregistered first so a recreated view does not register it twice.
        LocalBroadcastManager.getInstance(requireContext()).run {
            unregisterReceiver(listUpdateReceiver)
            registerReceiver(listUpdateReceiver, IntentFilter("com.reccloud.VT_LIST_DATA_UPDATED"))
        }
        // ==================== 下拉刷新 ====================
        viewBinding.chatSwipeRefreshLayout.setOnRefreshListener(HistoryClickListener(this, 4))

        // ==================== ViewModel 观察 ====================
        historyViewModel.translationListData.observe(viewLifecycleOwner, ObserverAdapter(23, HistoryObserver(this, 1)))

        // This observer and the one above are bound to viewLifecycleOwner, so they are dropped
        // with the view.
        historyViewModel.totalCountData.observe(viewLifecycleOwner, ObserverAdapter(23, HistoryObserver(this, 2)))

        // ==================== 注册监听器 ====================
        FileUploadTaskManager.addTaskListener(resultHolder)

        // 注册下载任务监听
        DownloadTaskManager.taskListeners.add(taskListener)

        // Bound to viewLifecycleOwner, so this observer goes with this fragment's view.
        LoginManager.userInfoLiveData.observe(viewLifecycleOwner, ObserverAdapter(23, HistoryObserver(this, 0)))

    }

    val processDialog = ProcessDialog()

    /** Reloads the history when an edit page reports a changed translation. */
    val listUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reloads only while attached and with a view, because reloadHistory needs
            // viewLifecycleOwner.
            if (isAdded && view != null) reloadHistory()
        }
    }

    val resultHolder = ResultHolder(this, 4)

    /**
     * itemPos must be a valid index into items. A local file opens a tips dialog whose choice goes
     * to ChoiceCallback. A server task is fetched with a GET to the task's refs path.
     */
    fun onItemClick(itemPos: Int) {

        val item = items[itemPos]

        when (item.isLocalFile) {
            // A local item without a localFileBean does nothing on tap.
            true -> item.localFileBean?.let {
                    localFileBean ->
                val params: HashMap<String, String> = hashMapOf()
                params["tips"] = ""
                val taskDialogInfoDialog = RecCloudUtils.createTipsDialog(params.toList().toTypedArray())
                taskDialogInfoDialog.setDialogChoiceCallback(
                    ChoiceCallback(taskDialogInfoDialog, localFileBean, this@HostFragment, item, 11)
                )
                taskDialogInfoDialog.show(childFragmentManager,"local_file_del")
            }
            else -> {
                val api = QuaveNiaApi
                val taskId = item.task_id
                val callback = ItemActionCallback(this, item, itemPos, 1)
                val hostActivity = requireActivity()
                val data = MutableLiveData<VTVideoInfo>()
                val state = MutableLiveData<State>()
                val path = "/ai/av/translations/$taskId/refs"
                // If buildUrl returns null, no parameters are appended below.
                var url = api.buildUrl(RecCloudUtils.postLoading(state), path)
                val header = api.getHeader()
                val params = api.combineParams(null)
                // 将公共参数拼接到请求地址上
                if (params != null && url != null && params.isNotEmpty()) {
                    // Each common parameter becomes a query pair, so a base url with {a=1} ends in
                    // ?a=1. The same params are still handed to getRequest.
                    val builder = Uri.parse(url).buildUpon()
                    for (key in params.keys) {
                        builder.appendQueryParameter(key, params[key])
                    }
                    url = builder.build().toString()
                }
                // LiveDataCallback receives data and state, and the two observers below react to
                // those LiveData objects.
                RecCloudUtils.getRequest(url, params, header)
                    .enqueue(LiveDataCallback(data, state, VTVideoInfo::class.java, ResponseMapper(api, 4)))
                // Both observers use the activity as owner, so they stay active after this
                // fragment's view is gone; each tap adds a new pair on new LiveData.
                data.observe(hostActivity, ObserverAdapter(16, ApiSuccessHandler(callback, 5)))
                state.observe(hostActivity, ObserverAdapter(16, ApiStateHandler(11, callback, taskId)))
            }
        }

    }

    /**
     * Cancels any timer still running and removes the upload listener, the download listener and
     * the broadcast receiver that initViewObservable added.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshTimer?.cancel()
        refreshTimer = null

        // 注销全局监听
        FileUploadTaskManager.removeTaskListener(resultHolder)
        DownloadTaskManager.taskListeners.remove(taskListener)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(listUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The Timer runs DispatchTask at once and then every 5000 ms on the Timer's own thread,
        // not the main thread.
        if (refreshTimer == null) {
            refreshTimer = Timer()
            refreshTimer?.schedule(DispatchTask(this, 7), 0L, 5000L)
        }
    }

    override fun onStop() {
        super.onStop()
        // Polling runs only while the fragment is started. A cancelled Timer cannot be scheduled
        // again, so onResume creates a new one.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Only speaker_identification 1 opens the multi-speaker editor, and it gets only the task id.
     * Null or any other value opens the single editor, which also receives the
     * speaker_identification value.
     */
    fun openEditPage(item: VTItem) {
        // 多人识别的任务进入多人编辑页
        if (item.speaker_identification != null) {
            val speakerIdentification = item.speaker_identification
            if (speakerIdentification != null && speakerIdentification == 1) {
                val intent = Intent(requireActivity(), QuaveNiaEditMoreActivity::class.java)
                intent.putExtra("video_tran_caption_task_id", item.task_id)
                startActivity(intent)
                return
            }
        }
        val intent = Intent(requireActivity(), QuaveNiaEditActivity::class.java)
        intent.putExtra("video_tran_caption_task_id", item.task_id)
        intent.putExtra("video_tran_speaker_identification", item.speaker_identification)
        startActivity(intent)
    }

    /**
     * Runs action right away when VipManager already has user info. Otherwise it fetches the user
     * info with a callback holding action, fallback and the three texts, and returns without
     * running action itself.
     */
    fun runWithUserInfo(
        fallback: () -> Unit,
        action: () -> Unit,
        firstText: String,
        secondText: String,
        thirdText: String
    ) {
        // 用户信息未就绪时先请求，再由回调继续处理
        if (VipManager.getUserInfo() == null) {
            val callback = Analytics(action, fallback, firstText, secondText, thirdText, this, 4)
            VideoApi.fetchUserInfo(callback, activity)
            return
        }
        action.invoke()
    }

    /**
     * Refetches page 1 with a page size of at least 10 that also covers every row shown, so a list
     * that was paged out keeps its length: 7 rows ask for 10, and 35 rows ask for 35.
     */
    fun reloadHistory() {
        val size = items.size
        historyViewModel.pageIndex = 1
        val pageSize = if (size <= 10) 10 else size
        val requestId = ++historyViewModel.requestId
        historyViewModel.isLoading = false
        historyViewModel.isLastPage = false
        historyViewModel.loadTranslations(viewLifecycleOwner, searchText, 1, pageSize, true, requestId)
    }

    /**
     * True while the page shows search results that a reload must keep. Setting it to false drops
     * the kept search text, so the next reload lists the whole history again.
     */
    var keepSearchResults = false
        set(value) {
            field = value
            if (!value) searchText = ""
        }

    /** Set when a scroll to the top was asked for while the list had no view yet. */
    var scrollPending = false

    /** Replaces the shown rows with [list] and redraws the list. */
    fun updateData(list: List<VTItem>) {
        // Clears and refills the list the adapter holds instead of assigning a new one, so the
        // adapter sees the change.
        items.clear()
        items.addAll(list)
        adapter?.notifyDataSetChanged()
    }

    /** Runs a scroll to the top that [scrollToTopOnVisible] left pending, once the view exists. */
    fun scrollToPendingPosition() {
        // When the view is missing, the flag stays set, so a later call can still finish the
        // scroll.
        if (!scrollPending || view == null) return
        scrollPending = false
        (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
    }

    /** Scrolls the list to its first row now, or on the next [scrollToPendingPosition] without a view. */
    fun scrollToTopOnVisible() {
        scrollPending = true
        scrollToPendingPosition()
    }

    /** Shows the empty layout when a search found nothing and hides it otherwise. */
    fun showSearchEmptyLayout(empty: Boolean) {
        // Has no effect before initView has created emptyView.
        emptyView?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    /** Stops the pull-to-refresh indicator; without a view there is nothing to stop. */
    fun finishRefresh() {
        if (view == null) return
        (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * The new text is stored even without a view, so the load when the view is built again uses it.
     */
    fun search(searchText: String) {
        // With a view, reloads using the new text and drops any selection. Select mode is ended
        // only when something was selected, but the selection list is cleared and redrawn every
        // time.
        this.searchText = searchText
        if (view != null) {
            reloadHistory()
            val selected = adapter?.selectedList
            if (selected != null && selected.isNotEmpty()) {
                host?.setSelectMode(false)
            }
            adapter?.let {
                it.selectedList.clear()
                it.notifyDataSetChanged()
            }
        }
    }

}
