package app.history

/**
 * The subtitle history list (its rows are SubtitleHistory) is [SubtitleHistoryFragment]; callers
 * that name it SubtitleMediaFragment get the same class.
 */
typealias SubtitleMediaFragment = SubtitleHistoryFragment
