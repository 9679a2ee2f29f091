/*
 * A Runnable that casts target to the type its kind expects and makes one UI change, so a target
 * of the wrong type makes the cast throw. Kind 0 sizes the two transcription cards from their
 * widths. Kinds 2, 3, 4 and 8 bring up the soft keyboard for an input field, kind 1 dismisses a
 * dialog and kind 7 makes a message selectable.
 */
package app.speechtext2

import android.content.Context
import android.view.inputmethod.InputMethodManager


import app.dialog4.SubtitleEditDialog




import app.adapter.UserMessageViewHolder

import app.choosedialog.ChooseVideoBgDialog
import app.choosedialog.ColorValueInputDialog
import app.choosedialog.AiWritingDialog

import app.stt.SpeakerEditDialog


import com.melvovan.reccloud.databinding.CutoutInputColorValueBinding
import com.melvovan.reccloud.databinding.FragmentSpeechTextBinding


import kotlin.math.roundToInt

class UiUpdateTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as SpeechTextFragment
                val binding = fragment.binding as FragmentSpeechTextBinding

                // Card height follows its width at a fixed aspect ratio
                val cardHeightRecord = binding.cardRecordThenTranscribe.width
                // Width is 0 before the card has been laid out, and then the resize is skipped.
                // For example, a width of 326 gives 326 × 0.87116563 = 284.0, which rounds to 284.
                if (cardHeightRecord > 0) {
                    val newHeightRecord = (cardHeightRecord * 0.87116563f).roundToInt()
                    val layoutParamsRecord = binding.cardRecordThenTranscribe.layoutParams
                    // Assigning layoutParams requests a new layout, so it is done only when the
                    // height actually changes. Repeated runs with the same width therefore cause
                    // no extra layout pass.
                    if (layoutParamsRecord != null && layoutParamsRecord.height != newHeightRecord) {
                        layoutParamsRecord.height = newHeightRecord
                        binding.cardRecordThenTranscribe.layoutParams = layoutParamsRecord
                    }
                }

                // The realtime card uses the same ratio applied to its own width, so the two
                // heights differ whenever the widths do.
                val cardHeightRealtime = binding.cardRealtimeTranscribe.width
                if (cardHeightRealtime > 0) {
                    val newHeightRealtime = (cardHeightRealtime * 0.87116563f).roundToInt()
                    val layoutParamsRealtime = binding.cardRealtimeTranscribe.layoutParams
                    if (layoutParamsRealtime != null && layoutParamsRealtime.height != newHeightRealtime) {
                        layoutParamsRealtime.height = newHeightRealtime
                        binding.cardRealtimeTranscribe.layoutParams = layoutParamsRealtime
                    }
                }
            }
            1 -> (target as ChooseVideoBgDialog).dismiss()
            2 -> {
                val dialog = target as ColorValueInputDialog
                // toggleSoftInput flips the keyboard state, so running this while the keyboard is
                // already shown hides it instead.
                val et = (dialog.binding as CutoutInputColorValueBinding).colorValueEdit
                (et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
            3 -> {
                val dialog = target as AiWritingDialog
                // The input method service is taken from the dialog's activity, and showing the
                // keyboard for etInput is requested as implicit.
                val imm = dialog.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(dialog.binding.etInput, InputMethodManager.SHOW_IMPLICIT)
            }
            4 -> {
                val dialog = target as SpeakerEditDialog
                // The input method service is taken from the dialog's context here, and the
                // keyboard is requested for the name field.
                val imm = dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(dialog.binding.etName, InputMethodManager.SHOW_IMPLICIT)
            }
            5 -> {
                // Not constructed by any app file; body kept in UiUpdateTaskUnusedKinds.kt.
            }
            6 -> {
                // Not constructed by any app file; body kept in UiUpdateTaskLibraryInternals.kt.
            }
            // This only turns on selection for the holder's message text.
            7 -> (target as UserMessageViewHolder).binding.tvMessage.setTextIsSelectable(true)
            8 -> {
                val dialog = target as SubtitleEditDialog
                // inputMethodManager is nullable, and when it is null nothing happens.
                dialog.inputMethodManager?.showSoftInput(dialog.binding.etContentInputMain, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                // Not constructed by any app file; body kept in UiUpdateTaskUnusedKinds.kt.
            }
        }
    }
}
