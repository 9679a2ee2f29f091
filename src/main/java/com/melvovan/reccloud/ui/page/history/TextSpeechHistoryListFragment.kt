/*
 * Shows the user's text-to-speech history as a refreshable, load-more list with rename, single and
 * batch delete, search and a batch edit mode, and stops playback when paused. Data comes from an
 * activity-scoped view model: initView either reloads when history is already cached or asks for
 * 10 items, and initViewObservable wires observers and listener objects that call back into this
 * fragment. While resumed, a Timer schedules DispatchTask every 5 seconds. loadProgress drains
 * pendingItems: it reports failed states, queries state-1 tasks one by one and fetches tasks with
 * higher states in one request. A local broadcast triggers reloadList, and the timer and receiver
 * are released on stop and destroy.
 */
package com.melvovan.reccloud.ui.page.history

import account.MultiCallback
import app.adapter.TextSpeechHistoryAdapter
import ralmevex.BackClickListener
import app.analytics.Analytics
import app.api.TextSpeechApi
import app.auth2.DialogFactory
import ui.main.UpdateLogViewModel as BatchModeViewModel
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import app.dialog2.StoreReviewDialog
import app.dialog2.TitleRenameDialog
import app.download.DocumentDownloader
import app.error.CommonUtils
import app.history.ActionDispatcher
import app.history.HistoryHolder
import history.HistoryLiveDataObserver
import app.history.TextSpeechHistoryListener
import app.history.TextSpeechHistoryViewModel
import app.common.AdapterOptions
import app.network.HttpTaskHandler
import app.observers.DispatchTask
import app.textvideo.FunctionObserver
import app.textvideo.ListenerAdapter
import app.upload.SpeechTaskHelper
import app.util.LanguageUtils
import com.pelnemex.common.LocalEnvUtil

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.databinding.ActivitySpeechTextHistoryListMainBinding
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.TextSpeechHistoryListRep

import java.util.Timer

