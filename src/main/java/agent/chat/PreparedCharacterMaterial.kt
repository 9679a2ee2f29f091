/*
 * Pairs a character with a nullable resourceId and an ossObject string.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.CharacterImageResult

data class PreparedCharacterMaterial(
    val character: CharacterImageResult,
    val resourceId: String?,
    val ossObject: String,
)
