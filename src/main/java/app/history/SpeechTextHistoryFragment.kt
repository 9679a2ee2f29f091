/*
 * Shows the speech-to-text history list. `initView` builds the adapter over `items`, styles
 * pull-to-refresh and requests the first page. `initViewObservable` then connects eight LiveData
 * streams of the activity-scoped `SpeechTextViewModel` to `SpeechHistoryObserver`, each with its
 * own index, and routes list gestures to `HistoryListListener` instances. Delete, rename,
 * batch-delete and purchase helpers return their results through dispatcher objects that hold this
 * fragment. On resume the view model is marked refreshing and reloads cached items; on stop it is
 * unmarked and its loading is cancelled.
 */
package app.history

import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SpeechTextHistoryAdapter
import app.analytics.Analytics
import app.callback4.ActionDispatcher2 as ItemChoiceCallback
import ralmevex.BackClickListener
import app.common.AdapterOptions
import app.dialog2.TitleRenameDialog
import app.dialog2.ProcessDialog
import app.dialog2.StoreReviewDialog
import app.api.VideoApi
import app.dispatch4.ResultHolder
import app.common.RecCloudUtils
import app.common.LoginManager
import app.common.FileUploadTaskManager as ResultListenerHolder
import app.common.SettingManager
import app.common.VipManager
import app.purchase.CreditDialogFactory
import app.speechtext.SharedViewModel
import app.speechtext.FunctionObserver
import app.model2.TaskDispatcher
import ui.main.UpdateLogViewModel
import app.billing.VipCallbacks
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.databinding.ActivitySpeechTextHistoryListMainBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.widgets.RecLinerLayoutManager

/**
 * 语音转文字历史列表
 */
class SpeechTextHistoryFragment : BaseLazyFragment<ActivitySpeechTextHistoryListMainBinding>() {
    /**
     * Null until `initView` creates it; calls made through `?.` before then do nothing.
     */
    var adapter: SpeechTextHistoryAdapter? = null
    @JvmField val items = ArrayList<SpeechTextResultItem>()
    var loadingFooter: HistoryHolder? = null

    val adapterConfig = AdapterOptions(0)

    val loadingDialog = ProcessDialog()

    /**
     * `activityViewModels` returns the instance scoped to the host activity, so sibling fragments
     * of that activity share it.
     */
    val speechTextViewModel by activityViewModels<SharedViewModel>()
    val commonViewModel by activityViewModels<UpdateLogViewModel>()

    override fun initBinding(): ActivitySpeechTextHistoryListMainBinding {
        return ActivitySpeechTextHistoryListMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        Log.d(TAG, "initView")

        // The same review-prompt check runs in `onResume`; both call `disableFirstStats` after
        // showing the dialog.
        if (SettingManager.firstTSSuccess && SettingManager.firstSTATS && VipManager.isVip) {
            val dialog = StoreReviewDialog()
            dialog.show(childFragmentManager, "store")
            SettingManager.disableFirstStats()
            Analytics.logEvent("Expose_AppRate", null)
        }

        adapter = SpeechTextHistoryAdapter(requireActivity(), items)
        binding.reSpeechTextHistoryList.layoutManager =
            RecLinerLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.reSpeechTextHistoryList.adapter = adapter

        adapter?.adapterOptions = adapterConfig
        adapter?.showMore = true
        // With the item animator removed, full redraws such as `notifyDataSetChanged` are not
        // animated.
        binding.reSpeechTextHistoryList.itemAnimator = null

        val emptyView = layoutInflater.inflate(R.layout.item_st_empty, null)
        adapter?.setEmptyView(emptyView)
        // A true expanded flag switches the adapter to its expanded layout before any data
        // arrives; a false or null value keeps the default.
        if (commonViewModel.expanded.value == true) {
            adapter?.enterSelectMode()
        }

        binding.refreshLayout.setColorSchemeResources(R.color.white, R.color.white, R.color.white)
        // 设置背景颜色
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(requireActivity(), R.color.black_mine)
        )

        // LiveData gives its latest value to an observer when it starts observing, so a result
        // posted before `initViewObservable` attaches its observers is still delivered.
        historyViewModel.requestPage(true)
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Each stream gets its own `SpeechHistoryObserver` index from 0 to 7. Observing with
        // `viewLifecycleOwner` detaches all eight when the view is destroyed.
        historyViewModel.itemsLive.observe(viewLifecycleOwner, FunctionObserver(18, SpeechHistoryObserver(this, 0)))

        historyViewModel.totalLive.observe(viewLifecycleOwner, FunctionObserver(18, SpeechHistoryObserver(this, 1)))

