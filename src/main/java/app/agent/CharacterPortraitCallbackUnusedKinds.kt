// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// The invoke branches of CharacterPortraitCallback moved verbatim (kinds 0-8 and else). No file
// constructs CharacterPortraitCallback: CharacterPortraitDialog builds its pager and thumbnail
// adapters with its own functions (canEdit, selectCharacter, regenerateCharacter, openAiInput),
// and the branches call dialog members (characters, currentIndex, selectPage, refreshPageState,
// scrollToPage, isAiEnabled, showAiInput, getAgentViewModel, refreshThumbnails, resetInput,
// updateCounter) and view-model events (characterIndexEvent, characterEditEvent) that exist nowhere.
// Imports removed with these branches:
//   import android.text.Spannable
//   import android.text.SpannableStringBuilder
//   import android.text.style.ForegroundColorSpan
//   import androidx.core.content.ContextCompat
//   import agent.chat.CharacterAiPayload
//   import agent.chat.CharacterDialogEditPayload
//   import com.melvovan.reccloud.R
//   import com.melvovan.reccloud.databinding.DialogCharacterPortraitBinding
//   import com.melvovan.reccloud.http.data.agent.CharacterImageResult
//   import app.text.maskProhibitedWords
package app.agent

        when (kind) {
            0 -> {
                // Unchecked: the element type is not verified, so a list of another type fails
                // only when its items are read.
                @Suppress("UNCHECKED_CAST")
                val result = value as List<CharacterImageResult>

                // Refilled in place rather than reassigned, so every holder of host.characters
                // keeps seeing the same list.
                host.characters.clear()
                host.characters.addAll(result)

                // Both adapters are notified before the page is selected, so the selection applies
                // to the new items.
                host.pagerAdapter.notifyDataSetChanged()
                host.thumbAdapter.notifyDataSetChanged()

                // The index is clamped to the new list; with an empty list lastIndex is -1 and
                // becomes 0, so the result is 0.
                host.selectPage(
                    host.currentIndex.coerceIn(0, host.characters.lastIndex.coerceAtLeast(0))
                )
                host.refreshPageState()
            }

            1 -> {
                (value as Int).let { position ->
                    if (host.characters.isEmpty()) {
                        // With no characters yet, the requested position is kept with negatives
                        // turned to 0, so it applies once data arrives.
                        host.currentIndex = position.takeIf { it >= 0 } ?: 0
                        return@let
                    }

                    // A position of 7 in a list of 3 becomes 2; -1 becomes 0.
                    val safePos = position.coerceIn(0, host.characters.lastIndex.coerceAtLeast(0))

                    host.currentIndex = safePos

                    (host.binding as DialogCharacterPortraitBinding).run {
                        vpCharacter.setCurrentItem(safePos, false)
                    }

                    host.selectPage(safePos)
                    host.refreshPageState()
                }
            }

            2 -> {
                val pos = value as Int
                host.scrollToPage(pos)
            }

            3 -> {
                (value as Int).let { pos ->
                    if (pos !in host.characters.indices) return@let
                    // While AI is disabled the input is shown instead and no event is posted.
                    if (!host.isAiEnabled()) {
                        host.showAiInput()
                        return@let
                    }
                    // postValue delivers the event later on the main thread, not during this call.
                    host.getAgentViewModel().characterIndexEvent.postValue(pos)
                }
            }

            4 -> {
                val position = value as Int
                host.selectPage(position)
                (host.binding as DialogCharacterPortraitBinding).run {
                    // The pager moves only when it differs, which avoids a loop with its own page
                    // change callback.
                    if (vpCharacter.currentItem != position) {
                        vpCharacter.setCurrentItem(position, false)
                    }
                }
            }

            5 -> {
                val pos = value as Int
                host.scrollToPage(pos)
            }

            6 -> {
                host.pagerAdapter.notifyDataSetChanged()
                host.thumbAdapter.notifyDataSetChanged()

                // Same clamp as kind 0. Index 5 with 3 characters selects 2.
                host.selectPage(
                    host.currentIndex.coerceIn(0, host.characters.lastIndex.coerceAtLeast(0))
                )
                host.refreshThumbnails()
            }

            7 -> {
                val prompt = value as String
                // An out of range current index does nothing instead of throwing.
                host.characters.getOrNull(host.currentIndex)?.let { item ->
                    host.characters[host.currentIndex] = item.copy(prompt = prompt)
                    host.pagerAdapter.notifyItemChanged(host.currentIndex)
                    host.thumbAdapter.notifyItemChanged(host.currentIndex)
                    host.selectPage(host.currentIndex)
                    // One snapshot goes to both the images LiveData and the edit event, so both
                    // carry the same list.
                    val list = host.characters.toList()
                    host.getAgentViewModel().characterImages.postValue(list)
                    host.getAgentViewModel().characterEditEvent.postValue(
                        CharacterDialogEditPayload(list)
                    )
                }
            }

            8 -> {
                host.resetInput()
            }

            else -> {
                // Characters are matched by name; the first match wins and an unknown name returns
                // without changes.
                val payload = value as CharacterAiPayload
                val idx = host.characters.indexOfFirst { it.name == payload.name }
                if (idx < 0) return
                (host.binding as DialogCharacterPortraitBinding).run {
                    vpCharacter.setCurrentItem(idx, false)
                    host.selectPage(idx)
                    // The masked ranges index into the masked text, so spans go on that text and
                    // not on the original.
                    val maskResult = payload.text.maskProhibitedWords(payload.keywords)
                    val span = SpannableStringBuilder(maskResult.maskedText)
                    // requireContext throws once the dialog is detached from its host.
                    val color = ContextCompat.getColor(host.requireContext(), R.color.red)
                    maskResult.maskedRanges.forEach { range ->
                        span.setSpan(
                            ForegroundColorSpan(color),
                            range.start,
                            range.endExclusive,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    etCharacterAi.setText(span)
                    // The cursor goes to the end of the inserted text.
                    etCharacterAi.setSelection(span.length)
                    // Runs after setText, so it counts the masked text.
                    host.updateCounter()
                }
            }
        }
