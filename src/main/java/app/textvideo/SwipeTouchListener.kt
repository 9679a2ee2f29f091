/*
 * Recognises a mostly horizontal swipe between pressing and lifting a finger and turns it into a
 * page switch in the text-video activity's pager. The down position is kept in the two shared
 * IntRef holders between the DOWN and UP events. The fragment's view-model visibleState is set
 * false while the finger is down and true again on lift. Type 0 serves TextVideoFragment and goes
 * to page 0 on a rightward swipe. Any other type serves TextVideoCreateFragment and goes to page 1
 * on a leftward swipe.
 */
package app.textvideo

import android.view.MotionEvent
import android.view.View
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoActivity
import kotlin.jvm.internal.Ref

class SwipeTouchListener(
    private val downX: Ref.IntRef,
    private val downY: Ref.IntRef,
    private val fragment: BaseFragment<*>,
    private val type: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                // The fragment must match the type; a mismatch throws ClassCastException.
                val fragmentRef = fragment as TextVideoFragment
                val action = event.action
                val viewModel = fragmentRef.equityViewModelLazy
                
                if (action == MotionEvent.ACTION_DOWN) {
                    downX.element = event.x.toInt()
                    downY.element = event.y.toInt()
                    viewModel.value.visibleState.value = false
                } else if (action == MotionEvent.ACTION_UP) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // A mainly horizontal swipe to the right switches to the first page
                    if (Math.abs(x - downX.element) > Math.abs(y - downY.element) + 200) {
                        if (x > downX.element) {
                            val activity = fragmentRef.requireActivity()
                            if (activity is TextVideoActivity) {
                                activity.binding.viewPager.setCurrentItem(0, false)
                            }
                        }
                    }
                    viewModel.value.visibleState.value = true
                }
                // Returning false leaves the event to the view's own handling.
                return false
            }
            else -> {
                val fragmentRef = fragment as TextVideoCreateFragment
                val action = event.action
                val viewModel = fragmentRef.viewModel
                
                if (action == MotionEvent.ACTION_DOWN) {
                    downX.element = event.x.toInt()
                    downY.element = event.y.toInt()
                    viewModel.value.visibleState.value = false
                } else if (action == MotionEvent.ACTION_UP) {
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // A mainly horizontal swipe to the left switches to the second page
                    if (Math.abs(x - downX.element) > Math.abs(y - downY.element) + 200) {
                        if (x <= downX.element) {
                            val activity = fragmentRef.requireActivity()
                            if (activity is TextVideoActivity) {
                                activity.binding.viewPager.setCurrentItem(1, false)
                            }
                        }
                    }
                    viewModel.value.visibleState.value = true
                }
                return false
            }
        }
    }
}
