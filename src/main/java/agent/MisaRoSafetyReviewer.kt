/*
 * Reviews one video prompt by sending it, with a fixed system safety prompt, as a streaming
 * chat-completions request, and turns the reply into a MisaRoSafetyResponse. The call is enqueued
 * with IntelligentCallback, and the coroutine suspends until a StreamHttpResult comes back. The
 * result is checked in a fixed order: first the platform block status, then transport errors, then
 * the model's text. That text is pulled out, stripped of code fences and cut down to one JSON
 * object. It is then validated, deserialized and normalized.
 */
package agent

import android.util.Log
import app.common.LoginManager
import com.melvovan.reccloud.http.data.textvideo.MisaRoSafetyResponse
import com.melvovan.reccloud.http.data.textvideo.MisaRoSafetyResponsePolicy
import endpoint.AgentEndpoints
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * Video prompt content safety review agent.
 */

internal class MisaRoSafetyReviewer(
    private val promptClient: MisaRoSafetyAgent,
    private val misaRo: String,
) {
    /**
     * Never throws for bad replies; every failure path returns Result.failure, and a platform
     * block returns a success with safe = false.
     */
    suspend fun review(): Result<MisaRoSafetyResponse> {
        val messages = JSONArray()
        messages.put(
            JSONObject().apply {
                put("role", "system")
                put("content", MisaRoSafetyAgent.videoSafetyPrompt)
            }
        )
        messages.put(
            JSONObject().apply {
                put("role", "user")
                // The prompt is wrapped as a JSON string under "video_prompt", so quotes and
                // newlines in it arrive escaped.
                put("content", JSONObject().put("video_prompt", misaRo).toString())
            }
        )

        val requestBody = JSONObject().apply {
            put("model", "gemini-3.7-flash")
            put("messages", messages)
            put("temperature", 0)
            put("max_tokens", 4096)
            put("stream", true)
        }
        val request = Request.Builder()
            .url(AgentEndpoints.chatCompletionsUrl())
            .addHeader("Authorization", "Bearer ${LoginManager.apiToken}")
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept", "text/event-stream")
            .post(requestBody.toString().toRequestBody("application/json".toMediaTypeOrNull()))
            .build()

        // Resumed through IntelligentCallback, which receives both the continuation and
        // promptClient.
        val streamResult = suspendCancellableCoroutine<StreamHttpResult> { cont ->
            val call = MisaRoSafetyAgent.httpClient.newCall(request)
            // Cancelling the coroutine cancels the HTTP call; runCatching keeps an exception from
            // cancel() from escaping the handler.
            cont.invokeOnCancellation {
                runCatching { call.cancel() }
            }
            call.enqueue(
                IntelligentCallback(
                    cont,
                    promptClient
                )
            )
        }
        val bodyText = streamResult.rawBody
        // The block check runs before the throwable and status checks, so a body carrying status
        // 19916 is reported as unsafe even when the HTTP call itself failed.
        if (!bodyText.isBlank()) {
            // Status 19916 in the body or in any stream event marks the prompt as blocked by the platform
            val blockedInBody = runCatching { JSONObject(bodyText).optInt("status", Int.MIN_VALUE) }
                .getOrDefault(Int.MIN_VALUE) == 19916 ||
                promptClient.parseSseEvents(bodyText).any { event ->
                    runCatching { JSONObject(event).optInt("status", Int.MIN_VALUE) }
                        .getOrDefault(Int.MIN_VALUE) == 19916
                }
            if (blockedInBody) {
                // The reply language follows the prompt: any character in cjkCharRange, e.g.
                // "一只猫", selects the Chinese text, while "a cat" gets the English text.
                val hasChinese = misaRo.any { ch -> ch.code in MisaRoSafetyAgent.cjkCharRange }
                val reason = if (hasChinese) {
                    "抱歉，我无法生成包含违规内容的视频。请调整为健康、合规的创作描述后再试。"
                } else {
                    "Sorry, I can't generate a video containing prohibited content. Please revise the prompt into a safe and compliant creative request."
                }
                return Result.success(
                    MisaRoSafetyResponse(
                        safe = false,
                        category = "platform_sensitive",
                        matchedSegments = listOf(misaRo),
                        assistantReply = reason,
                        parseVersion = "1.1",
                    )
                )
            }
        }

        streamResult.throwable?.let { return Result.failure(it) }
        if (!streamResult.isSuccessful) {
            return Result.failure(IOException("Video prompt safety review failed: ${streamResult.code}"))
        }

        // The source text is chosen in this order. First comes the assembled stream content if it
        // is not blank. Otherwise the trimmed raw body is read as one JSON reply
        // (choices[0].message.content). If that fails, the raw body is read as SSE events. A null
        // result becomes "", which later fails as not JSON.
        val content = streamResult.assembledContent?.takeIf { it.isNotBlank() }
            ?: streamResult.rawBody.trim().ifEmpty { null }
            ?.let { raw ->
                runCatching {
                    val json = JSONObject(raw)
                    json.optJSONArray("choices")
                        ?.optJSONObject(0)
                        ?.optJSONObject("message")
                        ?.optString("content")
                }.getOrNull()?.takeIf { it.isNotBlank() }
                    ?: raw.let { body ->
                        val builder = StringBuilder()
                        // Joins message and delta content from every choice of every event, in
                        // order, so streamed fragments rebuild the full reply.
                        promptClient.parseSseEvents(body).forEach { event ->
                            val json = runCatching { JSONObject(event) }.getOrNull() ?: return@forEach
                            val choices = json.optJSONArray("choices") ?: return@forEach
                            for (index in 0 until choices.length()) {
                                val choice = choices.optJSONObject(index) ?: continue
                                choice.optJSONObject("message")?.let { message ->
                                    MisaRoSafetyAgent.appendContent(message, builder)
                                }
                                choice.optJSONObject("delta")?.let { delta ->
                                    MisaRoSafetyAgent.appendContent(delta, builder)
                                }
                            }
                        }
                        builder.toString().takeIf { it.isNotBlank() }
                    }
            }
            .orEmpty()
        // Fence stripping turns "```json {...} ```" into "{...}" before the JSON object is
        // extracted.
        val json = content.trim()
            .removePrefix("```json")
            .removePrefix("```")
            .removeSuffix("```")
            .trim()
            .let { text ->
                // Extract JSON object
                if (text.startsWith("{") && text.endsWith("}")) {
                    // Text that already starts with "{" and ends with "}" is used as is, without
                    // checking that its braces balance.
                    text
                } else {
                    // Simple scanner to extract JSON
                    var depth = 0
                    // The scanner counts brace depth only outside string literals and keeps the
                    // first balanced top-level object. For example, in the text Result:
                    // {"safe":true,"n":"}"} ok, the "}" inside the string is ignored, and
                    // {"safe":true,"n":"}"} is returned.
                    var start = -1
                    val result = StringBuilder()
                    var inString = false
                    var escape = false
                    var idx = 0
                    while (idx < text.length) {
                        val ch = text[idx]
                        if (escape) {
                            escape = false
                            idx++
                            continue
                        }
                        if (ch == '\\') {
                            // A backslash outside a string is just skipped; inside a string it
                            // also skips the next character, so \" does not end the string.
                            if (inString) escape = true
                            idx++
                            continue
                        }
                        if (ch == '"') {
                            inString = !inString
                            idx++
                            continue
                        }
                        if (!inString) {
                            if (ch == '{') {
                                if (depth == 0) start = idx
                                depth++
                            } else if (ch == '}' && depth > 0) {
                                depth--
                                if (depth == 0 && start >= 0) {
                                    result.append(text, start, idx + 1)
                                    break
                                }
                            }
                        }
                        idx++
                    }
                    // Unbalanced or brace-free text leaves the builder empty, which the blank
                    // check below rejects.
                    result.toString()
                }
            }

        if (json.isBlank()) {
            return Result.failure(IllegalStateException("Video prompt safety response is not JSON"))
        }
        val root = runCatching { JSONObject(json) }.getOrNull()
            ?: return Result.failure(IllegalStateException("Video prompt safety response JSON is invalid"))
        // "safe" must be a real JSON boolean; a missing key or the string "true" fails here before
        // deserialization.
        if (root.opt("safe") !is Boolean) {
            return Result.failure(IllegalStateException("Video prompt safety response has invalid safe"))
        }

        return runCatching {
            // A null from fromJson becomes a failure, and a failed normalize also propagates
            // through mapCatching.
            promptClient.json.fromJson(MisaRoSafetyResponse::class.java, json)
                ?: throw IllegalStateException("Video prompt safety response is empty")
        }.mapCatching { response ->
            MisaRoSafetyResponsePolicy.normalize(response).getOrThrow()
        }.onSuccess {
            // Only successful, normalized results are logged.
            Log.d("MisaRoSafetyAgent", "review result: ${promptClient.json.toJson(it)}")
        }
    }
}
