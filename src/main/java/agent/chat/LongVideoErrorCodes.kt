package agent.chat

// Error texts from the agent's requests carry the server status as "status":19105,
// status=19105 or status:19105, and the HTTP code as "HTTP 502", "http code: 502" or
// "responseCode":502.
private val STATUS_CODE_PATTERN = Regex("""["']?status["']?\s*[:=]\s*["']?(-?\d+)""", RegexOption.IGNORE_CASE)
/**
 * Exactly three digits before a word boundary, so "HTTP 5023" yields no code; only the first match
 * counts.
 */
private val HTTP_CODE_PATTERN =
    Regex("""(?:\bhttp(?:\s*code)?|["']?response_?code["']?)\s*[:=]?\s*(\d{3})\b""", RegexOption.IGNORE_CASE)

/** The server status code found in [message], or an empty string. */
fun resolveLongVideoErrorStatusCode(message: String?): String =
    message?.let { STATUS_CODE_PATTERN.find(it)?.groupValues?.get(1) }.orEmpty()

/** The HTTP status code found in [message], or an empty string. */
fun resolveLongVideoErrorHttpCode(message: String?): String =
    message?.let { HTTP_CODE_PATTERN.find(it)?.groupValues?.get(1) }.orEmpty()
