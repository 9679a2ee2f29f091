/*
 * Sends the user's prompt to the optimize service with the dialog's current settings and turns the
 * answer into chat items. optimizePrompt first clears keep-screen-on, the sending flag and the
 * loading message, then branches on response.status. success adds a prompt card, sensitive_blocked
 * masks the last user message and opens a warning dialog, and need_clarification and restricted
 * add a text reply. Any other status, like a failed Result, shows the retry message.
 */
package app.textvideo.ui

import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.TextMisaRoOptimizeRequest
import agent.TextMisaRoService
import app.auth2.AppConfig2.Companion.newSensitiveContentDialog as createSensitiveContentDialog
import agenttext.AgentTextUtils.maskSensitiveWords as replaceSensitiveWords
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Coroutine block of the dialog's send button (PromptOptimizeClickListener builds it as
 * `new OptimizePromptContinuation(prompt, dialog, null)` and launches it in the dialog's scope).
 */
class OptimizePromptContinuation(
    private val prompt: String,
    private val host: TextMisaRoOptimizeDialog,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used, so the work runs in whatever scope launched this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = optimizePrompt(host, prompt)
}

suspend fun optimizePrompt(
    host: TextMisaRoOptimizeDialog,
    prompt: String
) {
    // The finally block clears keep-screen-on even when optimize throws. A thrown exception still
    // propagates past the lines below, while a failure wrapped in the Result is handled by
    // getOrElse.
    val result = try {
        (host.getChatState().first as TextMisaRoService).optimize(
            TextMisaRoOptimizeRequest(
                prompt,
                host.duration,
                host.aspectRatio,
                host.isOptimizeEnabled,
                host.optimizeMode,
                host.timeoutMillis,
                host.retryCount
            )
        )
    } finally {
        host.setKeepScreenOn(false)
    }
    host.isSending = false
    host.updateSendButton()
    host.removeLoadingMessage()

    val response = result.getOrElse {
        host.showRetryMessage()
        return
    }

    when (response.status) {
        "success" -> {
            // Blank prompts are removed first, so a response whose prompts are all blank ends in
            // the retry message.
            val valid = response.optimizedPrompts
                ?.filter { !it.prompt.isNullOrBlank() }
                .orEmpty()
            if (response.isOptimizedPromptOutput && valid.isNotEmpty()) {
                // Ids of zero or less are replaced by their 1-based position in the filtered list,
                // so ids 0, 7 and -1 become 1, 7 and 3.
                val normalized = valid.mapIndexed { index, item ->
                    item.copy(id = item.id.takeIf { it > 0 } ?: (index + 1))
                }
                (host.getChatState().second as ArrayList<Any?>) += AiPromptsState(
                    SimpleDateFormat(
                        "HH:mm",
                        Locale.getDefault()
                    ).format(Date()),
                    ArrayList(normalized)
                )
                host.updateChatList()
            } else {
                host.showRetryMessage()
            }
        }

        "sensitive_blocked" -> {
            // 敏感拦截：替换用户消息文字 + 弹出集成 UI 的对话框
            val replacementWords = response.prohibitedWords.orEmpty()
            val msgs = host.getChatState().second as ArrayList<Any?>
            // Only the most recent user message is masked. When there is none, only the blocked
            // reply is added.
            val lastUserIdx = msgs.indexOfLast { it is UserTextItem }
            if (lastUserIdx >= 0) {
                val oldUser = msgs[lastUserIdx] as UserTextItem
                val replaced = replaceSensitiveWords(oldUser.text, replacementWords).text
                msgs[lastUserIdx] = UserTextItem(replaced)
            }

            host.addTextMessage(host.getString(R.string.key_sensitive_blocked_reply))

            // 弹出集成 UI 的对话框
            val triggerCount = response.triggerCount
            val triggerLimit = response.triggerLimit
            val fragment =
                host.childFragmentManager.findFragmentByTag("SensitiveContentDialog")
            // Checking the tag first stops a second warning dialog from stacking on one that is
            // already showing.
            if (fragment == null) {
                val dialog = createSensitiveContentDialog(
                    triggerCount,
                    triggerLimit,
                    prompt,
                    replacementWords
                )
                dialog.show(host.childFragmentManager, "SensitiveContentDialog")
            }
        }

        "need_clarification" -> {
            // 需要澄清：展示澄清问题
            val clarifyingQuestions = response.clarifyingQuestions
                ?.filter { it.isNotBlank() }
                .orEmpty()
            // If every question is blank, the join is empty and is replaced by the retry text.
            val questionText = clarifyingQuestions.joinToString("\n")
                .ifBlank { host.getString(R.string.key_text_video_ai_optimize_retry) }
            host.addTextMessage(questionText)
        }

        "restricted" -> {
            // 流程受限：展示服务端回复
            val replyText =
                response.reply?.takeIf { it.isNotBlank() }
                    ?: host.getString(R.string.key_text_video_ai_optimize_retry)
            host.addTextMessage(replyText)
        }

        else -> {
            host.showRetryMessage()
        }
    }

    // This is posted to the list's message queue, so the second removal runs after the chat
    // updates above have been handled.
    host.binding.rvChatMessages.post {
        host.removeLoadingMessage()
    }
}
