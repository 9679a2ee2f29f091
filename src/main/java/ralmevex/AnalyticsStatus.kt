package ralmevex

/**
 * Life cycle of one AI video generation as shown in the chat: CREATING while the message is being
 * created, QUEUED / GENERATING while the server works (server states 0 and other non-final ones),
 * POLLING_PAUSED when status polling gave up for now, then one final state: SUCCESS, FAILED
 * (server -1), CONTENT_VIOLATION (server -16), RESULT_INVALID (done without a video URL),
 * CREATE_FAILED (the message could not be created) or PROMPT_REJECTED (the prompt was refused).
 */
enum class AnalyticsStatus {
    CREATING,
    QUEUED,
    GENERATING,
    /**
     * Like CREATING, QUEUED and GENERATING, this state is not final. The adapter offers a manual
     * retry for it.
     */
    POLLING_PAUSED,
    SUCCESS,
    FAILED,
    /**
     * This is also retryable in the adapter, through re-upload rather than a new poll.
     */
    CREATE_FAILED,
    CONTENT_VIOLATION,
    RESULT_INVALID,
    PROMPT_REJECTED,
}
