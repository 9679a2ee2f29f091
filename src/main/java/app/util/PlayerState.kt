package app.util

/**
 * Which engine a MediaPlayerController currently plays with: none yet, an ExoPlayer (for URLs) or
 * a platform MediaPlayer (for local files).
 */
enum class PlayerState {
    NONE,
    EXO_PLAYER,
    MEDIA_PLAYER,
}
