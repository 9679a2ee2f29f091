package app.agent.click

/**
 * The agent video-config option a picker edits. Callers switch on the ordinal, which matches the
 * order of AgentVideoBaseConfig's fields (style, duration, each-scene duration, ratio,
 * resolution), so the order must not change.
 */
enum class ItemCategory {
    /**
     * STYLE has ordinal 0; new entries go at the end so existing ordinals keep their meaning.
     */
    STYLE,
    DURATION,
    EACH_SCENES_DURATION,
    RATIO,
    RESOLUTION,
}
