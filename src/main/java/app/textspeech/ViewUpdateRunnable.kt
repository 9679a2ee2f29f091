/*
 * Runnable that applies one view change to MultiTextSpeechFragment, chosen by type. Callers post
 * it to the scroll view or run it on the UI thread.
 */
package app.textspeech

import android.view.View

/**
 * 界面更新任务执行器
 * 
 * 功能说明:
 * - 处理不同类型的界面更新操作
 * - 包括提示区域显示、滚动位置调整、按钮状态更新等
 */
class ViewUpdateRunnable(val fragment: MultiTextSpeechFragment, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // llFree and llTips always take opposite visibility for the same useLimitFlag.
                fragment.binding.llFree.setVisibility(if (fragment.useLimitFlag) View.VISIBLE else View.GONE)
                fragment.binding.llTips.setVisibility(if (fragment.useLimitFlag) View.GONE else View.VISIBLE)
                return
            }
            1 -> {
                fragment.binding.scrollView.fullScroll(130)
                
                return
            }
            2 -> {
                fragment.binding.llStop.setVisibility(View.VISIBLE)
                fragment.binding.llAiTips.setVisibility(View.INVISIBLE)
                 // Starting generation shows the stop row, hides the tips while keeping their
                 // space, and closes the keyword dialog if it is open.
                 if (fragment.pickerDialog?.isShowing == true) {
                    fragment.pickerDialog?.dismiss() // 关闭弹窗
                }
            }
            else -> {
                val scrollView = fragment.binding.scrollView
                val currentScrollY: Int = scrollView.scrollY
                val bottomPadding: Int = scrollView.paddingBottom
                val viewHeight: Int = scrollView.height
                val childBottom: Int = scrollView.getChildAt(0).bottom
                // Scrolls so that the child's bottom plus the bottom padding meets the view's
                // bottom. Example: padding 16, child bottom 1500, height 800 and scrollY 200 give
                // 16+1500-800-200 = 516, so scrolling ends at 716. A negative difference scrolls
                // up.
                val difference: Int = bottomPadding + childBottom - viewHeight - currentScrollY
                fragment.binding.scrollView.smoothScrollBy(0, difference)
            }
        }
    }
}
