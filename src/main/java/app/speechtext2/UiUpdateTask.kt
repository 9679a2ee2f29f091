package app.speechtext2

import android.content.Context
import android.view.inputmethod.InputMethodManager

import app.observers.DispatchTask

import app.dialog4.AutoRefreshDialog
import app.dialog4.SubtitleEditDialog

import app.download.DocumentDownloader

import app.container.ComponentContainer

import app.keys.KeyValueHolder
import app.keys.KeyValueStore

import app.adapter.UserMessageViewHolder

import app.choosedialog.ChooseVideoBgDialog
import app.choosedialog.ColorValueInputDialog
import app.choosedialog.AiWritingDialog

import app.stt.SpeakerEditDialog

import activityresult.DeferredAction

import com.melvovan.reccloud.databinding.CutoutInputColorValueBinding
import com.melvovan.reccloud.databinding.DialogSttEditSpeakerBinding
import com.melvovan.reccloud.databinding.DialogTsEditBinding
import com.melvovan.reccloud.databinding.FragmentSpeechTextBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.roundToInt

/**
 * Runs one of several UI actions chosen by kind; target must be the type that branch casts to, or
 * the cast throws ClassCastException.
 */
class UiUpdateTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as SpeechTextFragment
                val binding = fragment.binding as FragmentSpeechTextBinding

                // Card height follows its width at a fixed aspect ratio
                val cardHeightRecord = binding.cardRecordThenTranscribe.width
                // A zero width means the card has not been laid out yet, so the resize is skipped.
                // Example: width 326 gives height 284.
                if (cardHeightRecord > 0) {
                    val newHeightRecord = (cardHeightRecord * 0.87116563f).roundToInt()
                    val layoutParamsRecord = binding.cardRecordThenTranscribe.layoutParams
                    // Layout params are only reassigned when the height changes, so no further
                    // layout pass is requested once the height already matches.
                    if (layoutParamsRecord != null && layoutParamsRecord.height != newHeightRecord) {
                        layoutParamsRecord.height = newHeightRecord
                        binding.cardRecordThenTranscribe.layoutParams = layoutParamsRecord
                    }
                }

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
                // toggleSoftInput flips the keyboard, so running this while it is already shown
                // hides it.
                val et = (dialog.binding as CutoutInputColorValueBinding).colorValueEdit
                (et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
            3 -> {
                val dialog = target as AiWritingDialog
                val imm = dialog.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput((dialog.binding as HomeKeywordAiBinding).etInput, InputMethodManager.SHOW_IMPLICIT)
            }
            4 -> {
                val dialog = target as SpeakerEditDialog
                val imm = dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput((dialog.binding as DialogSttEditSpeakerBinding).etName, InputMethodManager.SHOW_IMPLICIT)
            }
            5 -> (target as DeferredAction).perform()
            6 -> {
                // Drop the queued writer, then persist the values if they were marked as changed
                val downloadTask = target as DocumentDownloader
                // Stays null unless the holder was marked, in which case nothing is written.
                var snapshot: Map<Any?, Any?>? = null
                val aDownloadErrorCodes = downloadTask.data as AtomicReference<Any?>
                // Clearing this first drops any pending writer before the snapshot is taken.
                aDownloadErrorCodes.set(null)
                // Checking the mark, copying and clearing the mark happen under the downloader's
                // lock so a concurrent change cannot be lost between the copy and the reset.
                synchronized(downloadTask) {
                    val markRefD = downloadTask.host as AtomicMarkableReference<KeyValueHolder>
                    if (markRefD.isMarked) {
                        val markDownloadErrorCodes = markRefD.reference
                        // The map is copied under the holder's own lock; the write below works on
                        // this copy, not the live values.
                        synchronized(markDownloadErrorCodes) { snapshot = Collections.unmodifiableMap(HashMap<Any?, Any?>(markDownloadErrorCodes.values)) }
                        // The reference is kept and only the mark is cleared, so later changes
                        // mark it again.
                        markRefD.set(markRefD.reference, false)
                    }
                }
                val values = snapshot
                if (values != null) {
                    val container = downloadTask.source as ComponentContainer
                    val store = container.store as KeyValueStore
                    // The write runs outside both locks.
                    store.write(container.identifier as String, values, downloadTask.flag)
                }
            }
            7 -> (target as UserMessageViewHolder).binding.tvMessage.setTextIsSelectable(true)
            8 -> {
                val dialog = target as SubtitleEditDialog
                dialog.inputMethodManager?.showSoftInput((dialog.binding as DialogTsEditBinding).etContentInputMain, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                val refreshDialog = target as AutoRefreshDialog
                // The refresh is skipped and no new timer task is queued once the dialog is
                // detached, which ends the 3-second refresh cycle.
                if (refreshDialog.isAdded && refreshDialog.context != null) {
                    refreshDialog.refresh()
                    val timer = refreshDialog.timer
                    if (timer != null) {
                        val delayMs: Long = 3000
                        // Each run queues the next one, so the refresh repeats every 3000 ms while
                        // the dialog is attached and the timer exists.
                        timer.schedule(DispatchTask(refreshDialog, 13), delayMs)
                    }
                }
            }
        }
    }
}
