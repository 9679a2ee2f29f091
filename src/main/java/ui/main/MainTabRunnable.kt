/*
 * Packs several main-activity UI actions into one Runnable, chosen by an integer kind fixed at
 * construction, so each can be posted for later execution. Most kinds jump the ViewPager to a page
 * and sync the tab bar, and some also pass a sub-tab index to the third page. Other kinds place or
 * bounce the tip bubble over a tab, resize tab items to the measured container, or start login.
 * All of them read and write views and fields held by the activity.
 */
package ui.main

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.common.SettingManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import auth.ResultUtils

class MainTabRunnable(private val activity: NewMainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                run {
                        val tabContainer = activity.binding.reTab
                        val flTab = activity.binding.flTab
                        val llTips = activity.binding.llSttTips
                        // Views report zero width until measured, so the tip is left where it is
                        // rather than placed at a meaningless offset.
                        if (tabContainer.width == 0 || llTips.width == 0 || activity.binding.root.width == 0) return
                        val tabLeftInWindow = flTab.left + tabContainer.left
                        // The row is split into four equal slots; a width of 800 gives 200 per
                        // slot, and defaultPageIndex 1 puts the target centre at the row's left
                        // edge plus 300.
                        val singleTabWidth = tabContainer.width / 4f
                        val targetCenter = tabLeftInWindow + singleTabWidth * (activity.defaultPageIndex + 0.5f)
                        // The tip is shifted by the target's distance from the root's centre, so
                        // it lines up only if its laid-out position is centred in the root.
                        val distanceLeftToRootCenter = targetCenter - activity.binding.root.width / 2f
                        llTips.translationX = distanceLeftToRootCenter
                    }
            }
            1 -> {
                    run {
                        // Passing false jumps straight to the page; selectTab then syncs the tab
                        // bar, and 0 is passed to the third page's requestTab.
                        activity.binding.vpPage.setCurrentItem(activity.historyPageIndex, false)
                        val pos = activity.historyPageIndex
                        activity.selectTab(pos)
                        activity.thirdPage.requestTab(0)
                    }
            }
            2 -> {
           // The flag is set before login starts, so it is already true when the activity next
           // resumes.
           activity.wasResumed = true
                ResultUtils.startLogin(activity)
            }
            3 -> {
                    run {
                        val tabContainerWidth = activity.binding.reTab.width
                        // Integer division drops the remainder: 1000 px over 3 items gives 333. An
                        // unmeasured container gives 0, which the check below skips.
                        val newItemWidth = tabContainerWidth / activity.tabItems.size
                        // The adapter is fully refreshed only when the width really changes, not
                        // on every run.
                        if (newItemWidth > 0 && activity.tabAdapter.itemWidth != newItemWidth) {
                            activity.tabAdapter.itemWidth = newItemWidth
                            // 刷新适配器
                            activity.tabAdapter.notifyDataSetChanged()
                        }
                    }
            }
            4 -> {
                    run {
                        // The flag is cleared at the end of this block, so the tip is shown at
                        // most once until the flag is set true again.
                        if (SettingManager.mainSttTabTipsDismissed && activity.currentTabIndex != 1) {
                                activity.binding.llSttTips.visibility = View.VISIBLE
                                // bounce the tip up and down until the animator is cancelled
                                if (activity.tabAnimator == null || activity.tabAnimator?.isRunning == false) {
                                    val startYOffset = -activity.resources.getDimension(R.dimen.dp_8)
                                    val targetYOffset = 0f
                                    activity.binding.llSttTips.translationY = targetYOffset
                                    // The tip moves from its resting offset up by dp_8 and back
                                    // every 450 ms, reversing forever.
                                    val animator = ObjectAnimator.ofFloat(
                                        activity.binding.llSttTips,
                                        View.TRANSLATION_Y,
                                        targetYOffset,
                                        startYOffset
                                    ).apply {
                                        duration = 450
                                        repeatCount = -1
                                        repeatMode = ValueAnimator.REVERSE
                                        interpolator = AccelerateDecelerateInterpolator()
                                        start()
                                    }
                                    // Stored on the activity so the running check above sees it on
                                    // later runs.
                                    activity.tabAnimator = animator
                                }
                                // Persists the cleared flag and mirrors it in memory, so this
                                // block stays skipped on later runs.
                                SettingManager.settingsStore.putBoolean("OtherInfo", "mainSttTabTipsDismissedKey", false)
                                SettingManager.mainSttTabTipsDismissed = false
                        }
                    }
            }
            5 -> {
                    run {
                        // Same as kind 1 but passes 1 to requestTab; kind 6 below does exactly the
                        // same.
                        activity.binding.vpPage.setCurrentItem(activity.historyPageIndex, false)
                        val pos = activity.historyPageIndex
                        activity.selectTab(pos)
                        activity.thirdPage.requestTab(1)
                    }
            }
            6 -> {
                    run {
                        activity.binding.vpPage.setCurrentItem(activity.historyPageIndex, false)
                        val pos = activity.historyPageIndex
                        activity.selectTab(pos)
                        activity.thirdPage.requestTab(1)
                    }
            }
            7 -> {
                    run {
                        activity.binding.vpPage.setCurrentItem(activity.historyPageIndex, false)
                        val pos = activity.historyPageIndex
                        activity.selectTab(pos)
                        activity.thirdPage.requestTab(0)
                    }
            }
            else -> {
                    run {
                        // Every unlisted kind opens the project page, with no sub-tab request.
                        activity.binding.vpPage.setCurrentItem(activity.projectPageIndex, false)
                        val pos = activity.projectPageIndex
                        activity.selectTab(pos)
                    }
            }
        }
    }
}
