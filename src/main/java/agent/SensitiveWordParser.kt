/*
 * Detects a server reply that blocked content for prohibited words and extracts the details. The
 * whole text is first tried as one JSON object. If that fails, each non-empty "data:" line of an
 * event stream is tried in order, and the first one that matches wins.
 */
package agent

import com.google.gson.Gson as m_2

object SensitiveWordParser {
    private val gson = m_2()

    fun parseSensitiveBlocked(text: String?): SensitiveBlocked3? {
        if (text.isNullOrBlank()) return null
        parsePayload(text)?.let { return it }
        // Server-sent event stream: collect the payload of each "data:" line
        val payloads = if (text.contains("data:")) {
            text.replace("\r\n", "\n")
                .lineSequence()
                .map { it.trim() }
                .filter { it.startsWith("data:") }
                .map { it.removePrefix("data:").trim() }
                .filter { it.isNotEmpty() }
                .toList()
        } else {
            emptyList()
        }
        return payloads.firstNotNullOfOrNull(::parsePayload)
    }

    private fun parsePayload(text: String): SensitiveBlocked3? {
        return runCatching {
            val payload = gson.fromJson(text, MutableMap::class.java) as MutableMap<String, Any?>
            // A missing or non-numeric status rejects the payload, and only status 19916 produces
            // a result.
            val status = (payload["status"] as? Number)?.toInt() ?: return null
            if (status != 19916) return@runCatching null
            // A missing list gives an empty word list rather than null, and entries that are not
            // strings or are blank are dropped.
            val words = (payload["prohibited_words"] as? List<*> ?: emptyList<Any?>())
                .mapNotNull { it as? String }
                .filter { word ->
                    word.isNotBlank()
                }
            SensitiveBlocked3(
                prohibitedWords = ArrayList(words),
                triggerCount = (payload["trigger_count"] as? Number)?.toInt(),
                triggerLimit = (payload["trigger_limit"] as? Number)?.toInt()
            )
        }.getOrNull()
    }
}
