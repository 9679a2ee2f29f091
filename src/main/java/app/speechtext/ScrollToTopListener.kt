/*
 * Shows the move-to-top button while the polish list can still scroll up, and hides it once the
 * list is at the top. Mode 0 treats the fragment as a SttPolishFragment and any other mode as a
 * SpeechTextPolishFragment. A fragment of the other type throws ClassCastException on the first
 * scroll.
 */
package app.speechtext

import android.view.View
import com.melvovan.reccloud.base.BaseFragment

class ScrollToTopListener(private val fragment: BaseFragment<*>, private val mode: Int = 0) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (mode) {
            0 -> {
                (fragment as SttPolishFragment).let { f ->
                    f.binding.let { binding ->
                        if (binding.reSttPolish.canScrollVertically(-1)) {
                            // Visibility is checked before it is set, so repeated scroll events do
                            // not reassign it.
                            if (binding.ivMoveTop.visibility != View.VISIBLE) {
                                binding.ivMoveTop.visibility = View.VISIBLE
                            }
                        } else {
                            if (binding.ivMoveTop.visibility == View.VISIBLE) {
                                binding.ivMoveTop.visibility = View.GONE
                            }
                        }
                    }
                }
            }

            else -> {
                (fragment as SpeechTextPolishFragment).let { f ->
                    f.binding.let { binding ->
                        if (binding.reSttPolish.canScrollVertically(-1)) {
                            if (binding.ivMoveTop.visibility != View.VISIBLE) {
                                binding.ivMoveTop.visibility = View.VISIBLE
                            }
                        } else {
                            if (binding.ivMoveTop.visibility == View.VISIBLE) {
                                binding.ivMoveTop.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }
}
