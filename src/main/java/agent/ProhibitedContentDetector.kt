package agent

import org.json.JSONObject

/**
 * Finds the platform's prohibited-content answer (status 19916) in a chat response, either as the
 * whole body or as one of its stream "data:" events.
 */
object ProhibitedContentDetector {

    private const val STATUS_PROHIBITED = 19916

    data class Blocked(
        val words: List<String>,
        val triggerCount: Int?,
        val triggerLimit: Int?,
    )

    @JvmStatic
    fun detect(body: String?): Blocked? {
        val text = body?.trim().orEmpty()
        /**
         * A null or blank body is never treated as a block.
         */
        if (text.isEmpty()) return null
        /**
         * The whole body is tried first. Data lines are scanned only if it is not itself a blocked
         * answer.
         */
        parse(text)?.let { return it }
        /**
         * CRLF is normalised first, and the first blocked event found wins.
         */
        return text.replace("\r\n", "\n").lineSequence()
            .map { it.trim() }
            .filter { it.startsWith("data:") }
            .map { it.removePrefix("data:").trim() }
            .firstNotNullOfOrNull { parse(it) }
    }

    private fun parse(json: String): Blocked? {
        val root = runCatching { JSONObject(json) }.getOrNull() ?: return null
        // The Int.MIN_VALUE default makes a missing or non-numeric status never match 19916.
        if (root.optInt("status", Int.MIN_VALUE) != STATUS_PROHIBITED) return null
        val words = ArrayList<String>()
        root.optJSONArray("prohibited_words")?.let { array ->
            for (i in 0 until array.length()) {
                // Blank entries are dropped; distinct below keeps first-seen order.
                array.optString(i).takeIf { it.isNotBlank() }?.let { words.add(it) }
            }
        }
        return Blocked(
            words = words.distinct(),
            triggerCount = if (root.has("trigger_count") && !root.isNull("trigger_count")) root.optInt("trigger_count") else null,
            triggerLimit = if (root.has("trigger_limit") && !root.isNull("trigger_limit")) root.optInt("trigger_limit") else null,
        )
    }
}
