package popup

/**
 * How the option popup of the agent chat tools (app.picker.AudioPlayer) draws its rows: RATIO
 * shows an outline icon shaped like each aspect ratio in front of the text, COMMON shows the text
 * alone.
 */
enum class PopupMode {
    COMMON,
    RATIO
}
