/*
 * Sends a prompt-optimize request to a streaming chat endpoint and maps the reply to a typed
 * response, keeping the shared conversation history in step. The serialized request is added as a
 * user message before the call. Each handled early exit removes that message again, and a parsed
 * result is stored back as an assistant message. The reply text is taken from a whole completion
 * JSON, else from joined per-event content, else from the raw text. Code fences are then stripped
 * and the first balanced JSON object is mapped and clamped.
 */
package agent

import app.common.LoginManager
import app.subtitle.TaskCallback
import com.melvovan.reccloud.http.data.textvideo.TextMisaRoOptimizeRequest
import com.melvovan.reccloud.http.data.textvideo.TextMisaRoOptimizeResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

internal class PromptOptimizeRoutine(
    private val service: TextMisaRoAgent,
    private val request: TextMisaRoOptimizeRequest
) {
    suspend fun run(scope: CoroutineScope): Result<TextMisaRoOptimizeResponse> {
        // The same string is later passed to removeMessage, so the user entry is removed by its
        // content.
        val userMessage = service.fieldMapper.toJson(request)
        val conversation = service.conversation
        conversation.addMessage("user", userMessage)
        val url = service.endpoint
        // Suspends until TaskCallback resumes the continuation with the collected stream result.
        val rawResponse = try { suspendCancellableCoroutine<StreamHttpResult> { continuation ->
            val requestJson = JSONObject().apply {
                put("model", "gemini-3.7-flash")
                put("messages", conversation.buildMessages(service.promptResources ?: TextMisaRoAgent.systemPrompt))
                put("temperature", 0.2)
                put("max_tokens", 36000)
                // With streaming on, the body arrives as event-stream text, which is why SSE
                // parsing appears below.
                put("stream", true)
            }
            val httpRequest =
                Request.Builder().url(url).addHeader("Authorization", "Bearer ${LoginManager.apiToken}").addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "text/event-stream").post(requestJson.toString().toRequestBody("application/json".toMediaTypeOrNull())).build()
            val newCall = TextMisaRoAgent.client.newCall(httpRequest)
            // Registered before enqueue, so cancelling the coroutine also cancels the HTTP call.
            continuation.invokeOnCancellation { newCall.cancel() }
            newCall.enqueue(TaskCallback(12, continuation, service))
        }
        } catch (e: CancellationException) {
            conversation.removeMessage(userMessage)
            // The user message is dropped first, then the cancellation is rethrown so it still
            // propagates.
            throw e
        }
        rawResponse.throwable?.let { throwable ->
            conversation.removeMessage(userMessage)
            return Result.failure(throwable)
        }
        val rawBody = rawResponse.rawBody
        // A blank body skips block detection. Otherwise the whole body is checked first, then each
        // SSE event, and the first match wins.
        val failure = if (rawBody.isBlank()) {
            null
        } else {
            TextMisaRoAgent.parseBlockedResponse(rawBody) ?: service.parseSseLines(rawBody).asSequence().mapNotNull { event -> TextMisaRoAgent.parseBlockedResponse(event) }.firstOrNull()
        }
        failure?.let { response ->
            conversation.removeMessage(userMessage)
            // A blocked reply is returned as a success value, but its user message still leaves
            // the history.
            return Result.success(response)
        }
        // This runs after block detection, so a blocked reply with an error status is still
        // returned as the blocked response.
        if (!rawResponse.isSuccessful) {
            conversation.removeMessage(userMessage)
            return Result.failure(IOException("Prompt optimize failed: ${rawResponse.code}"))
        }
        // The assembled stream text is used unless it is null or blank, in which case the raw body
        // is used.
        val content = rawResponse.assembledContent?.takeUnless { it.isBlank() } ?: rawBody
        val trimmed = content.trim()
        val extracted: String? = if (trimmed.isNotEmpty()) {
            val messageContent = runCatching {
                // Reads the non-streamed shape choices[0].message.content and treats blank content
                // as missing.
                JSONObject(trimmed).optJSONArray("choices")?.optJSONObject(0)?.optJSONObject("message")
                    ?.optString("content")?.takeUnless { it.isBlank() }
            }.getOrNull()
            if (messageContent == null) {
                // Fall back to joining the content of every streamed event
                val events = service.parseSseLines(trimmed)
                if (events.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (event in events) {
                        // Events that do not parse as JSON or have no choices are skipped.
                        val eventJson = runCatching { JSONObject(event) }.getOrNull() ?: continue
                        val choices = eventJson.optJSONArray("choices") ?: continue
                        for (i in 0 until choices.length()) {
                            val choice = choices.optJSONObject(i) ?: continue
                            val message = choice.optJSONObject("message")
                            // Both full messages and deltas are appended, so deltas "{\"a\"" and
                            // ":1}" join into {"a":1}.
                            if (message != null && message.has("content") && !message.isNull("content")) {
                                builder.append(message.optString("content"))
                            }
                            val delta = choice.optJSONObject("delta")
                            if (delta != null && delta.has("content") && !delta.isNull("content")) {
                                builder.append(delta.optString("content"))
                            }
                        }
                    }
                    builder.toString().takeUnless { it.isBlank() }
                } else {
                    // With no SSE events, the trimmed text itself is the candidate.
                    trimmed
                }
            } else {
                messageContent
            }
        } else {
            null
        }
        // For example, "```json {...} ```" becomes "{...}". A bare ``` fence is also removed.
        val normalized = (extracted ?: "").trim().let { text ->
            val stripped = text.removePrefix("```json")
            stripped.removePrefix("```").removeSuffix("```").trim()
        }
        var jsonCandidate = ""
        // This fast path only checks the outer braces and does not validate the JSON.
        if (normalized.startsWith("{") && normalized.endsWith("}")) {
            jsonCandidate = normalized
        } else {
            // Take the first balanced top-level object, ignoring braces inside string literals
            var start = -1
            var depth = 0
            var inString = false
            var escaped = false
            // Example: for 'Note {"k":"a}b"} end', the scan starts at the first '{'. It ignores
            // the '}' inside the string and yields {"k":"a}b"}.
            for ((index, ch) in normalized.withIndex()) {
                if (escaped) {
                    escaped = false
                } else if (ch == '"') {
                    inString = !inString
                } else if (ch == '\\') {
                    // A backslash escapes the next character only inside a string literal.
                    if (inString) {
                        escaped = true
                    }
                } else if (ch == '{') {
                    if (!inString) {
                        if (depth == 0) {
                            start = index
                        }
                        depth++
                    }
                } else if (ch == '}' && !inString && depth > 0) {
                    depth--
                    if (depth == 0 && start >= 0) {
                        jsonCandidate = normalized.substring(start, index + 1)
                        break
                    }
                }
            }
        }
        // The candidate stays empty when no balanced object was found.
        if (jsonCandidate.isBlank()) {
            conversation.removeMessage(userMessage)
            return Result.failure(IllegalStateException("Prompt optimize response is not JSON"))
        }
        service.debugLog("prompt optimize json result", jsonCandidate)
        return try {
            // A null mapping result is turned into an exception, which the catch below handles.
            val parsed: TextMisaRoOptimizeResponse = service.fieldMapper.fromJson(TextMisaRoOptimizeResponse::class.java, jsonCandidate)
                ?: throw IllegalStateException("Prompt optimize response is empty")
            // Prompts are clamped to maxOutputChars before the result is logged, stored or
            // returned.
            val finalized = service.clampOptimizedPrompts(parsed, request.maxOutputChars)
            service.debugLog("prompt optimize parsed result", service.fieldMapper.toJson(finalized))
            // History keeps the clamped result as JSON rather than the model's raw text.
            conversation.addMessage("assistant", service.fieldMapper.toJson(finalized))
            Result.success(finalized)
        } catch (e: Throwable) {
            conversation.removeMessage(userMessage)
            Result.failure(e)
        }
    }
}
