package app.history

import com.melvovan.reccloud.http.data.captions.SubtitleHistory

/**
 * Runs once the login/quota check of [SubtitleHistoryFragment.requireLoginThen] passes: opens
 * [history] through [SubtitleHistoryFragment.viewHistory]. [mode] names the tap (0 play button,
 * 1 edit button, 2 row body).
 */
class SubtitleHistoryPlayAction(
    val fragment: SubtitleHistoryFragment,
    val history: SubtitleHistory,
    val mode: Int
) : () -> Any? {
    /**
     * mode is not read; every tap opens the same history.
     */
    override fun invoke(): Any? {
        // The check may finish after the page was left; nothing opens then.
        if (!fragment.isAdded || fragment.activity == null) return Unit
        fragment.viewHistory(history)
        // Returns Unit because the callback type is () -> Any?.
        return Unit
    }
}
