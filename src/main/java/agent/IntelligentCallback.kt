package agent

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Reads the streamed safety-review reply to its end and resumes [continuation] once with a
 * [StreamHttpResult]: the raw body, plus the text of the "delta"/"message" contents assembled
 * from its SSE events (null when none carried text). A cancelled coroutine is not resumed.
 */
class IntelligentCallback(
    private val continuation: CancellableContinuation<StreamHttpResult>,
    private val agent: MisaRoSafetyAgent,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // The isActive check skips a cancelled continuation. Resuming a continuation twice would
        // throw.
        if (continuation.isActive) {
            // Code -1 marks that no HTTP response was received.
            continuation.resume(StreamHttpResult(false, -1, "", null, e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including the IOException below.
        val result = response.use { res ->
            try {
                // A missing body reads as "", so parsing still runs and yields no content.
                val body = res.body?.string().orEmpty()
                val builder = StringBuilder()
                agent.parseSseEvents(body).forEach { event ->
                    val choices = runCatching { JSONObject(event) }.getOrNull()
                        ?.optJSONArray("choices") ?: return@forEach
                    for (i in 0 until choices.length()) {
                        val choice = choices.optJSONObject(i) ?: continue
                        // For each choice, delta text is appended before message text.
                        choice.optJSONObject("delta")?.let { MisaRoSafetyAgent.appendContent(it, builder) }
                        choice.optJSONObject("message")?.let { MisaRoSafetyAgent.appendContent(it, builder) }
                    }
                }
                // isSuccessful follows the HTTP status only; a 200 with no text still has a null
                // assembledContent.
                StreamHttpResult(
                    isSuccessful = res.isSuccessful,
                    code = res.code,
                    rawBody = body,
                    assembledContent = builder.toString().takeIf { it.isNotEmpty() },
                    throwable = null,
                )
            } catch (e: IOException) {
                // A read failure keeps the status code but reports failure, an empty body and the
                // exception.
                StreamHttpResult(false, res.code, "", null, e)
            }
        }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
