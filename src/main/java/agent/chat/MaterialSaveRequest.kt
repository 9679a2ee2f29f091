/*
 * Event asking to save a character material; both the index and material id may be null.
 */
package agent.chat

data class CharacterMaterialSaveRequestedEvent(
    val targetIndex: Int?,
    val materialId: String?,
)
