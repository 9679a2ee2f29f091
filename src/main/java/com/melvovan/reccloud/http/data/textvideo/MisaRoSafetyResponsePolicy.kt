/*
 * Checks a parsed safety verdict against the reply rule and returns a cleaned copy inside Result
 * instead of throwing.
 */
package com.melvovan.reccloud.http.data.textvideo

object MisaRoSafetyResponsePolicy {
    fun normalize(response: MisaRoSafetyResponse): Result<MisaRoSafetyResponse> {
        val normalizedReply = response.assistantReply.orEmpty().trim()
        // A safe verdict must carry no reply; a whitespace-only reply counts as empty after
        // trimming.
        if (response.safe && normalizedReply.isNotEmpty()) {
            return Result.failure(IllegalStateException("Safe video prompt response must not contain assistant_reply"))
        }
        // The reverse rule: a rejected verdict needs a non-blank reply.
        if (!response.safe && normalizedReply.isEmpty()) {
            return Result
                .failure(IllegalStateException("Rejected video prompt response has empty assistant_reply"))
        }
        // Null becomes empty, e.g. [" a", "a ", ""] becomes ["a"], keeping first-seen order.
        val normalizedMatchedSegments = (response.matchedSegments ?: emptyList())
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        return Result.success(
            response.copy(
                matchedSegments = normalizedMatchedSegments,
                assistantReply = normalizedReply
            )
        )
    }
}
