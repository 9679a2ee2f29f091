/*
 * Routes clicks from many views of AIVideoActivity through one listener, choosing the behavior by
 * an integer action code fixed at construction. Every branch reads or changes state held on the
 * activity: its view binding, config, reference images, selected model and generation view model.
 * Dialogs are opened only when no fragment with the same tag exists, so repeated taps show at most
 * one copy. Before most dialogs open, markDeferredSync is called and a dismiss callback is
 * attached. Several codes share a behavior, and any code outside 0 to 22 falls through to
 * showPriceTips.
 */
package ralmevex

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.callbacks.TranslationTaskHandler
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionPolicy
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import app.analytics4.ConfigProvider
import app.textvideo.ui.TextMisaRoOptimizeDialog
import app.util.LanguageUtils

class AIVideoClickListener(
    val activity: AIVideoActivity,
    val action: Int,
) : View.OnClickListener {
    /**
     * Each click runs exactly one branch, chosen by the action value. Pairs such as 2/3, 5/6,
     * 8/13, 11/12 and 18/19 do the same thing and differ only in which view or state flag they
     * check.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.hideKeyboardAndCollapse()
            }

            1 -> {
                activity.finish()
            }

            2 -> {
                // The guard means a tap on an already editing composer does nothing, so the
                // keyboard is not requested twice.
                if (!activity.isComposerEditing) {
                    activity.setComposerEditing(true, true)
                    // Posting to etPrompt delays the keyboard request until after the view has
                    // handled the editing-state change made just above.
                    activity.binding.etPrompt.post { activity.showKeyboard(activity.binding.etPrompt) }
                }
            }

            3 -> {
                if (!activity.isComposerEditing) {
                    activity.setComposerEditing(true, true)
                    activity.binding.etPrompt.post { activity.showKeyboard(activity.binding.etPrompt) }
                }
            }

            4 -> {
                if (!activity.isComposerEditing) {
                    activity.setComposerEditing(true, true)
                }
                // The image picker opens whether or not the composer was already in editing mode.
                activity.onAddImageClick()
            }

            5 -> {
                // The enabled state of the compact send layout gates submission, so a disabled
                // button that still receives clicks does not submit.
                if (activity.binding.layoutCompactSend.isEnabled) {
                    activity.submitGeneration()
                }
            }

            6 -> {
                if (activity.binding.layoutSend.isEnabled) {
                    activity.submitGeneration()
                }
            }

            7 -> {
            activity.startActivity(Intent(activity, ToolsChatDemoActivity::class.java))
            }

            8 -> {
                activity.startNewChat()
            }

            9 -> {
                val historyPanel = activity.binding.layoutHistoryPanel
                // Opening an already visible panel returns early, before selections are cleared
                // and before the animations restart.
                if (historyPanel.isVisible) {
                    return
                }
                activity.messageAdapter.clearAllSelections()
                activity.binding.rvMessages.clearFocus()
                activity.hideKeyboardAndCollapse()
                val historyState = activity.generationViewModel.pagingLiveData.value ?: HistoryUiState()
                // The first page is requested only when the history has never loaded and no load
                // is running or has failed. A failed state is left for action 16 to retry.
                if (!historyState.hasLoaded && !historyState.loadFailed && !historyState.isLoading && !historyState.isLoadingMore) {
                    activity.generationViewModel.loadMoreMessages(reset = true)
                }
                activity.binding.viewHistoryMask.apply {
                    // Cancelling any running animation first stops a half-finished fade from
                    // overriding the new one. The mask then fades from 0 to 1 over 220 ms.
                    animate().cancel()
                    alpha = 0f
                    isVisible = true
                    animate().alpha(1f).setDuration(220L).start()
                }
                historyPanel.apply {
                    animate().cancel()
                    // Before layout the root width can be 0, so the display width is used instead.
                    // For example, with a root width of 0 on a 1080 px wide display, the panel
                    // starts 1080 px to the right and slides to 0.
                    val targetWidth = activity.binding.root.width.takeIf { it > 0 }
                        ?: historyPanel.resources.displayMetrics.widthPixels
                    translationX = targetWidth.toFloat()
                    isVisible = true
                    // The pending conversation is scrolled into view before the slide-in starts,
                    // so the list is already positioned when it appears.
                    activity.pendingScrollConversationId?.let { activity.scrollHistoryToConversation(it) }
                    animate().translationX(0f).setDuration(220L).start()
                }
            }

            10 -> {
                // The source label depends only on whether reference images are attached.
                val source = if (activity.images.isNotEmpty()) "createOwn" else "shortVideo"
                // The tag lookup stops a second settings dialog from opening on a fast double tap.
                if (activity.supportFragmentManager.findFragmentByTag("ai_video_generate_setting") == null) {
                    activity.markDeferredSync()
                    val model = activity.model
                    // Seedance 2.0 models only offer a subset of aspect ratios.
                    val aspectRatios = when (model) {
                        "seedance_20_mini" -> listOf(1)
                        "seedance_20" -> listOf(1, 2)
                        else -> null
                    }
                    // Only the two model ids listed above get a fixed 480P resolution. Any other
                    // model passes null.
                    val resolution =
                        if (activity.model == "seedance_20_mini" || activity.model == "seedance_20") "480P" else null
                    // The minimum and maximum durations come from AIVideoSubmissionPolicy for the
                    // current model, so the dialog's range changes with the model.
                    ConfigProvider.createGenerateSettingDialog(
                        activity.config,
                        source,
                        aspectRatios,
                        resolution,
                        AIVideoSubmissionPolicy.minDurationSeconds(activity.model),
                        AIVideoSubmissionPolicy.maxDurationSeconds(activity.model),
                    ).apply {
                        onConfirm = AIVideoCallback(activity, 8)
                        setOnDialogDismissed(ColorInputCallback(activity, 2))
                    }
                        .show(activity.supportFragmentManager, "ai_video_generate_setting")
                }
            }

            11 -> {
                activity.hideHistoryPanel()
            }

            12 -> {
                activity.hideHistoryPanel()
            }

            13 -> {
                activity.startNewChat()
            }

            14 -> {
                // A retry happens only when the conversation load has failed and the stored id is
                // neither null nor blank.
                val conversationState = activity.generationViewModel.conversationState.value
                if (conversationState?.loadFailed == true) {
                    activity.generationViewModel.conversationIdLiveData.value
                        ?.takeUnless { it.isBlank() }
                        ?.let(activity.generationViewModel::setConversation)
                }
            }

            15 -> {
                val popupWindow = activity.modelPopupHandler
                // A second tap on the model selector dismisses the popup if it is showing.
                // Otherwise a new popup is created.
                if (popupWindow?.selectedLanguages?.isShowing == true) {
                    activity.modelPopupHandler?.selectedLanguages?.dismiss()
                } else {
                    val popupWindow = TranslationTaskHandler(
                        activity,
                        activity.model,
                        AIVideoCallback(activity, 11),
                    )
                    popupWindow.show(activity.binding.layoutModel)
                    // The popup is stored on the activity so the next tap can find and dismiss it.
                    activity.modelPopupHandler = popupWindow
                }
            }

            16 -> {
                val pagingState = activity.generationViewModel.paging.value
                if (pagingState?.loadFailed == true) {
                    activity.generationViewModel.loadMoreMessages(reset = true)
                }
            }

            17 -> {
                // The config is replaced with a copy in which only soundEnabled is flipped, and
                // then updateConfigSummary is called.
                activity.config =
                    activity.config.copy(soundEnabled = !activity.config.soundEnabled)
                activity.updateConfigSummary()
            }

            18 -> {
                activity.showWatermarkSetting()
            }

            19 -> {
                activity.showWatermarkSetting()
            }

            20 -> {
                val hasReferences = activity.images.isNotEmpty()
                val model = activity.model
                // Branch order matters here. A model in the Seedance 2.0 family with images gets
                // imageVideoState, not imageListState. A non-Seedance model with two images gets
                // imageListState.
                val chatState = when {
                    AIVideoActivity.isSeedance20Family(model) && hasReferences -> activity.imageVideoState
                    AIVideoActivity.isSeedance20Family(model) -> activity.textVideoState
                    hasReferences -> activity.imageListState
                    else -> activity.conversationState
                }
                if (activity.supportFragmentManager.findFragmentByTag("ai_video_prompt_optimize") == null) {
                    activity.generationViewModel.trackClick("openAiOptimize")
                    activity.markDeferredSync()
                    val prompt = activity.binding.etPrompt.text?.toString().orEmpty()
                    // The current prompt text is written into the chosen state before the dialog
                    // reads it.
                    chatState.prompt = prompt
                    TextMisaRoOptimizeDialog().apply {
                        initialDuration = "${activity.config.durationSeconds}s"
                        // The config's aspect ratio code becomes a label: 2 gives "1:1", 3 gives
                        // "9:16", and any other value, such as 1, gives "16:9".
                        initialAspectRatio = when (activity.config.aspectRatio) {
                            2 -> "1:1"
                            3 -> "9:16"
                            else -> "16:9"
                        }
                        initialSound = activity.config.soundEnabled
                        // A blank translation language falls back to "auto".
                        optimizeMode =
                            LanguageUtils.getTranslationLanguage()
                                .takeUnless { it.isBlank() }
                                ?: "auto"
                        timeoutMillis = 2000
                        // The count equals the number of attached images, so 3 images give 3 and
                        // no images give 0.
                        retryCount = (if (hasReferences) activity.images.size else 0).coerceAtLeast(0)
                        this.chatState = chatState
                        onConfirm = AIVideoCallback(activity, 22)
                        // Dismissing the optimize dialog reports through reportClick, and the
                        // ColorInputCallback below is attached as a separate dismissal hook.
                        onDismiss = activity.generationViewModel::reportClick
                        setOnDialogDismissed(ColorInputCallback(activity, 4))
                    }
                        .show(activity.supportFragmentManager, "ai_video_prompt_optimize")
                }
            }

            21 -> {
                if (activity.supportFragmentManager.findFragmentByTag("ai_video_prompt_expand") == null) {
                    activity.markDeferredSync()
                    val prompt = activity.binding.etPrompt.text?.toString().orEmpty()
                    PromptExpandDialog().apply {
                        // The prompt, image ids and absolute image paths are passed in the
                        // arguments bundle. The two lists are built from the same images in the
                        // same order, so entries at the same index belong together.
                        arguments = Bundle().apply {
                            putString("arg_initial_prompt", prompt)
                            putStringArrayList(
                                "arg_reference_image_keys",
                                ArrayList(activity.images.map { it.id })
                            )
                            putStringArrayList(
                                "arg_reference_image_paths",
                                ArrayList(activity.images.map { it.file.absolutePath })
                            )
                        }
                        // The expanded text returns through applyExpandedPrompt, and the composer
                        // is restored when the dialog closes.
                        promptCallback = activity::applyExpandedPrompt
                        callback = AIVideoCallback(activity, 10)
                        setOnDialogDismissed(activity::restoreComposerAfterTransientUi)
                    }.show(activity.supportFragmentManager, "ai_video_prompt_expand")
                }
            }

            22 -> {
                // Clearing an empty prompt does nothing, so no tracking event or discard happens.
                if (!activity.binding.etPrompt.text.isNullOrEmpty()) {
                    activity.generationViewModel.trackClick("delPrompt")
                    // The pending conversation is discarded before the text is cleared, so it is
                    // already gone when the text changes.
                    activity.generationViewModel.discardPendingConversation()
                    activity.binding.etPrompt.setText("")
                }
            }

            23 -> {
                // Action 23 and any unmatched code both show the price tips.
                activity.showPriceTips()
            }

            else -> activity.showPriceTips()
        }
    }

}
