package callback

import agent.PpioAgent
import agent.StreamResponse
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Reads a streamed chat response to its end and resumes [continuation] exactly once with a
 * [StreamResponse]; a cancelled coroutine is not resumed.
 */
class StreamCallback(
    private val continuation: CancellableContinuation<StreamResponse>,
    private val agent: PpioAgent,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        // Only an active continuation is resumed, so a cancelled call ends without a result.
        if (continuation.isActive) {
            continuation.resume(StreamResponse(false, -1, "", null, e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including the IOException branch.
        val result = response.use { res ->
            try {
                val body = res.body?.string().orEmpty()
                // CRLF is normalised first so lines split cleanly, and only data: lines count.
                // E.g. "data: a\r\nid: 1\r\ndata: b" gives content "data: a\ndata: b", prefixes
                // kept.
                val dataLines = body.replace("\r\n", "\n").lineSequence()
                    .map { it.trim() }
                    .filter { it.startsWith("data:") }
                    .toList()
                if (dataLines.isNotEmpty()) agent.logChunked("stream", body)
                // content stays null when no data: line came, even if the body is not empty.
                StreamResponse(
                    success = res.isSuccessful,
                    code = res.code,
                    body = body,
                    content = dataLines.takeIf { it.isNotEmpty() }?.joinToString("\n"),
                    error = null,
                )
            } catch (e: IOException) {
                // A read failure keeps the HTTP code but drops the body.
                StreamResponse(false, res.code, "", null, e)
            }
        }
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }
}
