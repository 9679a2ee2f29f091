/*
 * Chat entry holding text attributed to the user.
 */
package app.textvideo.ui

data class UserTextItem(val text: String) : AiState() {
    override fun toString(): String = "User(text=$text)"
}
