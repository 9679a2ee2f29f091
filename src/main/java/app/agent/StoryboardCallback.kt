/*
 * Routes storyboard-editor events through one callback type whose mode decides how its untyped
 * argument is cast and used. The argument can be a position, an aspect-ratio string, a replacement
 * list of image results, a sensitive-word restore payload or subtitle style data. Each branch
 * writes into StoryboardEditDialog2 state and then asks it to refresh selection, thumbnails, time
 * labels or buttons. Passing the wrong argument type for a mode fails the cast with
 * ClassCastException.
 */
package app.agent

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import agent.chat.StoryboardAiSensitiveRestorePayload
import app.text.maskProhibitedWords
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.quavenia.ResponseStyleDataVTran

class StoryboardCallback(
    private val owner: StoryboardEditDialog2,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {

            1 -> {
                val position = (p1 as Int)
                owner.retryImage(position)
            }

            2 -> {
                val ratio = p1 as String
                owner.aspectRatio = ratio
                // The adapter is rebound only when the ratio really changes, since
                // notifyDataSetChanged redraws every thumbnail.
                if (owner.thumbAdapter.ratio != ratio) {
                    owner.thumbAdapter.ratio = ratio
                    owner.thumbAdapter.notifyDataSetChanged()
                }
                val pair = StoryboardEditDialog2.parseAspectRatio(ratio)
                val width = pair.first
                val height = pair.second
                // Posted to the view's message queue, so the resize runs after this call returns
                // rather than inline.
                owner.binding.layoutStoryboardPreviewContainer.post(
                    PreviewLayoutTask(owner, width, height, 0)
                )
                owner.binding.rvStoryboardThumbs.post(StoryboardEditRunnable(owner, 1))
                owner.updateTimeLabels(null)
            }

            3 -> {
                val data = p1 as List<StoryboardImageResult>
                owner.storyboards.clear()
                owner.storyboards.addAll(data)
                owner.thumbAdapter.notifyDataSetChanged()
                owner.updateTimeLabels(null)
                // lastIndex is -1 for an empty list, so coerceAtLeast(0) keeps the range valid.
                // For example, selectedIndex 7 with 3 items clamps to 2, and with no items it
                // clamps to 0.
                val indexMax = owner.storyboards.lastIndex.coerceAtLeast(0)
                owner.selectItem(owner.selectedIndex.coerceIn(0, indexMax), true, true)
                owner.updateButtons()
            }

            4 -> {
                val position = (p1 as Int)
                // Unlike mode 0, this mode records selectedIndex itself and passes true as the
                // last selectItem argument.
                owner.selectedIndex = position
                owner.selectItem(position, true, true)
            }

            5 -> {
                owner.updateAudioControls()
                owner.selectItem(owner.selectedIndex, false, true)
                owner.thumbAdapter.notifyDataSetChanged()
                owner.updateButtons()
            }

            6 -> {
                val payload = p1 as StoryboardAiSensitiveRestorePayload
                // Scenes are matched by their index field rather than list position. If none
                // matches, indexOfFirst gives -1 and the payload is ignored.
                val position = owner.storyboards.indexOfFirst {
                    it.index == payload.sceneIndex
                }
                if (position >= 0) {
                    owner.selectItem(position, true, true)
                    // Prohibited words are masked and each masked range is coloured red. The
                    // exclusive-exclusive span flag keeps text typed at either edge of a range
                    // uncoloured.
                    val masked = payload.inputText.maskProhibitedWords(payload.prohibitedWords)
                    val spannable = SpannableStringBuilder(masked.maskedText)
                    val sensitiveColor = ContextCompat.getColor(owner.requireContext(), R.color.red)
                    masked.maskedRanges.forEach { range ->
                        spannable.setSpan(
                            ForegroundColorSpan(sensitiveColor),
                            range.start,
                            range.endExclusive,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    owner.binding.etStoryboardAi.setText(spannable)
                    // The cursor is placed at the end of the restored text before the AI input is
                    // shown.
                    owner.binding.etStoryboardAi.setSelection(spannable.length)
                    owner.showAiInput()
                }
            }

            0 -> {
                val position = (p1 as Int)
                owner.selectItem(position, true, false)
            }

            else -> {
                // The nullable cast lets a null result skip the update entirely, while a non-null
                // value of another type still throws.
                val data = p1 as ResponseStyleDataVTran?
                if (data != null) {
                    owner.styleData = data
                    owner.enabled = false
                    owner.applySubtitleStyle()
                }

            }
        }


    }
}
