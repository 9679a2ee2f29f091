/*
 * Handles the clicks of StoryboardEditDialog2, with the action number given at construction
 * selecting the behavior. It reads and changes the dialog's shared state (storyboards,
 * selectedIndex, isPlaying, currentTime, playJob) and sends generation requests through the
 * ViewModel's regenerateEvent instead of performing them here. Child editors and the subtitle
 * style dialog report back through StoryboardTextUpdater, ActionDispatcher and DismissHandler.
 * Most branches hide the keyboard first.
 */
package app.agent

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionDispatcher
import app.dialog2.SceneContentEditDialog
import app.dialogs.ConversationDialogFragment
import app.subtitle.ChooseSubtitleStyleDialog
import app.util.ToastUtils
import agent.chat.StoryboardRegenerateCommand
import com.melvovan.reccloud.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StoryboardEditClickListener(
    private val dialog: StoryboardEditDialog2,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // A missing conversation id is sent as an empty string; the task id is always
                // empty from this button.
                val value = dialog.getViewModel().conversationId.value
                val bundle = bundleOf("task_id" to "", "conversation_id" to (value ?: ""))
                val conversationDialog = ConversationDialogFragment()
                conversationDialog.arguments = bundle
                val supportFragmentManager = dialog.requireActivity().supportFragmentManager
                conversationDialog.show(supportFragmentManager, "")
                dialog.hideKeyboard()
            }
            1 -> dialog.dismiss()
            2 -> {
                val items = dialog.storyboards
                // getOrNull tolerates a selectedIndex outside the list; a storyboard that is still
                // loading or carries a non-blank error is silently not saved.
                val result = items.getOrNull(dialog.selectedIndex)
                if (result != null && !result.isLoading) {
                    val error = result.error
                    if (error == null || error.isBlank()) {
                        // toLocalFile is resolved inside the StoryboardEditDialog2 companion
                        // scope, which is why the call is wrapped in with.
                        val file = with(StoryboardEditDialog2) { result.toLocalFile() }
                        if (file != null && file.exists() && file.isFile) {
                            // The application context is captured on the main thread before
                            // launching, so the IO work does not need the fragment to stay
                            // attached.
                            val appContext = dialog.requireContext().applicationContext
                            // Launched in the view lifecycle scope, so destroying the dialog's
                            // view cancels the save.
                            dialog.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                SaveStoryboardImageCoroutine.saveStoryboardImage(file, appContext, dialog)
                            }
                        } else {
                            ToastUtils.showOnMainThread(
                                dialog.requireContext(),
                                dialog.getString(R.string.key_videoagent_video_download_failed),
                                false
                            )
                        }
                    }
                }
            }
            3 -> {
                dialog.hideKeyboard()
                if (dialog.isPlaying) {
                    dialog.stopPlayback()
                } else {
                    val items = dialog.storyboards
                    if (items.isNotEmpty()) {
                        // Restart from the first storyboard when playback is started at the end
                        if (dialog.selectedIndex >= items.lastIndex) {
                            dialog.selectItem(0, true, true)
                        }
                        dialog.isPlaying = true
                        // Each storyboard occupies 5 seconds of the timeline: starting at index 3
                        // sets currentTime to 15.
                        dialog.currentTime = dialog.selectedIndex * 5
                        dialog.updateTimeLabels(dialog.currentTime)
                        dialog.binding.ivPausePlay
                            .setImageResource(R.mipmap.ic_player_land_pause)
                        // Any earlier ticker is cancelled first, so only one PlaybackTickerTask
                        // advances playback at a time.
                        dialog.playJob?.cancel()
                        dialog.playJob = dialog.lifecycleScope.launch {
                            PlaybackTickerTask(dialog).run()
                        }
                    }
                }
            }
            4 -> {} // constructed by no file; the original branch is in StoryboardEditClickListenerUnusedKinds.kt
            5 -> {
                dialog.hideKeyboard()
                // When AI features are disabled this button does nothing.
                if (dialog.isAiEnabled()) {
                    val activity = dialog.activity
                    if (activity != null) {
                        val style = dialog.styleData
                        // The third argument is true only when enable_subtitle equals 1.
                        val styleDialog = ChooseSubtitleStyleDialog(
                            activity,
                            style,
                            style.enable_subtitle == 1,
                            true,
                            dialog.language
                        )
                        // Style changes are forwarded to ActionDispatcher action 3 of this dialog,
                        // and dismissal to DismissHandler action 0.
                        styleDialog.styleChangeListener = { style, a, b -> ActionDispatcher(dialog, 3)(style, a, b) }
                        styleDialog.setOnDismissListener(DismissHandler(dialog, 0))
                        styleDialog.show()
                    }
                }
            }
            6 -> {
                dialog.hideKeyboard()
                // When recreation is not allowed, the not-supported notice appears only if AI is
                // also disabled; otherwise the click is ignored.
                if (!dialog.canRecreate()) {
                    if (!dialog.isAiEnabled()) {
                        dialog.showNotSupported()
                    }
                } else {
                    val items = dialog.storyboards
                    val result = items.getOrNull(dialog.selectedIndex)
                    if (result != null) {
                        val prompt = result.prompt.trim()
                        if (!prompt.isBlank()) {
                            // The item is replaced with a loading copy with its error cleared
                            // before the request is posted, so the thumbnail and preview show
                            // progress at once and action 10 refuses new requests while it loads.
                            items[dialog.selectedIndex] = result.copy(isLoading = true, error = null)
                            dialog.thumbAdapter.notifyItemChanged(dialog.selectedIndex)
                            dialog.selectItem(dialog.selectedIndex, false, true)
                            val viewModel = dialog.getViewModel()
                            val index = dialog.selectedIndex
                            if (!prompt.isBlank()) {
                                // postValue hands the command to observers on the main thread; the
                                // third argument is false here and true for the AI-input request
                                // in action 10.
                                viewModel.regenerateEvent.postValue(
                                    StoryboardRegenerateCommand(index, prompt.trim(), false)
                                )
                            }
                        }
                    }
                }
            }
            7 -> {
                dialog.hideKeyboard()
                if (dialog.isAiEnabled()) {
                    val items = dialog.storyboards
                    val index = dialog.selectedIndex
                    if (index >= 0 && index < items.size) {
                        val result = items[index]
                        // A null voiceover opens the editor empty; unlimitedInput is false here
                        // but true for the prompt editor in action 9.
                        val content = result.voiceover ?: ""
                        val language = dialog.language
                        val bundle = Bundle()
                        bundle.putString("content", content)
                        bundle.putString("language", language)
                        bundle.putBoolean("unlimitedInput", false)
                        val editDialog = SceneContentEditDialog()
                        editDialog.arguments = bundle
                        // StoryboardTextUpdater receives the submitted text for this storyboard
                        // with mode 1; action 9 uses mode 0.
                        editDialog.onTextSubmitted = StoryboardTextUpdater(result, dialog, 1)
                        // Shown on the child fragment manager, so the editor belongs to this
                        // dialog rather than to the activity.
                        editDialog.show(dialog.childFragmentManager, "SceneContentEditDialog")
                    }
                }
            }
            8 -> dialog.showAiInput()
            9 -> {
                dialog.hideKeyboard()
                if (dialog.isAiEnabled()) {
                    val items = dialog.storyboards
                    val index = dialog.selectedIndex
                    if (index >= 0 && index < items.size) {
                        val result = items[index]
                        val prompt = result.prompt
                        val language = dialog.language
                        val bundle = Bundle()
                        bundle.putString("content", prompt)
                        bundle.putString("language", language)
                        bundle.putBoolean("unlimitedInput", true)
                        val editDialog = SceneContentEditDialog()
                        editDialog.arguments = bundle
                        editDialog.onTextSubmitted = StoryboardTextUpdater(result, dialog, 0)
                        editDialog.show(dialog.childFragmentManager, "SceneContentEditDialog")
                    }
                }
            }
            10 -> {
                // An empty or whitespace-only input does nothing, even when AI is disabled.
                val text = dialog.binding.etStoryboardAi.text
                val input = text?.toString()?.trim() ?: ""
                if (input.isNotEmpty()) {
                    if (!dialog.isAiEnabled()) {
                        dialog.showNotSupported()
                    } else {
                        // Ignore new requests while any storyboard is still generating
                        if (dialog.storyboards.any { it.isLoading }) return
                        val viewModel = dialog.getViewModel()
                        // The request targets the selected storyboard; unlike action 6, this
                        // branch does not mark the item as loading.
                        val index = dialog.selectedIndex
                        if (!input.isBlank()) {
                            viewModel.regenerateEvent.postValue(
                                StoryboardRegenerateCommand(index, input.trim(), true)
                            )
                        }
                        // The input is cleared and the panel closed only after a request was
                        // posted.
                        dialog.binding.etStoryboardAi.setText("")
                        dialog.closeAiInputPanel()
                        dialog.updateButtons()
                    }
                }
            }
            11 -> {
                dialog.hideKeyboard()
                // No bounds check happens here; the raw selectedIndex is passed on.
                dialog.retryImage(dialog.selectedIndex)
            }
            12 -> dialog.hideKeyboard()
            else -> dialog.hideKeyboard()
        }
    }
}