        historyViewModel.loadingLive.observe(viewLifecycleOwner, FunctionObserver(18, SpeechHistoryObserver(this, 2)))

        historyViewModel.selectedLive.observe(viewLifecycleOwner, FunctionObserver(18, SpeechHistoryObserver(this, 3)))

        historyViewModel.batchDeleteLive.observe(viewLifecycleOwner, FunctionObserver(18, SpeechHistoryObserver(this, 4)))

        historyViewModel.errorLive.observe(viewLifecycleOwner, FunctionObserver(18, SpeechHistoryObserver(this, 5)))

        historyViewModel.messageLive.observe(viewLifecycleOwner, FunctionObserver(18, SpeechHistoryObserver(this, 6)))

        historyViewModel.stateLive.observe(viewLifecycleOwner, FunctionObserver(18, SpeechHistoryObserver(this, 7)))

        // 刷新
        binding.refreshLayout.setOnRefreshListener(HistoryListListener(this@SpeechTextHistoryFragment))

        // Each listener role gets a separate `HistoryListListener` instance, all bound to this
        // fragment.
        adapter?.setOnLoadMoreListener(HistoryListListener(this@SpeechTextHistoryFragment),binding.reSpeechTextHistoryList)

        adapter?.setOnItemClickListener(HistoryListListener(this@SpeechTextHistoryFragment))
        adapter?.setOnItemChildClickListener(HistoryListListener(this@SpeechTextHistoryFragment))
        adapter?.setOnItemLongClickListener(HistoryListListener(this@SpeechTextHistoryFragment))

        binding.llDel.setOnClickListener(BackClickListener(this@SpeechTextHistoryFragment,11))



        // Registered with `eventListener`, the same instance that `onDestroy` removes.
        ResultListenerHolder.addListener(eventListener)

