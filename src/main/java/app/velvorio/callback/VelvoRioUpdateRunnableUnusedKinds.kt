// Kinds 1, 3, 6 and 7 of app.velvorio.callback.VelvoRioUpdateRunnable, moved here verbatim from run(). No file of the app constructs
// these kinds (grep `VelvoRioUpdateRunnable(`: only 8 is, from SubtitlesActionTask; VelvoRioClickListener, itself never constructed, passes others). They reach VelvoRioEditMulActivity members it no longer has (isBusy, a no-argument updateCurrentSubtitle) and an obfuscated utilcode call. The else branch is appended below.
// Imports are those of VelvoRioUpdateRunnable.kt. This file is not compiled and stays out of the build.
package app.velvorio.callback

import android.view.View
import android.widget.FrameLayout
import com.melvovan.reccloud.customview.MultiSelectionBoxView
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import app.common.SettingManager

// in run(), `when`:
                1 -> {
                    isBusy = false
                }

                3 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    updateCurrentSubtitle()
                }
                // 滚动设置区域到底部

                6 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    updateCurrentSubtitle()
                }

                7 -> {
                    realHeight = 0.75f
                    if (isVideo) {
                        // Before the player reports a size, the height is 0. realHeight then
                        // becomes infinite, or NaN when vecHeight is also 0, and fontSize becomes
                        // 0.
                        vHeight = mExoPlayer.videoSize.height.toFloat()
                        vecHeight = binding.styledPlayerView?.height ?: 0
                        vecWidth = binding.styledPlayerView?.width ?: 0
                    } else {
                        vHeight = 1080f
                        // In audio mode the size comes from ivAudio and the source height is fixed
                        // at 1080.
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
                    // With no styledPlayerView, location stays 0,0 and the margin is only 5% of
                    // vecWidth. In audio mode the width comes from ivAudio, but the offset still
                    // comes from styledPlayerView.
                    binding.styledPlayerView?.getLocationOnScreen(location)
                    // initTextLayout runs before llText's layout params are read.
                    initTextLayout()
                    val xLeft = location[0]
                    // The cast requires llText's layout params to be FrameLayout.LayoutParams; any
                    // other type throws.
                    val params = binding.llText.layoutParams as FrameLayout.LayoutParams
                    // Both side margins are the player's left screen offset plus 5% of its width;
                    // a 1000-pixel-wide view at x=40 gives 40 + 50 = 90.
                    val horizontalMargin = xLeft + (vecWidth * 0.05f).toInt()
                    params.rightMargin = horizontalMargin
                    params.leftMargin = horizontalMargin
                }

                else -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    updateCurrentSubtitle()
                }