class TextSpeechHistoryListFragment : BaseLazyFragment<ViewBinding>() {
    companion object {
        @JvmStatic
        fun trackClick(fragment: TextSpeechHistoryListFragment, button: String) {
            // Logs one analytics event whose only key, clickButton, carries the given button
            // label.
            val map = HashMap<String, String>().apply {
                put("clickButton", button)
            }
            Analytics.logEvent("Click_MutiTTSHistory", map)
        }

        @JvmStatic
        fun reportExposeResult(item: ItemSTMul) {
            // Builds a failure report, so isSuccess is always "0"; state 19105 gets a fixed
            // reason, and any other state gets a brace-wrapped summary of task id, state, progress
            // and country.
            val map = hashMapOf(
                "isSuccess" to "0",
                "textCount" to "历史界面无数据"
            )
            // 补充状态信息
            val reason = if (item.state == 19105) {
                "Insufficient equity points"
            } else {
                "{task_Id:${item.task_id},state:${item.state}," +
                        ",message:无，看state即可,process:${item.progress},country:${LocalEnvUtil.getCountry()}}"

            }

            map["reason"] = reason
            // 补充状态和消息
            val statusStr = item.state.toString()
            // loadProgress only reports states below 1, so state 0 yields "未知" while a negative
            // state such as -2 is looked up through CommonUtils.getErrorMessage.
            val errorMsg = if (item.state != 0) {
                CommonUtils.getErrorMessage(item.state)
            } else {
                "未知"
            }

            // A null task_id is sent as an empty string.
            map["task_id"] = item.task_id ?: ""
            map["status"] = statusStr
            map["message"] = errorMsg
            map["country"] = LocalEnvUtil.getCountry()
            Analytics.logEvent("Expose_MutiTTS_Result", map)
        }

        @JvmStatic
        fun loadProgress(fragment: TextSpeechHistoryListFragment) {
            // Without a login or an api token it returns early, and pendingItems stays unchanged.
            if (!LoginManager.isLoggedIn() || LoginManager.userInfoLiveData.value?.api_token == null) {
                Logger.d(fragment.TAG, "无登录loadProgress")
                return
            }
            val taskIds = mutableListOf<String>()
            val iterator = fragment.pendingItems.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // The test reduces to state > 1. For example, state 3 stays pending and joins the
                // batch request, state 1 gets its own status query and is removed, and state 0 or
                // below is reported as a failure and removed.
                if (item.state != 1 && item.state >= 1) {
                    taskIds.add(item.task_id)
                } else {
                    if (item.state < 1) {
                        reportExposeResult(item)
                    } else {
                        SpeechTaskHelper.queryTaskStatus(
                            item.task_id,
                            MultiCallback(item, 3),
                            fragment
                        )
                    }
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is being traversed.
                    iterator.remove()
                }
            }
            // When only state 1 or failed items were present, no batch request is sent.
            if (taskIds.isEmpty()) {
                return
            }
            // The id count is passed as the second argument, so ids [a, b, c] give (1, 3, [a, b,
            // c]).
            val reqData = TextSpeechHistoryListRep(
                1,
                taskIds.size,
                taskIds
            )
            val listener = ListenerAdapter(fragment, 10)
            // Forwards both outcomes to ListenerAdapter and turns a null error message into an
            // empty string.
            TextSpeechApi.getSpeechHistory(reqData, object : callback.ResultCallback {
                override fun onSuccess(data: Any?) = listener.onSuccess(data)
                override fun onError(status: Int, code: Int, message: String?) = listener.onError(status, code, message ?: "")
            }, fragment)
        }

    }

    /**
     * Scoped to the activity, so cached history outlives this view; initView checks
     * historyLiveData to decide between reloading and a first fetch.
     */
    val speechHistoryViewModel: TextSpeechHistoryViewModel by activityViewModels()
    private val batchModeViewModel: BatchModeViewModel by activityViewModels()
    /**
     * May stay null; search reaches it only through safe calls.
     */
    var multiSelectHelper: HistoryHolder? = null
    /** The history host's holder, under the name the list listener uses. */
    val selectionListener: HistoryHolder? get() = multiSelectHelper
    /**
     * Passed to the adapter in initView; its size sets how many items reloadList asks for.
     */
    val items = ArrayList<ItemSTMul>()
    var adapter: TextSpeechHistoryAdapter? = null
    private lateinit var customLoadMoreView: AdapterOptions
    /**
     * Passed to every refresh; resetHistory and setting keepSearchResults to false reset it to
     * empty.
     */
    var searchText: String = ""

    override fun initBinding(): ViewBinding {
        return ActivitySpeechTextHistoryListMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        Log.d(TAG, "initView")
        // The review prompt needs both first-success flags and VIP status. disableFirstStats is
        // called right after showing it, and the same check runs again in onResume.
        if (SettingManager.firstSTSuccess && SettingManager.firstSTATS) {
            if (VipManager.isVip) {

                val storeReviewDialog = StoreReviewDialog()
                storeReviewDialog.show(childFragmentManager, "store")
                SettingManager.disableFirstStats()
                Analytics.logEvent("Expose_AppRate", null)

            }

        }
        // Registered here and unregistered only in onDestroy, so broadcasts can arrive while the
        // view is gone; onReceive guards against that.
        val filter = IntentFilter("com.reccloud.TS_LIST_DATA_UPDATED")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(dataUpdateReceiver, filter)
        customLoadMoreView = AdapterOptions(0)
        adapter = TextSpeechHistoryAdapter(requireActivity(), items)
        (binding as ActivitySpeechTextHistoryListMainBinding).reSpeechTextHistoryList.setLayoutManager(LinearLayoutManager(requireActivity()))
        (binding as ActivitySpeechTextHistoryListMainBinding).reSpeechTextHistoryList.setAdapter(adapter)
        val historyAdapter: TextSpeechHistoryAdapter? = adapter
        if (historyAdapter != null) {
            historyAdapter.adapterOptions = customLoadMoreView
        }
        historyAdapter?.actionsVisible = true
        (binding as ActivitySpeechTextHistoryListMainBinding).reSpeechTextHistoryList.setItemAnimator(null)
        // Inflated without a parent and used by the adapter when the list is empty.
        val emptyView =
            layoutInflater.inflate(R.layout.item_st_empty, null)
        adapter?.setEmptyView(emptyView)
        // When the shared batch mode is expanded as the view is built, edit mode is flipped.
        // Coming from false it turns on with the selection kept, while coming from true it turns
        // off and the selection is cleared.
        if (batchModeViewModel.expanded.value ?: false) {
            val editAdapter = adapter
            if (editAdapter != null) {
                // Toggle edit mode; leaving it drops the current selection
                val wasEditMode = editAdapter.editMode
                editAdapter.editMode = !wasEditMode
                if (wasEditMode) {
                    editAdapter.selectedItems.clear()
                }
                // Rebinds every row so each one shows the new mode.
                editAdapter.notifyDataSetChanged()
            }
        }
        (this.binding as ActivitySpeechTextHistoryListMainBinding).refreshLayout.setColorSchemeResources(
            R.color.white,
            R.color.white,
            R.color.white
        )
        (this.binding as ActivitySpeechTextHistoryListMainBinding).refreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.black_mine
            )
        )
        // With cached history, reloadList asks for at least 10 items; otherwise the first fetch
        // asks for 10 with the current search text.
        if (speechHistoryViewModel.historyLiveData.value != null) {
            reloadList()
        } else {
            speechHistoryViewModel.refresh(
                viewLifecycleOwner,
                searchText,
                10
            )
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        (binding as ActivitySpeechTextHistoryListMainBinding).refreshLayout.setOnRefreshListener(TextSpeechHistoryListener(this))
        val historyAdapter = adapter
        historyAdapter?.setOnLoadMoreListener(
            TextSpeechHistoryListener(this),
            (binding as ActivitySpeechTextHistoryListMainBinding).reSpeechTextHistoryList
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; the two
        // observers differ only in HistoryLiveDataObserver's second argument.
        speechHistoryViewModel.itemsLiveData
            .observe(viewLifecycleOwner, FunctionObserver(21, HistoryLiveDataObserver(this, 0)))
        speechHistoryViewModel.loadStateLiveData
            .observe(viewLifecycleOwner, FunctionObserver(21, HistoryLiveDataObserver(this, 1)))
        val listenerAdapter = adapter
        listenerAdapter?.setOnItemClickListener(TextSpeechHistoryListener(this))
        listenerAdapter?.setOnItemChildClickListener(TextSpeechHistoryListener(this))
        listenerAdapter?.setOnItemChildLongClickListener(
            TextSpeechHistoryListener(
                this
            )
        )
        (this.binding as ActivitySpeechTextHistoryListMainBinding).llDel.setOnClickListener(
            BackClickListener(this, 12)
        )
    }

    override fun onPause() {
        super.onPause()
        // Returns when the adapter has not been created yet.
        val historyAdapter = adapter ?: return
        // Only an active playback is reset. The player is stopped, the progress ticker is unposted
        // so it stops firing, progress and the playing item are cleared, and all rows are rebound.
        if (historyAdapter.player.isPlaying()) {
            historyAdapter.player.stop()
            historyAdapter.mainHandler.removeCallbacks(historyAdapter.progressTicker)
            historyAdapter.playProgress = 0
            historyAdapter.playingItem = null
            historyAdapter.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        // Repeats the review-prompt check from initView before super.onResume.
        if (SettingManager.firstSTSuccess && SettingManager.firstSTATS) {
            if (VipManager.isVip) {

                val storeReviewDialog = StoreReviewDialog()
                storeReviewDialog.show(childFragmentManager, "store")
                SettingManager.disableFirstStats()
                Analytics.logEvent("Expose_AppRate", null)

            }

        }

        super.onResume()
        // The null check keeps a second resume from starting another Timer. onStop nulls the
        // field, so each resume after a stop starts a fresh Timer that runs immediately and then
        // every 5000 ms on its own background thread.
        if (this.timer == null) {
            val newTimer = Timer()
            timer = newTimer
            newTimer.schedule(DispatchTask(this, 5), 0L, 5000L)
        }
    }

    fun batchDelete() {
        trackClick(this, "BatchDelete")
        // Null when the adapter does not exist; it is handed to HttpTaskHandler as it stands.
        val selectedItems = adapter?.selectedItems
        val dialog = DialogFactory.createConfirmDialog(
            getString(R.string.space_del_title),
            getString(R.string.space_del_tips),
            getString(R.string.key_lv_cancle),
            getString(R.string.space_del_sure),
            null
        )
        dialog.show(childFragmentManager, "")
        // The choice callback is attached after show, with code 5 and this fragment.
        dialog.setDialogChoiceCallback(HttpTaskHandler(dialog, selectedItems, 5, this))
    }


    fun showRenameDialog(item: ItemSTMul) {
        trackClick(this, "PopRename")
        val name = item.title
        // A null title is passed to the rename dialog as an empty string.
        val args = Bundle().apply {
            putString("name", name ?: "")
        }
        val dialog: TitleRenameDialog = TitleRenameDialog.newInstance(args)
        dialog.confirmListener = ActionDispatcher(3, item, this)
        dialog.show(childFragmentManager, "rename")
    }

    fun search(searchText: String) {
        this.searchText = searchText
        // Without an activity only the text is stored; otherwise a fresh 10-item page is requested
        // for it.
        if (activity != null) {
            this.speechHistoryViewModel.refresh(
                viewLifecycleOwner,
                this.searchText,
                10
            )
            val historyAdapter = adapter
            if (historyAdapter != null) {
                // Batch mode on the helper is switched off only when something was selected, while
                // the selection itself is cleared in every case.
                if (historyAdapter.selectedItems.isNotEmpty()) {
                    multiSelectHelper?.helper?.setBatchMode(false)
                }
                val selectionAdapter = adapter
                if (selectionAdapter != null) {
                    selectionAdapter.selectedItems.clear()
                    selectionAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun confirmDelete(item: ItemSTMul, isSingle: Boolean) {
        // isSingle picks the analytics label ("Delete" or "PopDelete") and is also passed to
        // DocumentDownloader.
        trackClick(this, if (isSingle) "Delete" else "PopDelete")
        val dialog = DialogFactory.createConfirmDialog(
            getString(R.string.space_del_title),
            getString(R.string.space_del_tips),
            getString(R.string.key_lv_cancle),
            getString(R.string.space_del_sure),
            null
        )
        dialog.show(childFragmentManager, "")
        dialog.setDialogChoiceCallback(DocumentDownloader(dialog, item, this, isSingle, 6))
    }

    override fun onStop() {
        super.onStop()
        // Cancelling and nulling the timer lets onResume's null check create a new one.
        this.timer?.cancel()
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Timer.cancel may be called more than once, so repeating it after onStop has no further
        // effect.
        timer?.cancel()
        this.timer = null
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(this.dataUpdateReceiver)
    }

    /**
     * True while the page shows search results that a reload must keep. Setting it to false drops
     * the search text, so the next reload lists the whole history again.
     */
    var keepSearchResults = false
        set(value) {
            // Clearing the flag also empties searchText, while setting it to true leaves the text
            // as it is.
            field = value
            if (!value) searchText = ""
        }

    /** Drops the search text and reloads the whole list, e.g. after the account changed. */
    fun resetHistory() {
        searchText = ""
        // viewLifecycleOwner throws when there is no view, hence the isAdded and view check before
        // reloading.
        if (isAdded && view != null) reloadList()
    }

    fun reloadList() {
        val size = items.size
        // Asks for the larger of 10 and the current item count, so 25 loaded items refetch 25 and
        // 4 items refetch 10.
        speechHistoryViewModel.refresh(
            viewLifecycleOwner,
            searchText,
            if (size > 10) size else 10
        )
    }

    /**
     * A missing "data" extra is logged as "No Data". The reload happens either way while the view exists.
     */
    private val dataUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            var updatedData = intent?.getStringExtra("data")
            if (updatedData == null) {
                updatedData = "No Data"
            }
            Log.d(TAG, "Received new data: $updatedData")
            Log.d(TAG, "Received new data: $updatedData")
            // The same view check as resetHistory applies, because the receiver stays registered
            // after the view is destroyed.
            if (isAdded && view != null) reloadList()
        }
    }

    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread rather than on
     * the Timer thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null only between onResume and the next onStop or onDestroy.
     */
    var timer: Timer? = null
    var pendingCount = 0
    /**
     * Tasks awaiting progress. loadProgress removes state 1 and failed entries and keeps those
     * above 1 for the batch request.
     */
    val pendingItems = ArrayList<ItemSTMul>()

}
