package app.history

/**
 * The video-translation (QuaveNia) history list is [HostFragment]; callers that name it
 * QuaveNiaHistoryFragment get the same class.
 */
typealias QuaveNiaHistoryFragment = HostFragment
