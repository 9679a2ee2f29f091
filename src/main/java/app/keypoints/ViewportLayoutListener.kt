/*
 * Reacts to global layout passes for one of several screens, chosen by the type code passed with
 * the target. The target is cast to that screen's class and throws ClassCastException if it does
 * not match. Some branches record a bar height or a content rectangle once. Others show a
 * back-to-top button only when its list can scroll upward. The last branch works out from the
 * visible window frame whether the soft keyboard is open, then changes the footer and the padding
 * to match.
 */
package app.keypoints

import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.speechtext.SpeechTextPolishFragment
import app.speechtext.SttPolishFragment
import app.speechtext.SummaryFragment
import app.welvimex.QuaveRioRunnable
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity

class ViewportLayoutListener(private val target: Any?, private val type: Int) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                target as RealtimeSttDetailEditActivity
                // The height stays 0 until the bar has been laid out, so each layout pass retries
                // until a measured height is stored; after that, later passes leave it alone.
                if (target.replaceBarHeight == 0) {
                    target.replaceBarHeight = target.binding.llReplaceText.height
                }
            }

            1 -> {
                target as SummaryFragment
                val rect = Rect()
                target.binding.llContent.getGlobalVisibleRect(rect)
            }

            2 -> {
                target as SttPolishFragment
                // The rectangle is captured only on the first pass; later passes keep that first
                // position.
                if (target.contentRect == null) {
                    target.contentRect = Rect()
                    target.binding.llContent.getGlobalVisibleRect(target.contentRect!!)
                }
                // canScrollVertically(-1) is true when the list is not at its top, and only then
                // is the button shown.
                target.binding.ivMoveTop
                    .setVisibility(if (target.binding.reSttPolish.canScrollVertically(-1)) View.VISIBLE else View.GONE)
            }

            3 -> {
                val rect = Rect()
                target as SpeechTextPolishFragment
                target.binding.llContent.getGlobalVisibleRect(rect)
                target.binding.ivMoveTop
                    .setVisibility(if (target.binding.reSttPolish.canScrollVertically(-1)) View.VISIBLE else View.GONE)
            }

            4 -> {
                target as STTContentEditActivity
                // As in type 0, the bar height is stored once, on the first pass where it is
                // nonzero.
                if (target.lastPosition == 0) {
                    target.lastPosition = (target.binding as ActivitySttContentEditBinding).llReplaceText.height
                }
            }

            else -> {
                val r = Rect()
                target as QuaveRioActivity
                target.window.decorView.getWindowVisibleDisplayFrame(r)
                val screenHeight =
                    target.window.decorView.getRootView().getHeight()
                // The keyboard height is taken as the part of the root view below the visible
                // frame, clamped to zero.
                var keyboardHeight = screenHeight - r.bottom
                if (keyboardHeight < 0) {
                    keyboardHeight = 0
                }
                var isKeyboardShown = false
                // Example: a root height of 2400 and a visible bottom of 1500 give 900, which is
                // above the 360 threshold, so the keyboard counts as shown.
                if (1.0f * keyboardHeight > screenHeight * 0.15f) {
                    isKeyboardShown = true //system keyboard is visible
                }
                target.binding.layoutFooter
                    .setVisibility(if (isKeyboardShown) View.GONE else View.VISIBLE)
                // With the keyboard shown, the bottom padding becomes the keyboard height plus
                // scrollBottomPadding plus the dp_10 dimension; otherwise it is just
                // scrollBottomPadding.
                target.binding.scrollContent.setPadding(
                    target.binding.scrollContent.paddingLeft,
                    target.binding.scrollContent.paddingTop,
                    target.binding.scrollContent.paddingRight,
                    if (isKeyboardShown) (keyboardHeight + target.scrollBottomPadding +
                            target.resources.getDimensionPixelSize(R.dimen.dp_10)) else target.scrollBottomPadding
                )
                // The runnable is posted so that it runs after the current layout pass, and only
                // while the prompt field has focus.
                if (isKeyboardShown && target.binding.etPrompt.hasFocus()) {
                    target.binding.scrollContent.post(QuaveRioRunnable(target, 1))
                }
            }
        }
    }
}
