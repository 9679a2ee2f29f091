/*
 * Handles clicks on an AgentVideoPreviewDialog, choosing the action by caseIndex. Case 0 dismisses
 * the dialog, cases 1 and 2 both toggle play/pause, and any other value does nothing.
 */
package app.agent

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogClickHandler(
    private val caseIndex: Int,
    private val dialog: AgentVideoPreviewDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
                0 -> {
                    dialog.dismiss()
                }

                1 -> {
                    dialog.togglePlayPause()
                }

                2 -> dialog.togglePlayPause()
                else -> {} // constructed by no file; the original branch is in DialogClickHandlerUnusedKinds.kt
            }
    }
}
