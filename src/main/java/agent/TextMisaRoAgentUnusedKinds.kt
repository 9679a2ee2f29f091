// The former body of agent.TextMisaRoAgent.optimize, moved here verbatim. It sent the request as a
// chat-completions body built from request.messages/stream/thinkingType/enableThinking through an
// AiApiClient with RobotRequestUtils headers; none of those fields or classes exist in the tree and
// TextMisaRoOptimizeRequest carries only the user_prompt/duration/aspect_ratio/... fields, so
// optimize now runs PromptOptimizeRoutine (the sibling of MisaRoSafetyReviewer), which sends the
// request JSON as the user turn under the system prompt. The imports are those of the original
// file. This file is not compiled and stays out of the build.
package agent

import android.util.Log
import app.callback4.ClientHolder
import app.common.AuthManager
import app.http.interceptor.InterceptorRegistry
import app.http.logging.HttpLogInterceptor
import json.JsonSerializer
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.http.data.textvideo.TextMisaRoOptimizeRequest
import com.melvovan.reccloud.http.data.textvideo.TextMisaRoOptimizeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.concurrent.TimeUnit

internal class TextMisaRoAgentUnusedKinds {
    override suspend fun optimize(
        request: TextMisaRoOptimizeRequest,
    ): Result<TextMisaRoOptimizeResponse> = withContext(Dispatchers.IO) {
        // Any exception thrown inside, including HTTP errors and invalid prompts, becomes a failed
        // Result instead of propagating.
        runCatching {
            // Messages with blank content are removed. A blank role is treated as "user". Any role
            // other than "user" or "assistant" causes the message to be dropped, not sent.
            val messages = request.messages.orEmpty().mapNotNull { message ->
                val content = message.content.orEmpty().takeIf { it.isNotBlank() } ?: return@mapNotNull null
                val role = message.role.ifBlank { "user" }.takeIf { it == "assistant" || it == "user" }
                    ?: return@mapNotNull null
                TextMisaRoOptimizeRequest.ChatMessage(role = role, content = content)
            }
            // The "messages" key is always present. It holds an empty list when every message was
            // dropped.
            val bodyObj = mutableMapOf<String, Any>("messages" to messages)
            // Optional flags are added only when set, so unset values are left out of the body
            // entirely rather than sent as null.
            if (request.stream != null) {
                bodyObj += mapOf("stream" to request.stream)
            }
            if (request.thinkingType != null) {
                bodyObj += mapOf("thinkingType" to request.thinkingType)
            }
            if (request.enableThinking != null) {
                bodyObj += mapOf("enableThinking" to request.enableThinking)
            }
            // The robot's auth headers are added last, so on a shared key they replace the fixed
            // value.
            val robot = RobotRequestUtils.createRobot("prompt")
            val headers = mapOf(
                "X-AIGC-Authentication-Type" to "HUAWEI_ID",
                "deviceId" to DeviceUtil2.getDeviceId(),
                "storeType" to "1",
                "appId" to AppConfig.meta().getAppId(),
                "signal" to "reccloud",
                "X-AIGC-LLM-Profile" to "reccloud_prompt_thinking_model",
            ) + RobotRequestUtils.authHeaders(robot)

            // A null stream is treated the same as false and takes the non-streaming path.
            val streamMode = request.stream == true
            // Both branches must yield the raw text, because parsing of the content is shared
            // after them.
            val responseText: String = if (streamMode) {
                // 流式：SSE 逐块读取 choices[].delta.content，拼接成完整 JSON 文本给业务层解析
                val streamText = StringBuilder()
                // Chunks whose SSE data cannot be extracted are skipped without error.
                AiApiClient(endpoint, httpClient).chatStreamRaw(
                    bodyObj = bodyObj,
                    headers = headers,
                    onEvent = { chunk ->
                        val payload = extractSseData(chunk)
                        if (payload != null) parseStreamDelta(payload, streamText)
                    },
                )
                // The collected text is every content fragment joined in arrival order. It is
                // empty if no event carried content, which then fails below as blank content.
                streamText.toString()
            } else {
                val bodyString = buffer.encodeToString(bodyObj)
                val call = AiApiClient(endpoint, httpClient).chatCall(bodyString, headers)
                // The call is registered in pool before the blocking execute starts.
                pool.add(call)
                // use closes the response on every path, including the early return for a blocked
                // response and the throw.
                call.execute().use { response ->
                    if (response.isSuccessful) {
                        // On success the whole body text becomes the response text, and nothing is
                        // parsed here.
                        response.toBodyString()
                    } else {
                        // A missing error body becomes an empty string, so the status check below
                        // fails and an HttpException with empty text is thrown.
                        val err = response.rawResponse.body?.string() ?: ""
                        // A 403 whose body carries status 19916 is returned as a successful
                        // "sensitive_blocked" response rather than a failure. return@runCatching
                        // leaves the whole block there, so the logging, content parsing and
                        // clamping below are skipped. If the body cannot be parsed as a block, the
                        // code falls through and the same text is thrown as HttpException.
                        if (response.code == 403 && err.contains("\"status\":19916")) {
                            parseBlockedResponse(err)?.let { return@runCatching it }
                        }
                        // The thrown HttpException carries the raw error body as its text.
                        throw HttpException(err)
                    }
                }
            }
            if (streamMode) {
                // The log tag is the stream flag as text, "true" or "false". Only the header line
                // differs between the branches.
                logLongText(streamMode.toString(), "流式文生视频提示词优化响应:")
                logLongText(streamMode.toString(), responseText)
            } else {
                logLongText(streamMode.toString(), "非流式文生视频提示词优化响应:")
                logLongText(streamMode.toString(), responseText)
            }

            // The extracted content is what gets decoded, not responseText itself.
            val content = SensitiveResUtil.parsePromptContent(responseText, methodName = "textPromptContent")
            val videoParams: TextMisaRoOptimizeResponse? = if (content.isBlank()) {
                null
            } else {
                // A decode error is swallowed into null, so malformed JSON ends in the same
                // exception as blank content.
                runCatching { buffer.decodeFromJsonString(content) }.getOrNull()
            }
            // Blank extracted content, or content that does not decode into the response type,
            // ends as an InvalidPromptException. runCatching turns that into a failed Result
            // rather than a crash.
            val response = if (videoParams == null) {
                // The exception carries the extracted content, which may be empty.
                throw InvalidPromptException(content)
            } else {
                // 3000 is the default used when the request gives no maxOutputChars. It is the
                // same figure the system prompt states as the default max_output_chars.
                videoParams.clampOptimizedPrompts(request.maxOutputChars ?: 3000)
            }
            // This value, or the blocked response returned earlier, is what the Result carries on
            // success.
            return@runCatching response
        }
    }
}
