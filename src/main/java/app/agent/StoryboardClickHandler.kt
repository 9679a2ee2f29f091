/*
 * Handles clicks in the storyboard edit dialog, with caseIndex choosing the control. The controls
 * are: opening the conversation, closing, downloading, retrying or regenerating a scene,
 * play/pause, subtitle styling, editing prompt or subtitle text, and submitting the AI input box.
 * Most cases first close the AI input, then read the dialog's taskResults at selectedIndex.
 * Regeneration cases mark the item RUNNING, refresh its thumbnail, preview and AI buttons, and
 * only then ask the view model to regenerate, so the UI shows progress before the request starts.
 */
package app.agent

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.VideoTaskStatus
import app.subtitle.ChooseSubtitleStyleDialog
import app.callbacks.ActionDispatcher
import app.dialog2.SceneContentEditDialog
import app.dialogs.ConversationDialogFragment
import app.util.ToastUtils
import kotlinx.coroutines.launch

class StoryboardClickHandler(
    private val caseIndex: Int,
    private val dialog: StoryboardEditDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                dialog.dismissAiInputIfNeeded()
                val conversationId = dialog.viewModel.conversationId.value.orEmpty()
                // The conversation dialog is opened with an empty task id, and a null conversation
                // id becomes an empty string.
                val args = bundleOf(
                    "task_id" to "",
                    "conversation_id" to conversationId
                )
                ConversationDialogFragment().apply {
                    arguments = args
                }.show(dialog.requireActivity().supportFragmentManager, "")
            }

            1 -> dialog.dismissAiInputIfNeeded()
            2 -> dialog.dismissAiInputIfNeeded()
            3 -> dialog.dismiss()
            4 -> {
                // Download goes ahead only for a finished item. No selection, a loading item or a
                // failed item returns silently, while a blank URL shows a failure toast.
                val item = dialog.taskResults.getOrNull(dialog.selectedIndex) ?: return
                if (item.isLoading || StoryboardEditDialog.hasFailed(item)) return
                val url = StoryboardEditDialog.resolveVideoUrl(item)
                if (url.isNullOrBlank()) {
                    ToastUtils.showOnMainThread(
                        dialog.requireContext(),
                        dialog.getString(R.string.key_videoagent_video_download_failed),
                        false
                    )
                    return
                }
                val appContext = dialog.requireContext().applicationContext
                // The download runs in the view lifecycle scope, so it is cancelled when the
                // dialog's view is destroyed.
                dialog.viewLifecycleOwner.lifecycleScope.launch {
                    VideoDownloadTask(dialog, appContext, url).run()
                }
            }

            5 -> {
                dialog.dismissAiInputIfNeeded()
                val position = dialog.selectedIndex
                val itemSize = dialog.taskResults.size
                // An out-of-range selection does nothing, and with AI disabled the user gets a
                // not-supported toast.
                if (position < 0 || position >= itemSize) return
                if (!dialog.isAiEnabled()) {
                    dialog.showNotSupportedToast()
                    return
                }
                val item = dialog.taskResults[position]
                // Retry applies only to a failed item that is not already loading.
                if (!StoryboardEditDialog.hasFailed(item) || item.isLoading) return
                // Advanced mode retries with the full prompt, otherwise with the motion prompt. A
                // blank or missing prompt falls back to a fixed retry text.
                val prompt = if (dialog.isAdvancedMode()) {
                    item.prompt.takeIf { !it.isBlank() } ?: "请重试当前视频"
                } else {
                    item.motionPrompt?.takeUnless { it.isBlank() } ?: "请重试当前视频"
                }
                // The item is marked RUNNING before the request so its thumbnail and preview show
                // it as in progress.
                dialog.taskResults[position] = item.copy(status = VideoTaskStatus.RUNNING)
                dialog.thumbAdapter.notifyItemChanged(position)
                dialog.bindItem(position, force = false, playAudio = false)
                dialog.refreshAiButtons()
                dialog.viewModel.regenerateTask(position, prompt, item.index, false)
            }

            6 -> {
                dialog.dismissAiInputIfNeeded()
                // With no player nothing happens, and a playing player is paused.
                val player = dialog.storyboardPlayer ?: return
                if (player.isPlaying) {
                    dialog.pausePlayback()
                } else {
                    // After playback has ended, playback restarts at the player slot of the
                    // selected scene. playingIndices maps player slots to taskResults positions:
                    // with [0, 2, 3] and selection 2, it seeks to slot 1. A scene with no slot
                    // falls back to the current slot, at least 0.
                    if (player.playbackState == Player.STATE_ENDED) {
                        val seekIndex = dialog.playingIndices.indexOf(dialog.selectedIndex)
                            .takeIf { it >= 0 }
                            ?: player.currentMediaItemIndex.coerceAtLeast(0)
                        player.seekTo(seekIndex, 0L)
                    }
                    // Audio is synced to the selected scene and started without resetting its
                    // position before the video resumes.
                    dialog.syncAudio(dialog.selectedIndex, play = true, resetPosition = false)
                    player.play()
                    dialog.binding.ivPausePlay.setImageResource(R.mipmap.ic_player_land_pause)
                }
            }

            7 -> {
                // Subtitle styling is unavailable in advanced mode and also needs AI enabled and
                // an attached activity.
                if (dialog.isAdvancedMode()) return
                dialog.dismissAiInputIfNeeded()
                if (dialog.isAiEnabled()) {
                    val activity = dialog.activity
                    if (activity != null) {
                        val style = dialog.styleData
                        // The style dialog gets the current style, whether subtitles are on
                        // (enable_subtitle == 1) and the dialog's language. Style changes and
                        // dismissal route back through ActionDispatcher case 4 and DismissHandler
                        // case 1.
                        ChooseSubtitleStyleDialog(
                            activity,
                            style,
                            style.enable_subtitle == 1,
                            true,
                            dialog.language,
                        ).apply {
                            styleChangeListener = { style, a, b -> ActionDispatcher(dialog, 4)(style, a, b) }
                            setOnDismissListener(DismissHandler(dialog, 1))
                        }.show()
                    }
                }
            }

            8 -> {
                dialog.dismissAiInputIfNeeded()
                // When recreating is not allowed, a toast appears only if AI is off; otherwise the
                // click is silently ignored.
                if (!dialog.canRecreate()) {
                    if (!dialog.isAiEnabled()) dialog.showNotSupportedToast()
                    return
                }
                val item = dialog.taskResults.getOrNull(dialog.selectedIndex) ?: return
                // The prompt is trimmed by mode, and a blank result becomes a fixed regenerate
                // text.
                val prompt = if (dialog.isAdvancedMode()) {
                    item.prompt.trim()
                } else {
                    item.motionPrompt?.trim() ?: ""
                }
                val fallback = if (prompt.isBlank()) "请重新生成当前视频" else prompt
                // Here selectedIndex is already known to be valid, because getOrNull above
                // returned an item.
                dialog.taskResults[dialog.selectedIndex] = item.copy(status = VideoTaskStatus.RUNNING)
                dialog.thumbAdapter.notifyItemChanged(dialog.selectedIndex)
                dialog.bindItem(dialog.selectedIndex, force = false, playAudio = false)
                dialog.refreshAiButtons()
                dialog.viewModel.regenerateTask(dialog.selectedIndex, fallback, item.index, false)
            }

            9 -> dialog.openAiInput()
            10 -> {
                dialog.dismissAiInputIfNeeded()
                if (!dialog.isAiEnabled()) return
                val size = dialog.taskResults.size
                val position = dialog.selectedIndex
                if (position < 0 || position >= size) return
                val item = dialog.taskResults[position]
                // Advanced mode edits the full prompt, otherwise the motion prompt. The editor
                // allows unlimited input, and StoryboardPromptUpdater case 0 applies the submitted
                // text to this position and scene index.
                val content =
                    if (dialog.isAdvancedMode()) item.prompt else item.motionPrompt.orEmpty()
                val language = dialog.language
                val dialogFragment = SceneContentEditDialog().apply {
                    arguments = bundleOf(
                        "content" to content,
                        "language" to language,
                        "unlimitedInput" to true
                    )
                }
                dialogFragment.onTextSubmitted =
                    StoryboardPromptUpdater(content, dialog, position, item.index, 0)
                dialogFragment.show(dialog.childFragmentManager, "VideoStoryboardPromptEditDialog")
            }

            11 -> {
                // The subtitle edit mirrors the prompt edit but is unavailable in advanced mode,
                // limits input, and passes case 1 to StoryboardPromptUpdater.
                if (dialog.isAdvancedMode()) return
                dialog.dismissAiInputIfNeeded()
                if (!dialog.isAiEnabled()) return
                val size = dialog.taskResults.size
                val position = dialog.selectedIndex
                if (position < 0 || position >= size) return
                val item = dialog.taskResults[position]
                val content = item.subtitleContent.orEmpty()
                val language = dialog.language
                val dialogFragment = SceneContentEditDialog().apply {
                    arguments = bundleOf(
                        "content" to content,
                        "language" to language,
                        "unlimitedInput" to false
                    )
                }
                dialogFragment.onTextSubmitted =
                    StoryboardPromptUpdater(content, dialog, position, item.index, 1)
                dialogFragment.show(dialog.childFragmentManager, "VideoStoryboardSubtitleEditDialog")
            }
            else -> {
                // Blank AI text does nothing. Otherwise, if recreating is allowed, the selected
                // scene is regenerated from the text with its scene index as origin (null when
                // nothing is selected) and the last flag true. The box is then cleared and closed.
                val text = dialog.binding.etStoryboardAi.text?.toString()?.trim().orEmpty()
                if (text.isNotEmpty()) {
                    if (!dialog.canRecreate()) {
                        dialog.showNotSupportedToast()
                        return
                    }
                    val originVideoId = dialog.taskResults.getOrNull(dialog.selectedIndex)?.index
                    dialog.viewModel.regenerateTask(dialog.selectedIndex, text, originVideoId, true)
                    dialog.binding.etStoryboardAi.setText("")
                    dialog.closeAiInput()
                    dialog.refreshAiButtons()
                }
            }
        }
    }
}
