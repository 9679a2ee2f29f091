/*
 * Handles clicks on the multi-item editing screen, using an integer action code fixed at
 * construction to pick one of many UI behaviours. Every branch runs inside with(activity), so it
 * reads and changes the activity's own state directly: the player, the handler, the view binding,
 * the erase and model flags, the selection boxes, the item list and its dialogs. Work that needs
 * finished layout, or needs to wait, is posted to a view as a VelvoRioUpdateRunnable with its own
 * code. Other branches open dialogs whose callbacks hold the same activity. Any code without its
 * own branch falls through to the download path.
 */
package app.velvorio.callback

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

import app.util.ToastUtils
import app.common.SettingManager
import app.common.VipManager
import app.common.PermissionRequester
import app.auth2.DialogFactory
import app.textspeech.MultiCallback
import app.quavenia.ui.WatermarkRemoveCompareDialog
import app.dialog4.VideoSubLanguageDialog
import ralmevex.ActionDispatcher2

import ok.CollectionUtils

/**
 * The action code never changes after construction, so one instance always performs the same
 * behaviour.
 */
class VelvoRioClickListener(
    private val activity: VelvoRioEditMulActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * The clicked view v is never read; only the stored action code decides what happens.
     */
    override fun onClick(v: View) {
        with(activity) {
            when (action) {
                // Codes 0 and 1 behave the same: both hand off to the activity's close handling.
                0 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    onCloseClick()
                }

                1 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    onCloseClick()
                }

                // In erase mode a tap applies the erase selection and refreshes the tabs;
                // otherwise it restarts the 3000 ms timer for controlsRunnable.
                2 -> {
                    if (isEraseMode) {
                        applyEraseSelection()
                        updateTabSelection()
                    } else {
                        // Removing the pending callback before posting keeps only one copy queued,
                        // so repeated taps move the run to 3 s after the last tap instead of
                        // queuing several.
                        mHandler.removeCallbacks(controlsRunnable)
                        mHandler.postDelayed(controlsRunnable, 3000)
                    }
                }

                // Nothing happens while savedUri is null; otherwise the download-success banner is
                // hidden and the saved file is opened with the saved MIME type.
                3 -> {
                    savedUri?.let { uri ->
                        binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                        val saveFileNameNotNull = savedPath
                        val saveFileNameTypeNotNull = savedMimeType
                        // 使用 ACTION_VIEW 方式打开文件
                        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                            setDataAndType(uri, saveFileNameTypeNotNull)
                            // The read grant lets the receiving app open a content URI that it has
                            // no permission of its own for.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        // 检查是否有应用可以处理这个意图
                        if (viewIntent.resolveActivity(packageManager) != null) {
                            startActivity(viewIntent)
                        } else {
                            // Without a saved path the toast shows only the generic success text;
                            // with one, it appends the path after two labels.
                            if (saveFileNameNotNull == null)
                                ToastUtils.showOnMainThread(
                                    this,
                                    getString(R.string.save_media_success),
                                    false
                                )
                            else
                                ToastUtils.showOnMainThread(
                                    this,
                                    "${
                                        getString(R.string.ai_st_output_type_sueecee)
                                    }, ${getString(R.string.space_more_down_save)}: $saveFileNameNotNull",
                                    false
                                )
                        }
                    }
                }

                // Same as the erase branch of code 2, but outside erase mode the tap does nothing.
                4 -> {
                    if (isEraseMode) {
                        applyEraseSelection()
                        updateTabSelection()

                    }
                }

                5 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    updateTabSelection()
                }

                // Toggles erase mode: an active mode is left, and for video only, a new one is
                // entered.
                6 -> {
                    if (isEraseMode) {
                        exitEraseMode()
                    } else {
                        if (isVideo) {
                            // The limit in minutes is turned into milliseconds to match
                            // videoDuration; for example, a limit of 5 gives 300000 ms, so a video
                            // of 301000 ms is refused.
                            if (videoDuration > eraseLimitMinutes * 60 * 1000L) {
                                ToastUtils.showOnMainThread(
                                    this,
                                    getString(
                                        R.string.key_remove_subtitle_over_limit,
                                        eraseLimitMinutes.toString()
                                    ),
                                    false
                                )
                                // Because with is inline, this return leaves onClick itself, so no
                                // erase-mode state is set.
                                return
                            }

                            // The flag is set here, so the next code-6 click takes the exit
                            // branch.
                            isEraseMode = true
                            enterEraseMode()
                            binding.selectionBox.visibility = View.VISIBLE
                            binding.ivSelectSubtitle.isSelected = true
                            binding.llEraseAndModel.visibility = View.VISIBLE
                            // Posting delays the scroll to the bottom of the settings panel until
                            // after the layout pass that follows llEraseAndModel becoming visible.
                            binding.svSetting.post(VelvoRioUpdateRunnable(activity, 4))
                            pausePlayer()
                            // 确保视图布局完成后再更新尺寸
                            binding.styledPlayerView.postDelayed(VelvoRioUpdateRunnable(activity, 5), 100)
                            refreshEraseState()
                        }
                    }

                }
                // 添加水印去除框
                7 -> {
                    if (isVideo) {
                        // Comparing with true treats a null box view as below the limit; the safe
                        // calls in the else branch then do nothing, and the !! argument is never
                        // evaluated.
                        if (multiSelectionBox?.isBoxLimitReached() == true) {
                            ToastUtils.showOnMainThread(
                                this,
                                getString(R.string.key_remove_watermark_over_count),
                                false
                            )
                        } else {
                            multiSelectionBox?.addWatermarkBox()
                            // 设置新添加的框为选中状态（使用新添加的框的索引）
                            multiSelectionBox?.setSelectedIndex(multiSelectionBox!!.getBoxCount() - 1)
                            // The guide is shown once: the flag is saved to the settings store and
                            // cleared in memory below.
                            if (SettingManager.showWatermarkRemoveGuideVs) {
                                val mParams = binding.ivWatermarkRemoveGuideLine.layoutParams
                                val guideLineParams =
                                    if (mParams is LinearLayout.LayoutParams) mParams else null
                                guideLineParams?.run {
                                    // The top margin is the height gap between the player
                                    // container and the player view plus 20dp; for example, 800 px
                                    // and 600 px with a 60 px dp_20 give 260.
                                    topMargin =
                                        binding.flPlayer.height - binding.styledPlayerView.height + this@VelvoRioClickListener.activity.resources.getDimensionPixelSize(
                                            R.dimen.dp_20
                                        )
                                    // Half the spare screen width beside the player, plus 50dp;
                                    // for example, a 1080 px screen and a 720 px player give 180
                                    // px plus dp_50.
                                    val horizontalMargin =
                                        (Resources.getSystem().displayMetrics.widthPixels - binding.styledPlayerView.width) / 2 + this@VelvoRioClickListener.activity.resources.getDimensionPixelSize(
                                            R.dimen.dp_50
                                        )
                                    setMarginEnd(horizontalMargin)
                                    binding.ivWatermarkRemoveGuideLine.layoutParams = this
                                }
                                binding.rlGuideWatermarkRemove.visibility = View.VISIBLE
                                binding.vGuideBg.visibility = View.VISIBLE
                                SettingManager.settingsStore.putBoolean(
                                    "OtherInfo",
                                    "watermarkRemoveGuideShownVs",
                                    true
                                )
                                SettingManager.showWatermarkRemoveGuideVs = false
                            }
                        }
                    }
                }
                // 添加字幕框
                8 -> {
                    // Works like code 7 but adds a subtitle box; both kinds share the same limit
                    // check and the same toast text.
                    if (isVideo) {
                        if (multiSelectionBox?.isBoxLimitReached() == true) {
                            ToastUtils.showOnMainThread(
                                this,
                                getString(R.string.key_remove_watermark_over_count),
                                false
                            )
                        } else {
                            multiSelectionBox?.addSubtitleBox()
                            // 设置新添加的框为选中状态（使用新添加的框的索引）
                            multiSelectionBox?.setSelectedIndex(multiSelectionBox!!.getBoxCount() - 1)
                        }
                    }
                }

                // Codes 9 and 10 choose the fast or the advanced model, then redraw the model
                // views and the erase state.
                9 -> {
                    isFastModel = true
                    refreshModelViews()
                    refreshEraseState()
                }

                10 -> {
                    isFastModel = false
                    refreshModelViews()
                    refreshEraseState()
                    // The first time the advanced model is chosen, the comparison dialog opens,
                    // and the flag is cleared both in the store and in memory so it does not open
                    // again.
                    if (SettingManager.firstSelectAdvancedModelVs) {
                        VelvoRioEditMulActivity.reportEvent("comparisonPop")
                        SettingManager.settingsStore.putBoolean(
                            "first_info",
                            "isFirstSelectAdvancedModelVsKey",
                            false
                        )
                        SettingManager.firstSelectAdvancedModelVs = false
                        val dialog = WatermarkRemoveCompareDialog()
                        dialog.show(supportFragmentManager, "WatermarkRemoveCompare")
                    }
                }
                // 返回
                11 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    finish()
                }
                // 点击播放或暂停
                12 -> {
                    // The cover image is hidden only when playback starts, so pausing leaves it in
                    // its current state.
                    if (mExoPlayer.isPlaying) {
                        pausePlayer()
                    } else {
                        binding.ivCover.visibility = View.GONE
                        startPlayer()
                    }
                }
                // 两次点击间隔小于阈值时触发
                13 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime < doubleClickInterval)
                        editItem(currentIndex)
                    // The time is updated on every click, so in a fast run of three clicks the
                    // second and third each count as a double click.
                    lastClickTime = currentTime
                }

                14 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    VelvoRioEditMulActivity.reportEvent("click_switch_subtitle")
                    pausePlayer()
                    switchSubtitle()
                }
                // 字幕样式
                15 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    VelvoRioEditMulActivity.reportEvent("click_style")
                    pausePlayer()
                    // Only the first caption list is searched; the seek time is kept if a subtitle
                    // contains it, else moved to the next subtitle's start, else to the last
                    // subtitle's start.
                    if (captionsList.size > 0) {
                        val subTitles = (captionsList[0].subtitles)
                        var newStartTime = 0L
                        var found = false
                        for (subTitle in subTitles) {
                            // The range includes both ends; for example, with subtitles 1000-2000
                            // and 3000-4000, a seek time of 2500 becomes 3000, and one of 5000
                            // finds nothing.
                            if (seekTime in subTitle.start..subTitle.end) {
                                newStartTime = seekTime
                                found = true
                                break
                            }
                            if (subTitle.start > seekTime) {
                                newStartTime = subTitle.start
                                break
                            }
                        }
                        // When nothing matched, the last start is used, so 5000 becomes 3000; an
                        // empty list gives 0.
                        if (!found && newStartTime == 0L) {
                            newStartTime = CollectionUtils.lastOrNull(subTitles)?.start ?: 0L
                        }
                        seekTime = newStartTime
                        // The preview, the player and the timeline are moved to the same time, so
                        // the style dialog shows the chosen subtitle.
                        refreshPreview(true)
                        mExoPlayer.seekTo(seekTime)
                        binding.recVideoTimeLine.setCurrentTime(seekTime.toInt())
                    }
                    // The style dialog opens even when there are no captions and no seeking was
                    // done.
                    subtitleStyleDialog?.show()
                }

                16 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    pausePlayer()
                    val key = languageBeanCreate
                    if (key != null) {
                        val desc1 = getString(R.string.home_subtilies_clear_tips_1)
                        val desc2 = getString(R.string.home_subtilies_clear_tips_2)
                        val btnCancle = getString(R.string.key_lv_cancle)
                        val btnSure = getString(R.string.key_lv_sure)
                        mDialog = DialogFactory.createTipsDialog(
                            desc1, desc2, btnCancle, btnSure, null
                        )
                        mDialog?.setDialogChoiceCallback(MultiCallback(16, this@VelvoRioClickListener.activity, key))
                    }
                    // show runs even when key is null, so it shows whatever mDialog already holds,
                    // or nothing when mDialog is null.
                    mDialog?.show(supportFragmentManager, "")
                }
                //暂停或播放
                17 -> {
                    // The icon shows the action the next tap would take, and the 3000 ms
                    // controlsRunnable timer is restarted as in code 2.
                    mHandler.removeCallbacks(controlsRunnable)
                    if (mExoPlayer.isPlaying) {
                        binding.ivPause.visibility = View.VISIBLE
                        binding.ivPlay.visibility = View.GONE
                    } else {
                        binding.ivPlay.visibility = View.VISIBLE
                        binding.ivPause.visibility = View.GONE
                    }
                    mHandler.postDelayed(controlsRunnable, 3000)
                }

                18 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    startPlayer()
                }

                // 隐藏下载成功提示框
                19 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                }

                20 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    pausePlayer()
                }

                // 打开语言选择弹窗
                21 -> {
                    val isSingle = isSingleMode
                    val uniqid = mUniqid
                    // Milliseconds become whole seconds by integer division: 125500 gives 125.
                    val videoTime = (videoDuration / 1000)
                    val recordBean = currentLanguageBeanCreate
                    val mSettingHeight = binding.flSettingContainer.height
                    val bundle = Bundle().apply {
                        putBoolean("isSingle", isSingle)
                        putString("uniqid", uniqid)
                        putLong("videoTime", videoTime)
                        putSerializable("currentLanguageBeanCreate", recordBean)
                        putBoolean("showCost", false)
                        putBoolean("isFirstShowDialog", false)
                        // The dialog takes the settings container's current height, which is 0 if
                        // it has not been laid out.
                        putInt("dialogHeight", mSettingHeight)
                    }
                    val bottomSheetDialogFragment = VideoSubLanguageDialog().apply {
                        arguments = bundle
                        // Both callbacks receive the dialog itself, and the progress one also
                        // receives the activity.
                        progressTracker = LanguageSwitchCallback(this@VelvoRioClickListener.activity, this)
                        pendingTask = ActionDispatcher2(
                            this,
                            9
                        )
                    }
                    bottomSheetDialogFragment.show(
                        supportFragmentManager,
                        "VelvoRioMergeLanguageDialog"
                    )
                }

                22 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    ToastUtils.showRemainPoints(this@VelvoRioClickListener.activity, VipManager.getAvailablePoints())
                }

                23 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    showTips()
                }
                // 切换轨道时间轴与字幕列表
                24 -> {
                    // Switches between the track timeline and the subtitle list.
                    isTrackMode = !isTrackMode
                    val pageWhere = if (isTrackMode) "switch_track" else "switch_subtitle_list"
                    VelvoRioEditMulActivity.reportEvent(pageWhere)
                    showAddPanel(false)
                    binding.recVideoTimeLine.resetState()
                    // INVISIBLE rather than GONE keeps each view's layout space, so switching does
                    // not move the surrounding layout.
                    binding.rvAddContent.visibility = if (isTrackMode) View.INVISIBLE else View.VISIBLE
                    binding.recVideoTimeLine.visibility = if (isTrackMode) View.VISIBLE else View.INVISIBLE
                    // After 50 ms, runnable 2 sets the timeline to the player's current position.
                    binding.recVideoTimeLine.postDelayed(VelvoRioUpdateRunnable(activity, 2), 50)
                    binding.tvTran.text =
                        if (isTrackMode) getString(R.string.vtran_change_list) else getString(R.string.vtran_change_time_line)
                    pausePlayer()
                    binding.rvAddContent.scrollToPosition(currentIndex)
                    // Every row is rebound, so all rows are redrawn after the mode change.
                    mAdapter?.notifyDataSetChanged()
                }
                // 去水印 对比入口
                25 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    VelvoRioEditMulActivity.reportEvent("comparisonPop")
                    val dialog = WatermarkRemoveCompareDialog()
                    dialog.show(supportFragmentManager, "WatermarkRemoveCompare")
                }

                26 -> {
                    val selectBeans = itemList
                    val tempRecordBeans = currentItem
                    // The current item's position is looked up in the list and passed to editItem.
                    editItem(CollectionUtils.indexOf(selectBeans, tempRecordBeans))
                }
                27 -> {
                    // Deletion needs at least two items, so the list is never emptied.
                    if(itemList.size > 1){
                        val selectBeans = itemList
                        val tempRecordBeans = currentItem
                        deleteItem(CollectionUtils.indexOf(selectBeans, tempRecordBeans))
                    }else{
                        ToastUtils.showOnMainThread(
                            this,
                            getString(R.string.tv_del_item_empty_tips),
                            false
                        )
                    }
                }

                28 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    showAddPanel(false)
                    binding.recVideoTimeLine.resetState()
                }
                // 下载视频
                else->{
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    VelvoRioEditMulActivity.reportEvent("download_video")
                    PermissionRequester.requestMediaPermission(activity, 3, DialogClickListener(activity))
                }
            }
        }
    }

}
