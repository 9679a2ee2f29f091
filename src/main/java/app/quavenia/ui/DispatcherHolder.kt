package app.quavenia.ui

import android.view.View
import app.common.SettingManager
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity

/**
 * 在 VideoTranslateActivity 上按 action 执行的 Runnable
 */
class DispatcherHolder(
    private val  activity: VideoTranslateActivity,
    private val action: Int
) : Runnable {
    /**
     * Actions 0, 3 and 5 all call refresh(); 1 scrolls the settings pane to the bottom; 2 applies
     * the player's size to the selection box; any other value runs the player-ready setup.
     */
    override fun run() {
        when (action) {
            0 -> Unit // unconstructed kind; branch moved verbatim to DispatcherHolderUnusedKinds.kt
            1 -> {
                with(activity){
                    binding.svSetting.fullScroll(View.FOCUS_DOWN)
                }
            }
            2 -> {
                with(activity){
                    // 当视频 View 布局完成后更新选择框布局
                    val w = binding.styledPlayerView.getWidth()
                    val h = binding.styledPlayerView.getHeight()
                    // The view reports 0 before layout, so a zero size is skipped to keep the
                    // selection box from being sized to nothing.
                    if (w > 0 && h > 0) {
                        selectionBox?.applyContainerSize(w, h)
                    }

                    // The flag is persisted first and then cleared in memory, so the guide shows
                    // once per install and not again this session.
                    if (SettingManager.showSubtitleGuide) {
                        binding.rlGuide.visibility = View.VISIBLE
                        binding.vGuideBg.visibility = View.VISIBLE
                        SettingManager.settingsStore.putBoolean("OtherInfo", "subtitleEliminationGuideShown", true)
                        SettingManager.showSubtitleGuide = false
                    }
                }

            }
            3 -> Unit // unconstructed kind; branch moved verbatim to DispatcherHolderUnusedKinds.kt
            4 -> Unit // unconstructed kind; branch moved verbatim to DispatcherHolderUnusedKinds.kt
            5 -> Unit // unconstructed kind; branch moved verbatim to DispatcherHolderUnusedKinds.kt
            else -> Unit // no caller selects another kind; branch moved verbatim to DispatcherHolderUnusedKinds.kt
        }
    }
}
