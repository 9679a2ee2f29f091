/*
 * Lists the user's text-to-video history tasks and lets them be searched, selected, renamed and
 * retried. The adapter and `dataList` share one list. Loads go through
 * `TextVideoHistoryViewModel`, and its LiveData results come back through consumer objects that
 * are bound to the view lifecycle. While the page is resumed, a `Timer` runs `DispatchTask`
 * against the view model every 5 seconds, and `onPause` stops it. The selected rows live in
 * `adapter.selectedTaskIds`. `holder.owner.setSelecting` is switched on when that set becomes
 * non-empty and off when it empties or a search clears it.
 */
package com.melvovan.reccloud.ui.page.history

import app.dialog2.ProcessDialog
import app.common.LoginManager
import app.common.VipManager
import app.analytics.Analytics
import app.model2.TaskDispatcher as UserInfoCallback
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.api.VideoApi
import app.agent.click.ClickDispatcher as FragmentClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.base.BaseLazyFragment
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import app.request.RecDownloadManager
import app.history.IndexedItem
import app.history.HistoryHolderVideo
import app.history.TextVideoHistoryClickListener
import app.history.TextVideoHistoryConsumer
import app.history.TextVideoHistoryViewModel
import app.history.TextVideoHistoryViewModelProvider
import app.history.UiTaskRunnable
import listener.BindingClickListener
import app.textvideo.FunctionObserver
import observer.TaskInfoCallback
import app.common.AdapterOptions as UnnamedAdapterOptions
import app.dialog.TaskStatusDialog
import ui.main.UpdateLogViewModel
import app.adapter.VideoTaskAdapter
import app.observers.DispatchTask
import app.dialog.DialogFactory
import java.util.ArrayList
import java.util.Timer

class TextVideoHistoryFragment : BaseLazyFragment<ViewBinding>() {

    var fileBean: FileBean? = null
    var uri: Uri? = null
    var title: String? = null
    var holder: HistoryHolderVideo? = null
    /**
     * Read by `showVipDialog` to pick the charge source when the caller passes none.
     */
    var tvInfo: TVInfo? = null