        // The login state is observed with the fragment as owner, not viewLifecycleOwner, so the
        // observer outlives a destroyed view.
        // One observer per fragment: LiveData refuses the same observer under two owners.
        val loginCallback = VipCallbacks(17)
        LoginManager.userInfoLiveData.observe(this@SpeechTextHistoryFragment, Observer { loginCallback.invoke(it) })
    }


    fun openChooseTemplate(item: SpeechTextResultItem) {
        val localFileBean = item.localFileBean
        val intent = Intent(requireActivity(), STChooseTemplatePageActivity::class.java)
        intent.putExtra("isLocalFile", true)
        // An `isSource` of 0 is replaced by `fileType`, and this changes the item's bean in place.
        // Example: `fileType` 1 with `isSource` 0 sets `isSource` to 1 and sends "LocalAudio";
        // `fileType` 0 sends "LocalVideo".
        if (localFileBean.isSource == 0) {
            localFileBean.isSource = localFileBean.fileType
        }
        intent.putExtra(
            "isSource",
            if (localFileBean.fileType == 0) "LocalVideo" else "LocalAudio"
        )
        intent.putExtra("isTruncation", item.isTruncation)
        intent.putExtra("localFileBean", localFileBean)
        intent.putExtra("pageFrom", "SpeechTextHistoryList")
        startActivity(intent)
    }

    /**
     * 显示删除dialog
     */
    fun showDeleteDialog(item: SpeechTextResultItem) {
        var tips: String
        // A local file whose `uploadStatus` is neither 2 nor -2, such as 1, gets empty tips; cloud
        // items and local ones with status 2 or -2 get the list warning text.
        if (item.isLocalFile && item.localFileBean.uploadStatus != 2 && item.localFileBean.uploadStatus != -2) {
            tips = ""
        } else {
            tips = getString(R.string.home_ts_mul_del_list_tips)
        }
        val dialog = RecCloudUtils.newFragmentWithArgs(androidx.core.os.bundleOf("tips" to tips))
        dialog.show(childFragmentManager, "")
        // The choice callback is attached after `show` and carries code 6 together with the item
        // being deleted.
        dialog.setDialogChoiceCallback(ItemChoiceCallback(this@SpeechTextHistoryFragment,dialog,6,item))
    }


    /**
     * 显示重命名dialog
     */
    fun showRenameDialog(item: SpeechTextResultItem) {
        // A null title becomes an empty string, so the "name" argument is always a String.
        val itemName = item.title ?: ""
        val dialog = TitleRenameDialog.newInstance(androidx.core.os.bundleOf("name" to itemName))
        dialog.confirmListener = ActionDispatcher(1,this@SpeechTextHistoryFragment,item,)
        dialog.show(childFragmentManager, "rename")
    }

    /**
     * 显示进度弹窗并查询任务详情
     */
    fun startProcessing(taskId: String) {
        // The single `loadingDialog` instance is shown only when it is not already added, because
        // FragmentManager rejects adding a fragment that is already added.
        loadingDialog.takeIf { !it.isAdded }?.show(childFragmentManager, "process")
        historyViewModel.queryTaskDetail(taskId)
    }

    fun search(searchText: String) {
        //搜索
        if (activity != null) {
            // A new keyword restarts paging at page 1 with 10 rows before the request is made.
            historyViewModel.keyword = searchText
            historyViewModel.page = 1
            historyViewModel.pageSize = 10
            historyViewModel.requestPage(true)

            // 清除上一次选择的状态
            if (adapter != null && adapter!!.selectedItems.isNotEmpty()) {
                // Batch mode on the footer is turned off only if a selection existed. The
                // selection itself is cleared in either case.
                loadingFooter?.setBatchMode(false)
            }
            adapter?.selectedItems?.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    fun showNotEnoughCreditDialog() {
        val dialog = CreditDialogFactory.newBuyDialog(
            null, null, null, 0L, false, "Function", "SpeechToText", "extract", "credit_insufficient", 60
        )
        dialog.show(
            childFragmentManager,
            "AiTextExtraction_NotEnough"
        )
    }

    fun requireLoginThen(
        function: Function0<Unit?>,
        taskId: String,
        vipPage: String,
        source: String
    ) {
        // A non-VIP user first gets a user-info fetch, and `TaskDispatcher` (code 9) holds
        // `function` for after it. A VIP user runs `function` immediately.
        if (!VipManager.isVip) {
            VideoApi.fetchUserInfo(
                TaskDispatcher(function, taskId, vipPage, source, this@SpeechTextHistoryFragment, 9),
                activity
            )
        } else function.invoke()
    }

    /**
     * 底部批量删除item的选项框
     */
    fun showBatchDeleteDialog() {
        val selectedItems = adapter?.selectedItems ?: ArrayList()
        val itemsTaskIds = ArrayList<String>()
        val itemsAli = ArrayList<String>()
        // Local files add their `aliUniqidTemp` when it is non-empty; cloud items add their
        // `taskId`. Example: one local item with an empty id, one with "x" and one cloud item give
        // `itemsAli` = ["x"] and one task id.
        for (item in selectedItems) {
            if (item.isLocalFile) {
                val aliUniqid = item.localFileBean.aliUniqidTemp
                if (aliUniqid != null && aliUniqid.length > 0){
                    itemsAli.add(aliUniqid)
                }
            }else{
                itemsTaskIds.add(item.taskId)
            }
        }
        // Empty tips are used when the selection yields no ids at all, for instance when only
        // local files without ids are selected.
        val dialog = RecCloudUtils.newFragmentWithArgs(
            if (itemsTaskIds.isEmpty() && itemsAli.isEmpty()) androidx.core.os.bundleOf("tips" to "")
            else androidx.core.os.bundleOf("tips" to getString(R.string.home_ts_mul_del_list_tips))
        )
        dialog.show(childFragmentManager, "")
        // The callback (code 8) receives both id lists and the original selection.
        dialog.setDialogChoiceCallback(TaskDispatcher(this,dialog,itemsTaskIds,itemsAli,selectedItems,8))
    }

    /**
     * This property is declared after its uses, but the `activityViewModels` delegate resolves
     * lazily on first access, so using it in `initView` works.
     */
    val historyViewModel by activityViewModels<SpeechTextViewModel>()

    /**
     * This listener is created once per fragment instance, so `addListener` and `removeListener`
     * receive the same object.
     */
    val eventListener = ResultHolder(this@SpeechTextHistoryFragment,1)

    companion object {
        fun logClick(page: String?) {
            Analytics.logEvent("clickButton", page, "Click_TextExtractionHistoryPage")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ResultListenerHolder.removeListener(eventListener)
    }

    override fun onResume() {
        if (SettingManager.firstTSSuccess && SettingManager.firstSTATS && VipManager.isVip) {
            val dialog = StoreReviewDialog()
            dialog.show(childFragmentManager, "store")
            SettingManager.disableFirstStats()
            Analytics.logEvent("Expose_AppRate", null)
        }
        super.onResume()
        Log.d(TAG, "onResume")
        // Reload happens only when the view model already holds cached items; an empty cache
        // relies on the request made in `initView`.
        historyViewModel.also {
            it.refreshing = true
            if (it.cachedItems.isNotEmpty()) {
                it.reload()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This undoes `onResume`: the refreshing flag is cleared and any pending load is cancelled
        // while the fragment is not visible.
        historyViewModel.also {
            it.refreshing = false
            it.cancelLoad()
        }
    }
}
