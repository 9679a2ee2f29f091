package agent

import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends [payload] as one user message for a prompt rewrite. The trimmed reply becomes [Success];
 * a prohibited-content block becomes [SensitiveBlocked2]; a failed call or a blank reply becomes
 * [Noop]. The low temperature keeps the answer close to a bare prompt, as for the voice pick.
 */
internal suspend fun PpioAgent.requestPromptText(payload: String): ChatResult {
    val messages = JSONArray().put(JSONObject().put("role", "user").put("content", payload))
    // Blocked words are copied into a new list, so the result does not share the chat response's
    // list. A reply that is blank after trimming counts as no answer.
    return when (val result = requestChat(messages, 0.2, 36000, "promptRewrite")) {
        is ChatSuccess -> result.response.choices.firstOrNull()?.message?.content?.trim()
            ?.takeIf { it.isNotEmpty() }?.let { Success(it) } ?: Noop
        is ChatBlocked -> SensitiveBlocked2(
            SensitiveBlocked3(ArrayList(result.blocked.words), result.blocked.triggerCount, result.blocked.triggerLimit)
        )
        ChatFailed -> Noop
    }
}
