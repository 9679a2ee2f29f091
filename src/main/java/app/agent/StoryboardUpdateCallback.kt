/*
 * Applies view-model updates to the storyboard edit dialog, with caseIndex choosing what the
 * untyped value carries. It can be the full task list, a selected index, an aspect ratio, a
 * subtitle-button refresh, a sensitive-word restore payload, a subtitle style, or an index to
 * play. The list case rebuilds taskResults, stops audio, rebuilds the player playlist with
 * playingIndices, and rebinds the selection. The other cases rebind or refresh parts of that same
 * dialog state. Every case returns Unit.
 */
package app.agent

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran
import agent.chat.VideoStoryboardSensitiveRestorePayload
import app.text.maskProhibitedWords

class StoryboardUpdateCallback(
    private val caseIndex: Int,
    private val dialog: StoryboardEditDialog,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (caseIndex) {
                0 -> {
                    val updated = value as List<VideoTaskResult>
                    // The scene index, not the list position, of the current selection is saved so
                    // the selection can follow that scene after the list is replaced.
                    val oldSelectedIndex = dialog.taskResults.getOrNull(dialog.selectedIndex)?.index

                    dialog.taskResults.clear()
                    dialog.taskResults.addAll(updated)

                    // Audio is stopped and its state reset because positions may now belong to
                    // different scenes.
                    dialog.audioPlayer?.stop()
                    dialog.playingAudioIndex = -1
                    dialog.currentAudioUrl = null
                    dialog.thumbAdapter.notifyDataSetChanged()
                    // playingIndices is rebuilt alongside the media items, so player slot i maps
                    // back to taskResults position playingIndices[i].
                    dialog.playingIndices.clear()
                    // Only items that did not fail and have a video URL go into the player
                    val mediaItems = dialog.taskResults.mapIndexedNotNull { index, item ->
                        if (StoryboardEditDialog.hasFailed(item)) return@mapIndexedNotNull null
                        item.videoURL?.takeUnless { it.isBlank() }?.let { url ->
                            dialog.playingIndices.add(index)
                            MediaItem.fromUri(Uri.parse(url))
                        }
                    }
                    if (mediaItems.isNotEmpty()) {
                        // The joined URLs act as a signature: the player is reloaded only when the
                        // URLs or their order change. An update that only changes statuses keeps
                        // current playback, and an empty list leaves the player untouched.
                        val storedText = mediaItems.joinToString("|") { it.localConfiguration!!.uri.toString() }
                        if (storedText != dialog.storedText) {
                            dialog.storyboardPlayer?.apply {
                                setMediaItems(mediaItems)
                                prepare()
                                playWhenReady = false
                            }
                            dialog.storedText = storedText
                        }
                    }

                    // The time labels reset to zero against the new total duration.
                    dialog.updateTimeLabels(0L, dialog.getTotalDuration())
                    // A second refresh is queued on the view so the thumbnails redraw again once
                    // current work on the main thread finishes.
                    dialog.binding.rvStoryboardThumbs.post {
                        dialog.thumbAdapter.notifyDataSetChanged()
                    }

                    // The scene is found by its saved index. If it is gone or nothing was
                    // selected, the view model's current index is used, then the dialog's
                    // selectedIndex. E.g. saved scene 7 now at position 4 binds 4.
                    val newIndex = if (oldSelectedIndex != null) {
                        dialog.taskResults.indexOfFirst { it.index == oldSelectedIndex }
                            .takeIf { it >= 0 }
                            ?: (dialog.viewModel.currentIndex.value ?: dialog.selectedIndex)
                    } else {
                        dialog.viewModel.currentIndex.value ?: dialog.selectedIndex
                    }
                    // The position is clamped to [0, lastIndex], so an empty list binds 0.
                    dialog.bindItem(newIndex.coerceIn(0, dialog.taskResults.lastIndex.coerceAtLeast(0)), force = true, playAudio = false)
                    dialog.refreshAiButtons()
                    dialog.refreshDownloadButton()
                }

                1 -> {
                    val itemIndex = value as Int
                    val oldSelectedIndex = dialog.selectedIndex
                    // The index is clamped the same way, and audio plays only when the selection
                    // actually moves. E.g. 5 on a three-item list binds 2 and plays audio unless 2
                    // was already selected.
                    val newIndex = itemIndex.coerceIn(0, dialog.taskResults.lastIndex.coerceAtLeast(0))
                    dialog.bindItem(newIndex, force = true, playAudio = (newIndex != oldSelectedIndex))
                    dialog.refreshAiButtons()
                    dialog.refreshDownloadButton()
                }

                2 -> {
                    val ratio = value as String
                    dialog.aspectRatio = ratio
                    // Thumbnails re-render only when the ratio differs.
                    if (dialog.thumbAdapter.ratio != ratio) {
                        dialog.thumbAdapter.ratio = ratio
                        dialog.thumbAdapter.notifyDataSetChanged()
                    }

                    val (ratioW, ratioH) = StoryboardEditDialog.parseAspectRatio(ratio)
                    // The preview container is always resized through ServiceResponseHandler,
                    // using the parsed width and height parts of the ratio.
                    dialog.binding.layoutStoryboardPreviewContainer.post(
                        ServiceResponseHandler(dialog, ratioW, ratioH, 0)
                    )
                    dialog.binding.rvStoryboardThumbs.post {
                        dialog.thumbAdapter.notifyDataSetChanged()
                    }
                }

                3 -> {
                    // The subtitle button shows only outside advanced mode with AI enabled. The
                    // passed value is ignored here.
                    dialog.binding.ivSubtitle.isVisible =
                        !dialog.isAdvancedMode() && dialog.isAiEnabled()
                    dialog.bindItem(dialog.selectedIndex, force = false, playAudio = false)
                    dialog.refreshAiButtons()
                }

                4 -> {
                    val payload = value as VideoStoryboardSensitiveRestorePayload
                    // The payload targets a scene by its scene index, and if no item matches,
                    // nothing happens.
                    val targetPosition = dialog.taskResults.indexOfFirst { it.index == payload.sceneIndex }
                    if (targetPosition >= 0) {
                        dialog.bindItem(targetPosition, force = true, playAudio = false)
                        // Prohibited words are masked, and each masked range is colored red in the
                        // input text.
                        val result = payload.inputText.maskProhibitedWords(payload.prohibitedWords)
                        val builder = SpannableStringBuilder(result.maskedText)
                        val color = ContextCompat.getColor(dialog.requireContext(), R.color.red)
                        result.maskedRanges.forEach { range ->
                            builder.setSpan(
                                ForegroundColorSpan(color),
                                range.start,
                                range.endExclusive,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                        dialog.binding.etStoryboardAi.setText(builder)
                        // The cursor goes to the end of the restored text before the AI input
                        // opens.
                        dialog.binding.etStoryboardAi.setSelection(builder.length)
                        dialog.openAiInput()
                    }
                }

                5 -> {
                    (value as ResponseStyleDataVTran?)?.let {
                        dialog.styleData = it
                        dialog.autoPlay = false
                        dialog.updateSubtitleView()
                    }
                }

                else -> {
                    // The given position is bound with audio, without clamping.
                    dialog.bindItem(value as Int, force = true, playAudio = true)
                }
            }
        return Unit
    }
}
