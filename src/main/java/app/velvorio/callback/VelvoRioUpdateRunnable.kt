package app.velvorio.callback

import android.view.View
import android.widget.FrameLayout

import com.melvovan.reccloud.customview.MultiSelectionBoxView
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

import app.common.SettingManager

/**
 * Runnable that runs one of several UI updates on the given activity, chosen by action; values
 * outside 0..8 fall through to refreshing the current subtitle.
 */
class VelvoRioUpdateRunnable(
    private val activity: VelvoRioEditMulActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        with(activity) {
            when (action) {
                0 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    binding.ivPlay.visibility = View.GONE
                    binding.ivPause.visibility = View.GONE
                }

                1 -> {
                    isBusy = false
                }

                2 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    binding.recVideoTimeLine.setCurrentTime(mExoPlayer.currentPosition.toInt())
                }

                3 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    updateCurrentSubtitle()
                }
                // 滚动设置区域到底部
                4 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    binding.svSetting.fullScroll(View.FOCUS_DOWN)
                }

                5 -> {
                    // 更新选框容器尺寸
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    val viewW = binding.styledPlayerView.width
                    val viewH = binding.styledPlayerView.height
                    // A view not yet laid out reports 0 by 0, so the box container is resized only
                    // once both sides are positive.
                    if (viewW > 0 && viewH > 0) {
                        multiSelectionBox?.let { MultiSelectionBoxView.applyContainerSize(it, viewW, viewH) }
                    }
                    // The guide is shown once: the flag is persisted as shown and cleared in
                    // memory, so later runs skip this block.
                    if (SettingManager.showSubtitleGuideVs) {
                        binding.rlGuide.visibility = View.VISIBLE
                        binding.vGuideBg.visibility = View.VISIBLE
                        SettingManager.settingsStore.putBoolean("OtherInfo", "subtitleEliminationGuideShownVs", true)
                        SettingManager.showSubtitleGuideVs = false
                    }
                }

                6 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    updateCurrentSubtitle()
                }

                7 -> {
                    realHeight = 0.75f
                    if (isVideo) {
                        vHeight = mExoPlayer.videoSize.height.toFloat()
                        vecHeight = binding.styledPlayerView?.height ?: 0
                        vecWidth = binding.styledPlayerView?.width ?: 0
                    } else {
                        vHeight = 1080f
                        vecHeight = binding.ivAudio.height
                        vecWidth = binding.ivAudio.width
                    }
                    // Scale of the view against the source height, times 0.75. With a 1080-pixel
                    // view over 1080-pixel video realHeight is 0.75, and for audio the 1080f
                    // height is fixed.
                    realHeight = (vecHeight / vHeight) * 0.75f
                    // Font size is divided by realHeight, so a view smaller than the source gives
                    // a larger font. If vecHeight is 0 the divisor is 0 and the float result is
                    // infinite before toInt.
                    val fontSize = (com.blankj.utilcode.util.d.j() / realHeight).toInt()
                    mRichTextExComposer.font_size = fontSize
                    // 获取 StyledPlayerView 在屏幕上的坐标
                    val location = IntArray(2)
                    binding.styledPlayerView?.getLocationOnScreen(location)
                    initTextLayout()
                    val xLeft = location[0]
                    val params = binding.llText.layoutParams as FrameLayout.LayoutParams
                    // Both side margins are the player's left screen offset plus 5% of its width;
                    // a 1000-pixel-wide view at x=40 gives 40 + 50 = 90.
                    val horizontalMargin = xLeft + (vecWidth * 0.05f).toInt()
                    params.rightMargin = horizontalMargin
                    params.leftMargin = horizontalMargin
                }

                8 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    binding.llTabClear.setClickable(true)
                }

                else -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    updateCurrentSubtitle()
                }

            }
        }
    }
}
