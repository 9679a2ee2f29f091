/*
 * Holds one character image awaiting save, with its index and grouping name.
 */
package agent.chat

import com.melvovan.reccloud.http.data.agent.CharacterImageResult

data class PendingCharacterMaterial(
    val index: Int,
    val character: CharacterImageResult,
    val normalizedName: String,
)
