package errors

import agent.chat.resolveLongVideoErrorStatusCode
import org.json.JSONObject

/** Reads the server's code and detail out of an agent request's error text. */
object ErrorParser {

    /** The server status code in [message], or "-1" when it carries none. */
    @JvmStatic
    fun codeOf(message: String?): String = resolveLongVideoErrorStatusCode(message).ifBlank { "-1" }

    /**
     * The server's own message: the "message" (or "msg") field of the JSON object inside
     * [message], else the text itself; null for a blank text.
     */
    @JvmStatic
    fun detailOf(message: String?): String? {
        val text = message?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // The span runs from the first '{' to the last '}', so text around the JSON, such as a
        // status prefix, is dropped.
        val start = text.indexOf('{')
        val end = text.lastIndexOf('}')
        if (start >= 0 && end > start) {
            // Text that is not valid JSON gives null and falls through to the whole text.
            val json = runCatching { JSONObject(text.substring(start, end + 1)) }.getOrNull()
            // optString gives "" for a missing field, hence the blank checks.
            val detail = json?.optString("message")?.takeIf { it.isNotBlank() }
                ?: json?.optString("msg")?.takeIf { it.isNotBlank() }
            if (detail != null) return detail
        }
        return text
    }
}
