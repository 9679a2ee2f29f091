package agent.chat

/** Which workflow list an image prompt belongs to. */
enum class ItemSource {
    /**
     * Prompts for character images; STORYBOARD covers the storyboard scene images.
     */
    CHARACTER,
    STORYBOARD,
}
