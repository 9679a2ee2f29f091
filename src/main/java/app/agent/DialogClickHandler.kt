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
                else -> {
                    // Confirm does nothing without a video, and isConfirming blocks a second tap
                    // while the first action runs.
                    val videoUri = dialog.videoUri ?: return
                    if (dialog.isConfirming) return
                    dialog.isConfirming = true
                    dialog.updateConfirmButton()
                    val appContext = dialog.requireContext().applicationContext
                    dialog.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // finally resets the confirming state on the main thread even if
                        // applyAction throws, so the button never stays disabled.
                        val shouldDismiss = try {
                            dialog.applyAction(appContext, videoUri)
                        } finally {
                            withContext(Dispatchers.Main.immediate) {
                                dialog.isConfirming = false
                                dialog.updateConfirmButton()
                            }
                        }
                        withContext(Dispatchers.Main.immediate) {
                            // The dialog may have been removed while the IO work ran, so dismiss
                            // only if it is still added.
                            if (shouldDismiss && dialog.isAdded) {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
    }
}