    /**
     * The factory comes from `requireActivity()`, so the view model is first created only once the
     * fragment is attached; this is why the setter of `keepSearchResults` checks `isAdded` before
     * touching it.
     */
    val viewModel: TextVideoHistoryViewModel by createViewModelLazy(
        TextVideoHistoryViewModel::class,
        TextVideoHistoryViewModelProvider(this, 0) as () -> ViewModelStore,
        TextVideoHistoryViewModelProvider(this, 1) as () -> CreationExtras,
        { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Reset to empty whenever `keepSearchResults` is set to false.
     */
    var searchKey = ""
    /**
     * The same list instance is handed to `VideoTaskAdapter`, so rows are read from it and
     * `renameTextVideo` finds a row's index in it.
     */
    val dataList: ArrayList<TVInfo> = arrayListOf()
    var adapter: VideoTaskAdapter? = null
    var emptyView: View? = null

    val taskViewModel: UpdateLogViewModel by createViewModelLazy(
        UpdateLogViewModel::class,
        TextVideoHistoryViewModelProvider(this, 2) as () -> ViewModelStore,
        TextVideoHistoryViewModelProvider(this, 3) as () -> CreationExtras,
        { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Added to `RecDownloadManager` in `initViewObservable` and removed in `onDestroyView`; the
     * same instance must be used for both calls.
     */
    val fileCallback = IndexedItem(this, 2)

    /**
     * Null whenever no progress dialog is showing.
     */
    private var loadingDialog: ProcessDialog? = null

    /** Shows this page's progress dialog while a retry, rename or delete request runs. */
    fun showLoadingDialog() {
        // Prevents stacking a second dialog, and avoids `childFragmentManager`, which throws when
        // the fragment is not attached.
        if (loadingDialog != null || !isAdded) return
        loadingDialog = ProcessDialog().also { it.show(childFragmentManager, "loading") }
    }

    /**
     * Does nothing if no dialog is showing; clearing the field lets the next `showLoadingDialog`
     * create a fresh one.
     */
    fun hideLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun initBinding(): ViewBinding {
        return HomeTvCreateHistoryMainBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // Created only for its side effects; the instance is not kept
        TaskStatusDialog(requireContext(), 0)
        viewModel.loadData(true)
    }

    override fun initView() {
        super.initView()
        Log.d(TAG, "initView")
        // The adapter is built on `dataList`, and its selection set starts empty;
        // `toggleItemSelection` and `search` change that set later.
        adapter = VideoTaskAdapter(R.layout.new_tv_item, dataList)
        adapter?.selectedTaskIds = ArrayList()
        adapter?.attach(
            TextVideoHistoryClickListener(this, 4),
            (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions
        )

        val recyclerView = (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = adapter
        // Without an item animator, `notifyItemChanged` redraws a row without a change animation.
        recyclerView.itemAnimator = null
        val options = UnnamedAdapterOptions(0)
        adapter?.adapterOptions = options
        emptyView = layoutInflater.inflate(R.layout.item_video_empty, null)
        // If `taskViewModel.expanded` is already true when the view is rebuilt, the adapter starts
        // in edit mode and every row is redrawn to match.
        if (taskViewModel.expanded.value == true) {
            adapter?.editMode = true
            adapter?.notifyDataSetChanged()
        }
        emptyView?.let { adapter?.setEmptyView(it) }
        (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.setColorSchemeResources(
            R.color.white,
            R.color.white,
            R.color.white
        )
        (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.black_mine
            )
        )

        // @formatter:off
        adapter?.setOnItemClickListener(TextVideoHistoryClickListener(this, 0))
        adapter?.setOnItemChildClickListener(TextVideoHistoryClickListener(this, 1))
        adapter?.attach(TextVideoHistoryClickListener(this, 2), (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions)
        // @formatter:on

        val mainBinding = binding as HomeTvCreateHistoryMainBinding
        // These are the close and "check file" buttons of the download-success view.
        mainBinding.ivDownSuccess.ivClose.setOnClickListener(BindingClickListener(mainBinding, 13))
        mainBinding.ivDownSuccess.tvToCheckFile.setOnClickListener(FragmentClickListener(13, this, mainBinding))

        (binding as HomeTvCreateHistoryMainBinding).chatSwipeRefreshLayout
            .setOnRefreshListener(TextVideoHistoryClickListener(this, 3))
    }

    /**
     * Registers the view-model observers on `viewLifecycleOwner` and adds `fileCallback` to
     * `RecDownloadManager`. It then posts a `UiTaskRunnable` on the list 1000 ms later.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        // @formatter:off
        viewModel.listData.observe(viewLifecycleOwner, FunctionObserver(22, TextVideoHistoryConsumer(this, 0)))
        viewModel.resultLiveData.observe(viewLifecycleOwner, FunctionObserver(22, TextVideoHistoryConsumer(this, 1)))
        viewModel.searchData.observe(viewLifecycleOwner, FunctionObserver(22, TextVideoHistoryConsumer(this, 2)))
        viewModel.errorData.observe(viewLifecycleOwner, FunctionObserver(22, TextVideoHistoryConsumer(this, 3)))
        // @formatter:on
        RecDownloadManager.addSpaceListener(fileCallback)

        (binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.postDelayed(UiTaskRunnable(this, 2), 1000L)

        // Bound to viewLifecycleOwner, so this observer goes with this fragment's view.
        LoginManager.userInfoLiveData.observe(viewLifecycleOwner, FunctionObserver(22, TextVideoHistoryConsumer(this, 4)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances `addSpaceListener` from `initViewObservable`; without it, `RecDownloadManager`
        // would keep `fileCallback`, and through it this fragment, after the view is gone.
        RecDownloadManager.removeSpaceListener(fileCallback)
    }

    override fun onPause() {
        // @formatter:off
        viewModel.run {
            // Stops the polling while the page is paused.
            alive = false
            timer?.cancel()
            // A cancelled `java.util.Timer` cannot be scheduled again, so the field is cleared and
            // `onResume` builds a new timer.
            timer = null
        }
        // @formatter:on
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val viewModel = this.viewModel
        viewModel.alive = true
        // Keeps at most one timer; `DispatchTask` runs at once (delay 0) and then every 5000 ms on
        // the timer's own thread.
        if (viewModel.timer == null) {
            viewModel.timer = Timer()
            val dispatchTask = DispatchTask(viewModel, 6)
            viewModel.timer?.schedule(dispatchTask, 0L, 5000L)
        }
    }

    fun checkVipThen(
        nextTask: () -> Unit,
        tips: String? = null,
        vipType: String? = null,
        taskName: String? = null
    ) {
        // A VIP user runs `nextTask` right away; otherwise `nextTask` and the dialog arguments go
        // to the callback of the user-info request instead of running here.
        if (VipManager.isVip) {
            nextTask()
        } else {
            // App用户不是Vip时，拉取一下用户信息再判断一下看看有没有Vip
            VideoApi.instance.fetchUserInfo(UserInfoCallback(nextTask, tips, vipType, taskName, this, 12), activity)
        }
    }

    /**
     * Renames the generated video of [info] to [name] (its cloud file, as the subtitle history
     * renames its file); the row shows the new title once the server confirms. A task without a
     * video has nothing to rename.
     */
    fun renameTextVideo(info: TVInfo, name: String) {
        // An empty id or a blank name returns before any dialog or request.
        if (info.uniqid.isEmpty() || name.isBlank()) return
        showLoadingDialog()
        app.filemanager.FileManager.renameFile(this, info.uniqid, name, object : callback.ResultCallback {
            override fun onSuccess(data: Any?) {
                hideLoadingDialog()
                // The title changes only after the server succeeds; if `info` is no longer in
                // `dataList`, `indexOf` gives -1 and no row is redrawn.
                info.title = name
                val index = dataList.indexOf(info)
                if (index >= 0) adapter?.notifyItemChanged(index)
            }

            override fun onError(status: Int, code: Int, message: String?) {
                // The dialog is also dismissed on failure, so an error never leaves it on screen.
                hideLoadingDialog()
                app.util.ToastUtils.showErrorCode(activity, status, code)
            }
        })
    }

    /**
     * Asks the server for basic info only when `isNotProcessing` is false. For example, a task
     * with state 3 and `video_state` 2 is queried, while one with `video_state` 5 or state -16 is
     * skipped.
     */
    fun handleTaskInfo(info: TVInfo) {
        // The label lets `return@checkChanged` leave only this block.
        run checkChanged@ {
            if (isNotProcessing(info)) return@checkChanged
            info.uniqid?.let { queryUniqueId ->
                VideoApi.instance.getVideoBasicInfo(queryUniqueId, TaskInfoCallback(12, this, info), this)
            }
        }
    }

    /**
     * True while the page shows search results that a reload must keep. Setting it to false drops
     * the search text, so the next load lists the whole history again.
     */
    var keepSearchResults = false
        set(value) {
            field = value
            if (!value) {
                searchKey = ""
                // The `isAdded` check keeps the lazy view model from being created on a detached
                // fragment.
                if (isAdded) viewModel.searchText = ""
            }
        }

    fun search(searchText: String) {
        // Does nothing while detached. Otherwise it stores the text and reloads, turns selecting
        // mode off if anything was selected, and clears the selection before redrawing every row.
        if (isAdded) {
            // @formatter:off
            viewModel.run {
                this.searchText = searchText
                loadData(true)
            }
            // @formatter:on
            adapter?.selectedTaskIds?.run {
                // `setSelecting(false)` is called only when a selection existed, and before the
                // set is cleared.
                if (isNotEmpty()) {
                    holder?.run {
                        owner.setSelecting(false)
                    }
                }
            }
            adapter?.run {
                selectedTaskIds.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Toggles the selection of the item at [position] and updates the holder's selection state.
     */
    fun toggleItemSelection(
        videoItem: TVInfo,
        adapter: VideoTaskAdapter?,
        position: Int
    ) {
        // @formatter:off
        if (videoItem.state in 2..5 || videoItem.state == 0 || videoItem.downloadStatus == 1) return
        // Rows with state 0 or 2 to 5, or with `downloadStatus` 1, cannot be selected. The count
        // is null when `adapter` is null, and then neither selecting branch runs.
        val oldSelectedTaskCount = adapter?.selectedTaskIds?.run { size }
        adapter?.run {
            val currentSelectedTaskIds = selectedTaskIds
            // The id is taken from the adapter's row at `position`, not from `videoItem`.
            val taskId = data[position].task_id
            if (taskId in currentSelectedTaskIds) {
                currentSelectedTaskIds.remove(taskId)
            } else {
                currentSelectedTaskIds.add(taskId)
            }
            notifyItemChanged(position)
        }
        // Going from 0 to 1 selected turns selecting mode on, and going from 1 to 0 turns it off.
        // A change such as 2 to 3 leaves it as it is.
        if (oldSelectedTaskCount == 0 && adapter?.selectedTaskIds?.isNotEmpty() == true) {
            holder?.owner?.setSelecting(true)
        } else if (adapter?.selectedTaskIds?.isEmpty() == true) {
            holder?.owner?.setSelecting(false)
        }
        // @formatter:on
    }

    fun showVipDialog(
        tips: String? = null,
        chargeSource: String? = null,
        action: String? = null
    ) {
        // With no `chargeSource`: a `tvInfo` whose `task_type` is 1 gives "longVideo", any other
        // type gives "shortVideo", and no `tvInfo` gives "download".
        var source = chargeSource
        if (source == null) {
            val info = this.tvInfo
            source = if (info != null) {
                if (info.task_type == 1) "longVideo" else "shortVideo"
            } else {
                "download"
            }
        }
        // A null `tips` falls back to the download VIP string resource.
        val message = tips ?: getString(R.string.key_download_vip_tips)
        val dialog: BaseFragmentDialog<*> = DialogFactory.createVipDialog(
            message, null, null, 0L, false, "Function", "TextToVideo", source, action
        )
        dialog.show(childFragmentManager, "BasicTextToVideo_Download_NotVip")
    }

    companion object {

        @JvmStatic
        fun isNotProcessing(origin: TVInfo): Boolean {
            if (origin.state != -16) {
                val videoState = origin.video_state ?: -1
                if (videoState !in 4 until 8) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun trackButtonClick(taskType: Int, clickButton: String) {
            // Retry clicks go to a long or short event depending on whether `taskType` is 1. Every
            // other button goes to "Click_HistoryPage", and each event carries the button label in
            // `clickButton`.
            val map = linkedMapOf("clickButton" to clickButton)
            if (clickButton == "Retry") {
                if (taskType == 1) {
                    Analytics.logEvent("Expose_LongTextToVideo", map)
                    return
                }
                Analytics.logEvent("Expose_ShortTextToVideo", map)
                return
            }
            Analytics.logEvent("Click_HistoryPage", map)
        }
    }
}
