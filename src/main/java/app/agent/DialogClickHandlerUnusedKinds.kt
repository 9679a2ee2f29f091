// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branch of DialogClickHandler.onClick moved verbatim. No file constructs DialogClickHandler
// (AgentVideoPreviewDialog wires its buttons itself); the confirm branch calls
// AgentVideoPreviewDialog.applyAction, which exists nowhere.
package app.agent

// --- else ---
                else -> {
                    // Confirm does nothing without a video, and isConfirming blocks a second tap
                    // while the first action runs.
                    val videoUri = dialog.videoUri ?: return
                    // A second tap while the first action runs returns here, so applyAction never
                    // runs twice at once.
                    if (dialog.isConfirming) return
                    dialog.isConfirming = true
                    // Refresh the button right after setting the flag so it shows the busy state
                    // before the IO work starts.
                    dialog.updateConfirmButton()
                    // Taken before launching, because the application context stays usable even if
                    // the dialog is detached while the work runs.
                    val appContext = dialog.requireContext().applicationContext
                    // Tied to the view's lifecycle, so destroying the view cancels the work and
                    // skips the main-thread steps below.
                    dialog.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // finally resets the confirming state on the main thread even if
                        // applyAction throws, so the button never stays disabled.
                        val shouldDismiss = try {
                            dialog.applyAction(appContext, videoUri)
                        } finally {
                            // Main.immediate runs at once when already on the main thread instead
                            // of posting again.
                            withContext(Dispatchers.Main.immediate) {
                                dialog.isConfirming = false
                                dialog.updateConfirmButton()
                            }
                        }
                        // Reached only when applyAction returned normally; an exception skips the
                        // dismiss.
                        withContext(Dispatchers.Main.immediate) {
                            // The dialog may have been removed while the IO work ran, so dismiss
                            // only if it is still added.
                            if (shouldDismiss && dialog.isAdded) {
                                dialog.dismiss()
                            }
                        }
                    }
                }
