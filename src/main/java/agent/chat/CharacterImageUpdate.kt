package agent.chat

import com.melvovan.reccloud.http.data.agent.CharacterImageResult

/** A character saved to the library: its position in the chat's list and the updated entry. */
data class CharacterImageUpdate(
    val index: Int,
    val image: CharacterImageResult,
)
