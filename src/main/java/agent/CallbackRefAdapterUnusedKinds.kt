// Kinds 0, 1, 2, 4 to 11 and the else (file-list) branch of agent.CallbackRefAdapter, moved here
// verbatim. The only file that constructs CallbackRefAdapter is app/agent/AgentMaterialLibraryDialog
// (`CallbackRefAdapter(this, 3)`, the delete confirm); no other file builds it under any name
// (PromptExpandDialog.promptCallback is only assigned a function reference, in a file that stays
// out). The imports are those of the original file. This file is not compiled and stays out of the
// build.
package agent

import android.graphics.BitmapFactory
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import androidx.lifecycle.viewModelScope
import app.agent.AgentMaterialLibraryDialog
import app.agent.MaterialItem
import app.common.PermissionRequester
import app.textspeech.MultiCallback
import ralmevex.AIVideoImageReferenceUiModel
import ralmevex.AIVideoTaskStatus
import ralmevex.AIVideoViewModel
import ralmevex.PopupHolder
import ralmevex.PromptExpandDialog
import ralmevex.ReferenceSpan
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity
import dialogs.ConfirmDialogFactory
import kotlinx.coroutines.launch

/*
    override fun invoke(p: Any?): Any? = when (typeId) {
        0 -> PpioAgent.extractSseDataPayloadFromLine(p as String)
        1 -> TextMisaRoAgent.parseBlockedResponse(p as String)
        2 -> (ref as AIVideoImageTaskRepository).extractSseDataPayload(p as String)

        4 -> {
            val taskId = p as String
            val receiver = ref as AIVideoViewModel
            // Resume a paused polling task
            if (receiver.findTask(taskId)?.status == AIVideoTaskStatus.POLLING_PAUSED) {
                receiver.cancelPolling(taskId)
                receiver.updateTaskStatus(taskId, AIVideoTaskStatus.GENERATING)
                receiver.viewModelScope.launch { receiver.pollTask(taskId) }
            }
            Unit
        }

        5 -> {
            val url = p as String
            val receiver = ref as AIVideoActivity
            receiver.viewModel.trackEvent("download")
            PermissionRequester.request(receiver, 3) { receiver.downloadVideo(url) }
            Unit
        }

        6 -> {
            val prompt = p as String
            val receiver = ref as AIVideoActivity
            val text = receiver.binding.etPrompt.text
            // Setting the prompt only when it differs avoids rewriting the field, and moving the
            // cursor, with the same text.
            if (text?.toString() != prompt) {
                receiver.setPrompt(prompt)
            }
            Unit
        }

        7 -> {
            (ref as AIVideoViewModel).trackEvent(p as String)
            Unit
        }

        8 -> {
            val reference = p as AIVideoImageReferenceUiModel
            val receiver = ref as AIVideoActivity
            val id = reference.id
            val index = receiver.referenceImages.indexOfFirst { it.id == id }
            val text = receiver.binding.etPrompt.text
            if (text != null) {
                val selectionStart = receiver.binding.etPrompt.selectionStart
                val start = receiver.mentionStart
                // Replace the typed "@" with the selected reference mention
                if (index >= 0 && start >= 0 && start < text.length && selectionStart == start + 1 && text[start] == '@') {
                    val label = receiver.mentionLabel(index)
                    val span = SpannableString(label)
                    receiver.applyReferenceSpan(id, 0, label.length, span)
                    receiver.isReplacingMention = true
                    // isReplacingMention is set while editing so text-change handling can ignore
                    // this change; finally clears it even if replace throws.
                    try {
                        text.replace(
                            start,
                            if (selectionStart < text.length && text[selectionStart] == ' ') selectionStart + 1 else selectionStart,
                            span
                        )
                        receiver.binding.etPrompt.setSelection(start + span.length)
                    } finally {
                        receiver.isReplacingMention = false
                    }
                    // -1 marks that no mention is pending.
                    receiver.mentionStart = -1
                }
            }
            Unit
        }

        9 -> {
            val reference = p as AIVideoImageReferenceUiModel
            val receiver = ref as PopupHolder
            receiver.onSelect(reference)
            receiver.popup.dismiss()
            Unit
        }

        10 -> {
            val reference = p as AIVideoImageReferenceUiModel
            val receiver = ref as PromptExpandDialog
            val id = reference.id
            val index = receiver.referenceIds().indexOf(id)
            val text = receiver.binding.etPrompt.text
            if (text != null) {
                val selectionStart = receiver.binding.etPrompt.selectionStart
                val start = receiver.mentionStart
                if (index >= 0 && start >= 0 && start < text.length && selectionStart == start + 1 && text[start] == '@') {
                    // The mention is "@" plus the trimmed label plus one space, e.g. label "Img 1"
                    // gives "@Img 1 " (7 chars).
                    val mention = "@" + receiver.referenceLabel(index).trim().toString() + " "
                    receiver.isReplacingMention = true
                    try {
                        text.replace(
                            start,
                            if (selectionStart < text.length && text[selectionStart] == ' ') selectionStart + 1 else selectionStart,
                            mention
                        )
                        // The span covers the trailing space as well, ending at start plus the
                        // mention length.
                        val end = mention.length + start
                        text.setSpan(
                            ReferenceSpan(id, receiver.resources.displayMetrics.density),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        receiver.binding.etPrompt.setSelection(start + mention.length)
                    } finally {
                        receiver.isReplacingMention = false
                    }
                    receiver.mentionStart = -1
                }
            }
            Unit
        }

        11 -> {
            (ref as nl.k1_2).j(p as Throwable)
            Unit
        }

        else -> {
            // Files with a blank path or unreadable bounds are dropped without counting as
            // accepted, so they also trigger the ratio warning.
            val files = p as List<LocalFileBean>
            val receiver = ref as NewQuaveRioActivity
            if (files.isNotEmpty()) {
                val accepted = ArrayList<LocalFileBean>()
                for (file in files) {
                    val filePath = file.filePath
                    // Read only the image bounds to check the aspect ratio
                    val size = if (filePath.isBlank()) {
                        null
                    } else {
                        val options = BitmapFactory.Options()
                        // Bounds-only decoding fills outWidth and outHeight without loading
                        // pixels.
                        options.inJustDecodeBounds = true
                        runCatching {
                            if (filePath.startsWith("content://")) {
                                receiver.contentResolver.openInputStream(Uri.parse(filePath))?.use {
                                    BitmapFactory.decodeStream(it, null, options)
                                }
                            } else {
                                BitmapFactory.decodeFile(filePath, options)
                            }
                            options.outWidth to options.outHeight
                        }.getOrNull()
                    }
                    if (size == null) {
                        continue
                    }
                    val (width, height) = size
                    if (width > 0 && height > 0) {
                        val ratio = width.toFloat() / height
                        // Accepted aspect ratios run from 1:4 to 4:1 inclusive; e.g. 1000x300
                        // gives about 3.33 and is kept, 1000x200 gives 5 and is dropped.
                        if (0.25f <= ratio && ratio <= 4.0f) {
                            accepted.add(file)
                        }
                    }
                }
                if (accepted.size < files.size) {
                    com.blankj.utilcode.util.r.a(receiver.getString(R.string.key_video_replica_reference_ratio_limit))
                }
                if (accepted.isNotEmpty()) {
                    val references = receiver.referenceImages
                    // At most four references are kept overall; with 3 already present only one
                    // more is taken. If four or more are present, take gets zero or a negative
                    // count, and a negative count throws.
                    val added = accepted.take(4 - references.size)
                    if (added.size < accepted.size) {
                        com.blankj.utilcode.util.r.a(receiver.getString(R.string.key_new_video_replica_reference_limit_tips))
                    }
                    // The insert position is read before addAll so the adapter is told the exact
                    // range just added.
                    val start = references.size
                    references.addAll(added)
                    receiver.referenceImageAdapter.notifyItemRangeInserted(start, added.size)
                    receiver.binding.reReferenceImages.smoothScrollToPosition(references.lastIndex)
                }
            }
            Unit
        }
    }
*/
