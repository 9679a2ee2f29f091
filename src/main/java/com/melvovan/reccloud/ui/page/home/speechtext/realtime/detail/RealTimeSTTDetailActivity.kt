/*
 * Shows the result of one realtime speech-to-text task: a player for the recording, two tab pages
 * in a ViewPager2, a seek bar, and export, edit, speed and play buttons. initData creates the
 * player, starts the progress runnable on the main handler, and asks KeypointsViewModel to load
 * the task named by the taskId extra. initViewObservable then routes each LiveData of that model
 * into a DetailCallback. The companion's pendingTaskDetail is static state shared with the edit
 * screen: onResume pushes it back into detailLiveData, and onDestroy clears it along with the
 * runnable, the popup and the player.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail

import app.analytics.Analytics
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelLazy
import androidx.core.graphics.Insets
import androidx.media3.common.util.UnstableApi
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityRealtimeSttDetailBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import app.dialog2.ProcessDialog
import app.api.RealtimeSttApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import app.speechtext.FunctionObserver
import app.ui.SpeedPopupWindow as SpeedPopupHelper
import app.callbacks.DetailCallback
import app.callbacks.DetailClickListener2 as DetailClickListener
import app.callbacks.DetailPageChangeCallback
import app.callbacks.DetailPagerAdapter
import app.callbacks.PlayerStateListener
import app.callbacks.KeypointsViewModel
import listeners.SeekBarListener
import tasks.ActivityRunnable
import app.util.MediaPlayerController as PlayerManager
import app.util.PlayerState
import kotlin.math.ceil

class RealTimeSTTDetailActivity : BaseActivity<ActivityRealtimeSttDetailBinding>() {
    /**
     * Scoped to this activity's own viewModelStore, and created on the first read of viewModel,
     * which initData does.
     */
    val viewModelLazy = ViewModelLazy(
        KeypointsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    /**
     * Created in initData; onStop and onDestroy read it without a check, so they rely on initData
     * having run.
     */
    lateinit var mExoPlayer: PlayerManager

    /**
     * Task id from the intent, empty when the extra is absent; used by loadDetail, the exposure
     * event and renameTitle.
     */
    var taskId: String = ""
    var filePath: String = ""
    var fileName: String = ""

    val viewModel: KeypointsViewModel
        get() = viewModelLazy.value

    val loadingDialog = ProcessDialog()

    var lastPosition = 0L
    /**
     * Main-thread handler for progressUpdater and the popup's delayed close. onDestroy removes
     * only progressUpdater, but a queued popup timer then finds popupWindow null and does nothing.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val progressUpdater = ActivityRunnable(this, 24)

    /**
     * The seek tip now on screen, or null; showSeekTips replaces it, and its timer clears it only
     * while it is still this same window.
     */
    var popupWindow: PopupWindow? = null

    var speedPopupHelper: SpeedPopupHelper? = null
    var enabled = true

    override fun onSaveInstanceState(outState: Bundle) {
        //不保存任何内容
    }

    override fun initBinding(): ActivityRealtimeSttDetailBinding {
        return ActivityRealtimeSttDetailBinding.inflate(layoutInflater)
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initData() {
        super.initData()

        // The player must exist before setPlayer binds its exoPlayer to the view.
        mExoPlayer = PlayerManager(this)

        binding.styledPlayerView.setPlayer(mExoPlayer.exoPlayer)
        // 启动进度更新
        mainHandler.postDelayed(progressUpdater, 0)

        // Missing extras become empty strings, and an empty taskId is still passed to loadDetail.
        taskId = intent.getStringExtra("taskId") ?: ""
        filePath = intent.getStringExtra("filePath") ?: ""

        // The dialog goes up before the load starts.
        showLoadingDialog()
        viewModel.loadDetail(taskId)

        // Equity loads independently of the detail, into two LiveData of the same ViewModel.
        RealtimeSttApi.loadEquity(viewModel.equityResponseLiveData, viewModel.equityLiveData)
        // Exposure event tagged with the page flag and the task id.
        val map = hashMapOf<String, String>()
        map["showPage"] = "1"
        map["task_id"] = taskId
        Analytics.logEvent("Expose_RealtimeAudioToText_ResultPage", map)

    }

    @OptIn(UnstableApi::class)
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initView() {
        super.initView()

        binding.ivLeftOne.setOnClickListener(DetailClickListener(this, 4))

        val adapter = DetailPagerAdapter(this)

        binding.vpContent.setAdapter(adapter)

        speedPopupHelper = SpeedPopupHelper(
            this
        ).apply {
            speedChangeListener = DetailCallback(this@RealTimeSTTDetailActivity, 1)
        }
        // Pages within two of the current one stay created, so switching tabs does not rebuild
        // them.
        binding.vpContent.setOffscreenPageLimit(2)

        binding.llTab1.setOnClickListener(DetailClickListener(this, 5))
        binding.llTab2.setOnClickListener(DetailClickListener(this, 6))
        // Styles the first tab as selected before the page-change callback is registered, matching
        // the pager's start page 0.
        updateTabs(0)
        binding.vpContent.registerOnPageChangeCallback(DetailPageChangeCallback(this))

        binding.ivExport.setOnClickListener(DetailClickListener(this, 7))//点击导出
        binding.ivEdit.setOnClickListener(DetailClickListener(this, 0))//点击编辑
        binding.tvSpeed.setOnClickListener(DetailClickListener(this, 1))//点击倍速
        binding.ivPlay.setOnClickListener(DetailClickListener(this, 2))//点击播放
        binding.ivTran.setOnClickListener(DetailClickListener(this, 3))

        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(this, 10))

        mExoPlayer.addListener(PlayerStateListener(this))
    }

    @OptIn(UnstableApi::class)
    override fun onWindowInsetsApplied(insets: Insets) {
        // Top padding stays 0, so the content extends under the status bar.
        binding.root.setPadding(insets.left, 0, insets.right, insets.bottom)
    }

    override fun onStop() {
        super.onStop()
        // Pauses only while playing, so stopping while already paused sends no pause report.
        if (mExoPlayer.isPlaying()) {
            pausePlayback()
        }
    }

    override fun onResume() {
        super.onResume()
        // 若有暂存数据则优先使用
        pendingTaskDetail?.let {
            viewModel.detailLiveData.setValue(it)
        }
    }


    /**
     * Reports the pause, pauses the player and switches ivPlay to the play image.
     */
    fun pausePlayback() {
        KeypointsViewModel.reportClickButton(viewModel, "pause")
        mExoPlayer.pause()
        binding.ivPlay.setImageResource(R.mipmap.space_add_play_rec_w)

    }


    /**
     * The selected tab gets its selected icon, dark text and the green background; the other gets
     * white text and no background (resource 0). Any index other than 0 or 1 leaves both tabs
     * unselected.
     */
    fun updateTabs(index: Int) {
        val tab1Selected = index == 0
        val tab2Selected = index == 1

        binding.ivTab1.setImageResource(
            if (tab1Selected) R.mipmap.ic_realtime_tab1_select else R.mipmap.ic_realtime_tab1
        )
        binding.tvTab1.setTextColor(
            if (tab1Selected) Color.parseColor("#2D2D33") else Color.WHITE
        )
        binding.llTab1.setBackgroundResource(
            if (tab1Selected) R.drawable.bg_green_30 else 0
        )

        binding.ivTab2.setImageResource(
            if (tab2Selected) R.mipmap.ic_realtime_tab2_select else R.mipmap.ic_realtime_tab2
        )
        binding.tvTab2.setTextColor(
            if (tab2Selected) Color.parseColor("#2D2D33") else Color.WHITE
        )
        binding.llTab2.setBackgroundResource(
            if (tab2Selected) R.drawable.bg_green_30 else 0
        )
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initViewObservable() {
        super.initViewObservable()
        // All six observers use this activity as lifecycle owner, so values arrive only while it
        // is at least started, and the observers are removed at destroy.
        viewModel.detailLiveData.observe(this, FunctionObserver(3, DetailCallback(this, 0)))
        viewModel.seekPosition.observe(this, FunctionObserver(3, DetailCallback(this, 2)))
        viewModel.translateState.observe(this, FunctionObserver(3, DetailCallback(this, 3)))
        viewModel.summaryLiveData.observe(this, FunctionObserver(3, DetailCallback(this, 4)))
        viewModel.keypointResult.observe(this, FunctionObserver(3, DetailCallback(this, 5)))
        viewModel.selectedIndexLiveData.observe(this, FunctionObserver(3, DetailCallback(this, 6)))

    }


    /**
     * Renames this task on the server (from the title's rename dialog); the shown title changes
     * only once the server accepted the name, and the outcome is toasted either way.
     */
    fun renameTitle(newName: String) {
        val id = taskId
        // The id is copied first, so the request uses the id at call time. The call runs on IO,
        // and any exception counts as a failure.
        lifecycleScope.launch(Dispatchers.IO) {
            val success = try {
                RealtimeSttApi.instance.updateTaskTitle(id, newName, null)
            } catch (e: Exception) {
                android.util.Log.e("reName", "renameTitle exception: " + e.message)
                false
            }
            // The UI update and the toast run on main. The held detail is changed in place rather
            // than through setValue, so detailLiveData observers are not rerun.
            withContext(Dispatchers.Main) {
                if (success) {
                    binding.tvTitle.text = newName
                    viewModel.detailLiveData.value?.title = newName
                }
                app.util.ToastUtils.showOnMainThread(
                    this@RealTimeSTTDetailActivity,
                    getString(if (success) R.string.respuest_file_tips_common_yes else R.string.respuest_file_tips_common),
                    false
                )
            }
        }
    }

    /**
     * The once-a-day tip over the seek bar after a jump: shows the position jumped to above the
     * thumb and closes itself after a few seconds (onDestroy closes it earlier).
     */
    fun showSeekTips(position: Long) {
        if (isFinishing || isDestroyed) return
        // Only one tip exists at a time, so the previous one is closed first.
        popupWindow?.dismiss()
        val tipsBinding = com.melvovan.reccloud.databinding.PopRealtimeSeekTipsBinding.inflate(layoutInflater)
        tipsBinding.tvContent.text = formatDuration(position)
        val window = PopupWindow(
            tipsBinding.root,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.isOutsideTouchable = true
        val content = tipsBinding.root
        // Measured up front, because the window is not laid out yet and its size is needed for the
        // offsets below.
        content.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED)
        val seekBar = binding.seekBar
        // max is at least 1 so the division cannot be by zero. position is clamped to 0..max in
        // the seek bar's units and multiplied as Long, so trackWidth * position cannot overflow
        // Int. Example: width 1000, padding 20 on each side, max 100, position 50 gives thumbX 20
        // + 960*50/100 = 500.
        val max = seekBar.max.coerceAtLeast(1)
        val trackWidth = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
        val thumbX = seekBar.paddingLeft + (trackWidth.toLong() * position.coerceIn(0L, max.toLong()) / max).toInt()
        // showAsDropDown places the window below the anchor's bottom-left corner. The x offset
        // centres the tip on the thumb, and the y offset lifts it by the bar's height plus its
        // own, so it sits just above the bar.
        window.showAsDropDown(seekBar, thumbX - content.measuredWidth / 2, -(seekBar.height + content.measuredHeight))
        popupWindow = window
        // The identity check stops an older timer from closing a newer tip that was shown within
        // the 3 s.
        mainHandler.postDelayed({ if (popupWindow === window) { window.dismiss(); popupWindow = null } }, 3000L)
    }

    fun showLoadingDialog() {
        // isAdded stops the same DialogFragment from being added twice, which FragmentManager
        // rejects.
        if (!loadingDialog.isAdded) {
            loadingDialog.show(supportFragmentManager, "loadingDialog")
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onDestroy() {
        super.onDestroy()

        // progressUpdater was built with this activity, so leaving it queued would keep running it
        // against a destroyed activity.
        mainHandler.removeCallbacks(progressUpdater)

        // Clears the shared static so the edit screen cannot pick up this task's detail
        // afterwards.
        pendingTaskDetail = null
        // 关闭弹出窗口
        popupWindow?.dismiss()
        popupWindow = null
        // 释放播放器
        val player = mExoPlayer
        player.exoPlayer?.release()
        player.exoPlayer = null
        player.mediaPlayer?.release()
        player.mediaPlayer = null
        player.state = PlayerState.NONE
    }

    companion object {
        @JvmField
        var pendingTaskDetail: RealtimeTaskDetail? = null

        /**
         * Rounds up to whole seconds, then prints H:MM:SS when there is at least one hour,
         * otherwise MM:SS. Examples: 61500 ms becomes 62 s, "01:02"; 3661001 ms becomes 3662 s,
         * "1:01:02"; 0 gives "00:00". String.format uses the default locale.
         */
        @JvmStatic
        fun formatDuration(durationMs: Long): String {
            // 转换为秒并向上取整
            var totalSeconds = (durationMs.toDouble() / 1000).let { ceil(it).toLong() }

            val hours = totalSeconds / 3600
            totalSeconds %= 3600

            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60

            return if (hours > 0) {
                // 格式：0:00:00
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                // 格式：00:00
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
