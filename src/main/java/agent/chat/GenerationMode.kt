package agent.chat

/**
 * How an image was (re)made; reported as image_generation, character_ai_edit or
 * storyboard_ai_edit, in this declaration order.
 */
enum class GenerationMode {
    /**
     * Reordering these constants changes the name reported for each mode.
     */
    GENERATION,
    CHARACTER_AI_EDIT,
    STORYBOARD_AI_EDIT,
}
