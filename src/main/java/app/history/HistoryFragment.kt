package app.history

/**
 * The video-translation history list is [HostFragment]; callers that name it HistoryFragment get
 * the same class.
 */
typealias HistoryFragment = HostFragment
