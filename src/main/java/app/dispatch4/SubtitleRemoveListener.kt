package app.dispatch4

/**
 * Action the subtitle-remove progress dialog hands back to its screen (for example "check later":
 * open the history list and close the editor). Implemented by SubtitleRemoveAction.
 */
typealias SubtitleRemoveListener = () -> Any?
