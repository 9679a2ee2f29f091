package history

/**
 * The subtitle-removal history list's view model is [app.history.HistoryViewModel] (the one
 * SubtitleRemoveHistoryFragment and HistoryFragment2 share at activity scope); callers that name
 * it SubtitleRemoverViewModel get the same class, and so the same instance.
 */
typealias SubtitleRemoverViewModel = app.history.HistoryViewModel
