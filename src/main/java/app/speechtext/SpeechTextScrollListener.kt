package app.speechtext

import android.view.View

/**
 * Scroll listeners picked by [kind]:
 * 1 SpeechTextPolishFragment list: the move-to-top button shows while the list can still scroll
 * up.
 */
class SpeechTextScrollListener(
    @JvmField val fragment: SpeechTextPolishFragment,
    @JvmField val kind: Int,
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (kind) {
            1 -> {
                val list = fragment.binding.reSttPolish
                // canScrollVertically(-1) is false only at the very top, so the button hides there
                // and shows after any downward scroll.
                fragment.binding.ivMoveTop.visibility =
                    if (list.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }
}
