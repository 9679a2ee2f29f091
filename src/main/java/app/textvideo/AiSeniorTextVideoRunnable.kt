/*
 * Scrolls the bound views of a TextVideoCreateFragment or resets its input area, choosing the step
 * by the integer action given at construction. Actions 0 to 2 scroll to the bottom, and any other
 * value swaps the editor for the waiting state.
 */
package app.textvideo

import android.view.View

class AiSeniorTextVideoRunnable(private val activity: TextVideoCreateFragment,private val action:Int) :
    Runnable {
    override fun run() {
        when(action){
            0->{
                // Action 0 jumps scrollViewNew straight to its end, and action 1 does the same for
                // scrollView; neither animates.
                activity.binding.scrollViewNew.fullScroll(View.FOCUS_DOWN)
            }
            1->{
                activity.binding. scrollView.fullScroll(View.FOCUS_DOWN)

            }
            // For example, with child bottom 1500, padding 20, height 800 and scrollY 300, the
            // maximum is 720, so it smooth-scrolls down by 420.
            2->{
                // 计算可滚动的最大距离
                val maxScrollY =
                    activity.binding. scrollView.getChildAt(0).bottom + activity.binding. scrollView.getPaddingBottom() - activity.binding. scrollView.getHeight()
                // 计算当前滚动位置与最大滚动位置的差值
                val scrollDifference = maxScrollY - activity.binding. scrollView.getScrollY()
                // 平滑滚动到最底部
                activity.binding. scrollView.smoothScrollBy(0, scrollDifference)

            }

            else->{
                // Any action outside 0–2 clears and hides the content editor and the copy and
                // delete actions, and shows the wait and stop views.
                activity.binding.llSensitiveOk.visibility=View.GONE
                activity.binding.edContent.setText("")
                activity.binding. edContent.visibility=View.GONE
                activity.binding. wait.visibility=View.VISIBLE
                activity.binding.llStop.visibility=View.VISIBLE
                activity.binding. llAiTips.visibility=View.GONE

                activity.binding.tvTextDel.visibility=View.GONE
                activity.binding.tvCopy.visibility=View.GONE
            }

        }
    }

}
