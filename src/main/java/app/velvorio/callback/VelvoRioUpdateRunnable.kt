/*
 * Runs deferred UI updates for the multi-item editing screen, with one action code fixed at
 * construction choosing the update. Instances are posted to views with or without a delay, so the
 * work runs after the pending layout pass or the wait. Each run goes through with(activity),
 * changing the binding, the player-linked timeline or the selection box directly. Codes 1, 3, 6, 7
 * and any code without a branch do nothing.
 */
package app.velvorio.callback

import android.view.View
import android.widget.FrameLayout

import com.melvovan.reccloud.customview.MultiSelectionBoxView
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

import app.common.SettingManager

class VelvoRioUpdateRunnable(
    private val activity: VelvoRioEditMulActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        with(activity) {
            when (action) {
                // Hides both the play and pause icons.
                0 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    binding.ivPlay.visibility = View.GONE
                    binding.ivPause.visibility = View.GONE
                }

                1 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioUpdateRunnableUnusedKinds.kt

                2 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    // The player position in milliseconds is cut from Long to Int for the
                    // timeline.
                    binding.recVideoTimeLine.setCurrentTime(mExoPlayer.currentPosition.toInt())
                }

                3 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioUpdateRunnableUnusedKinds.kt
                4 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    binding.svSetting.fullScroll(View.FOCUS_DOWN)
                }

                5 -> {
                    // 更新选框容器尺寸
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    val viewW = binding.styledPlayerView.width
                    val viewH = binding.styledPlayerView.height
                    // Sizing is skipped while the player view is unmeasured, which is the case if
                    // this runs before layout gives it a width and height.
                    if (viewW > 0 && viewH > 0) {
                        multiSelectionBox?.let { MultiSelectionBoxView.applyContainerSize(it, viewW, viewH) }
                    }
                    // The subtitle guide is shown only once, with the flag saved to the store and
                    // cleared in memory.
                    if (SettingManager.showSubtitleGuideVs) {
                        binding.rlGuide.visibility = View.VISIBLE
                        binding.vGuideBg.visibility = View.VISIBLE
                        SettingManager.settingsStore.putBoolean("OtherInfo", "subtitleEliminationGuideShownVs", true)
                        SettingManager.showSubtitleGuideVs = false
                    }
                }

                6 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioUpdateRunnableUnusedKinds.kt

                7 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioUpdateRunnableUnusedKinds.kt

                8 -> {
                    val initNum = VelvoRioEditMulActivity.initialIndex
                    // Makes the clear tab accept clicks again.
                    binding.llTabClear.setClickable(true)
                }

                else -> Unit // no caller selects another kind; branch moved verbatim to VelvoRioUpdateRunnableUnusedKinds.kt

            }
        }
    }
}
