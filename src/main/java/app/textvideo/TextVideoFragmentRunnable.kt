/*
 * Runs one of three UI steps on the text-to-video fragment. Action 0 jumps the scroll view to its
 * bottom, and action 1 switches the editor into its waiting state and closes the AI writing dialog
 * if it is open. Any other action smooth-scrolls to the bottom and then calls detectLanguage.
 */
package app.textvideo

import android.view.View

class TextVideoFragmentRunnable(private val fragment: TextVideoFragment, private val action: Int) :
    Runnable {

    override fun run() {
        when (action) {
            0 -> {
                fragment.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }

            1 -> {
                fragment.binding.apply {
                    wait.visibility = View.VISIBLE
                    edContent.visibility = View.GONE
                    llStop.visibility = View.VISIBLE
                    llAiTips.visibility = View.GONE
                }
                val voiceSelector = fragment.aiWritingDialog
                if (voiceSelector != null && voiceSelector.isShowing) {
                    fragment.aiWritingDialog?.dismiss()
                }
            }

            else -> {
                // Scroll so that the bottom of the content becomes visible
                val desiredScrollY = fragment.binding.scrollView.getChildAt(0).bottom + fragment.binding.scrollView.paddingBottom - fragment.binding.scrollView.height - fragment.binding.scrollView.scrollY
                fragment.binding.scrollView.smoothScrollBy(0, desiredScrollY)
                fragment.detectLanguage()
            }
        }
    }
}
