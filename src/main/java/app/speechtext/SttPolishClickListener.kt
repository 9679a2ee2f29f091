/*
 * Handles clicks for the two buttons of SttPolishContentFragment, with the action chosen by the
 * kind passed at construction.
 */
package app.speechtext

import android.os.Bundle
import android.view.View
import app.dialogs.ConversationDialogFragment
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.databinding.FragmentSttPolishContentBinding

// kind 0 scrolls back to the top and hides the button;
// other kinds report the click and, on mainland builds, open the conversation dialog for the task
class SttPolishClickListener(
    val owner: SttPolishContentFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // smoothScrollTo animates the scroll to the top, and the button is hidden right away
            // instead of waiting for the scroll to finish.
            0 -> {
                (owner.binding as FragmentSttPolishContentBinding).scrollContent.smoothScrollTo(0, 0)
                (owner.binding as FragmentSttPolishContentBinding).ivMoveTop.visibility = View.GONE
            }
            else -> {
                // The click is reported before the distribution check, so it is counted on every
                // build.
                SttPolishContentFragment.trackClick(owner, "ReportAiPolish")
                // On builds other than mainland, the click is only reported and nothing is shown.
                if (AppConfig.distribution().isMainland) {
                    val taskId = owner.speechInfo.taskId
                    val dialogFragment = ConversationDialogFragment()
                    val args = Bundle().apply {
                        putString("task_id", taskId)
                        putString("conversation_id", "")
                    }
                    dialogFragment.arguments = args
                    // The dialog is shown through the activity's fragment manager, not the
                    // fragment's child manager.
                    dialogFragment.show(owner.requireActivity().supportFragmentManager, "")
                }
            }
        }
    }
}
