/*
 * Edits one realtime speech-to-text task on a single page: KeypointsEditFragment when the index
 * extra is 1, otherwise the content editor, hosted in a ViewPager2 with swiping off. The screen
 * has its own KeypointsViewModel, so the task detail arrives through
 * RealTimeSTTDetailActivity.pendingTaskDetail in initData. The focus extras read there are applied
 * after layout by a task posted to the pager. initView reads startIndex and the focus fields, so
 * initData must have run first. Leaving through back saves the open page and then the ViewModel.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit

import app.exportfile.TabFragmentStateAdapter as FragmentListAdapter
import app.speechtext.FunctionObserver as LambdaObserver
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelLazy
import androidx.media3.common.util.UnstableApi
import app.download.DelegatingListener as ActivityCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityRealtimeSttContentEditBinding
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import app.dialog2.ProcessDialog
import app.gesture.EventCallback as ActivityFunction
import app.callbacks.KeypointsViewModel
import app.keypoints.SttEditFragment as ContentEditFragment
import app.keypoints.RealtimeEditClickListener
import app.keypoints.EditActivityTask
import app.keypoints.ViewportLayoutListener
import app.keypoints.RealtimeDetailPageListener
import app.keypoints.KeypointsEditFragment
import app.util.KeyboardHelper
import app.subtitle.DispatchTextWatcher

class RealtimeSttDetailEditActivity : BaseActivity<ActivityRealtimeSttContentEditBinding>() {

         /**
          * Scoped to this activity's viewModelStore, so it is a different instance from the detail
          * screen's.
          */
         val viewModelLazy = ViewModelLazy(
             KeypointsViewModel::class,
             { viewModelStore },
             { defaultViewModelProviderFactory },
             { defaultViewModelCreationExtras },
         )
         val viewModel: KeypointsViewModel
        get() = viewModelLazy.value

    val processDialog = ProcessDialog()

    var inputMethodManager: InputMethodManager? = null
    var editPage: ContentEditFragment? = null
    var summaryPage: KeypointsEditFragment? = null
    lateinit var adapter: FragmentListAdapter
    /**
     * Picks the editor: 1 selects KeypointsEditFragment, any other value the content editor.
     */
    var startIndex: Int = DEFAULT_INDEX
    /**
     * Start time to move to in the content editor; -1 means none, and only values >= 0 post the
     * focus task.
     */
    var focusStartTime: Long = -1L
    var focusIsTranslate: Boolean = false
    var focusCursorOffset: Int = 0
    /** Keyboard height in pixels (DelegatingListener kind 24), 0 while hidden. */
    var focusTaskIndex: Int = 0
    /** True until the first keyboard-hidden report, which comes from the initial layout. */
    var initialLoad: Boolean = true

    override fun initBinding(): ActivityRealtimeSttContentEditBinding =
        ActivityRealtimeSttContentEditBinding.inflate(layoutInflater)

    companion object {
         const val DEFAULT_INDEX = 0
    }

    override fun initData() {
        super.initData()
        // Missing extras fall back to defaults that leave focusing off: -1 start time, null mode
        // and -1 keypoint position.
        startIndex = intent.getIntExtra("index", DEFAULT_INDEX)
        focusStartTime = intent.getLongExtra("focus_start_time", -1L)
        focusIsTranslate = intent.getBooleanExtra("focus_is_translate", false)
        focusCursorOffset = intent.getIntExtra("focus_cursor_offset", 0)
        focusMode = intent.getStringExtra("focus_mode")
        focusKeypointPosition = intent.getIntExtra("focus_keypoint_position", -1)
        focusKeypointIsTitle = intent.getBooleanExtra("focus_keypoint_is_title", false)
        // Uses let rather than ?.let, so the static value is set into detailLiveData even when it
        // is null.
        RealTimeSTTDetailActivity.pendingTaskDetail.let { viewModel.detailLiveData.setValue(it) }
    }

    var focusMode: String? = null
    var focusKeypointPosition: Int = -1
    var focusKeypointIsTitle: Boolean = false
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initView() {
        inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        adapter = FragmentListAdapter(this)
        // Exactly one fragment is added on either branch, so the pager holds a single page.
        if (startIndex == 1) {
            summaryPage = KeypointsEditFragment().also {
                adapter.addFragment(it)
            }
            binding.tvSummer.setText(getString(R.string.key_realtime_tab2))
            // 从摘要或重点进入时，待布局完成后再处理聚焦
            if (focusMode == "summary" || focusMode == "keypoint") {
                binding.vpContent.post(EditActivityTask(this, 1))
            }
        } else {
            editPage = ContentEditFragment().also {
                adapter.addFragment(it)
            }
            binding.tvSummer.setText(getString(R.string.key_realtime_tab1))
            // 携带起始时间时，待布局完成后再定位到对应位置
            if (focusStartTime >= 0) {
                binding.vpContent.post(EditActivityTask(this, 2))
            }
        }
        binding.vpContent.adapter = adapter
        // Swiping is off; with a single page there is nothing to move to.
        binding.vpContent.setUserInputEnabled(false)
        binding.vpContent.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.updateLiveData.observe(this, LambdaObserver(4, ActivityFunction(this, 17)))

        // Registered here and unregistered in onDestroy, so the keyboard callback does not outlive
        // the activity.
        KeyboardHelper.register(this, ActivityCallback(this, 24))

        binding.tvSave.setOnClickListener(RealtimeEditClickListener(this, 0))

        binding.ivBack.setOnClickListener(RealtimeEditClickListener(this, 1))

        binding.llReplaceText.viewTreeObserver.addOnGlobalLayoutListener(ViewportLayoutListener(this, 0
        ))
        binding.llSearch.setOnClickListener(RealtimeEditClickListener(this, 2))

        binding.tvCancel.setOnClickListener(RealtimeEditClickListener(this, 3))
        binding.tvAll.setOnClickListener(RealtimeEditClickListener(this, 4))
        binding.etSearch.addTextChangedListener(DispatchTextWatcher(this, 5))
    }

    @OptIn(UnstableApi::class)
    override fun onWindowInsetsApplied(insets: Insets) {
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    /**
     * super is not called, so back does not finish the activity here. The dialog goes up and
     * exitRequested is set first. Whichever fragment exists flushes its edits before
     * viewModel.saveData(startIndex) runs.
     */
    override fun onBackPressed() {
        showProcessDialog()
        exitRequested = true
        summaryPage?.saveEditedContent()
        editPage?.saveEditedContent()
        viewModel.saveData(startIndex)
    }

    override fun onDestroy() {
        // The completion event is reported on every destroy, whatever path led here.
        KeypointsViewModel.reportClickButton(viewModel, "edit_complete")
        KeyboardHelper.unregister(this)
        super.onDestroy()
    }

    var replaceBarHeight = 0
    val pageChangeCallback = RealtimeDetailPageListener(this)

    var exitRequested = false
    var isFirstLayout = true
    var keyboardHeight = 0

    fun showProcessDialog() {
        // isAdded keeps repeated back presses from showing the same dialog fragment twice.
        if (!processDialog.isAdded) {
            processDialog.show(supportFragmentManager, "process")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //不保存任何内容
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }
}
