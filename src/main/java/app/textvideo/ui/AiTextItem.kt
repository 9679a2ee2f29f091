/*
 * Chat entry holding text attributed to the AI side.
 */
package app.textvideo.ui

data class AiTextItem(val text: String): AiState() {
    override fun toString(): String = "AiText(text=$text)"
}
