package ralmevex

/** How a new message list was applied to the AI video message adapter. */
enum class ListUpdateKind {
    /** The adapter already held an equal list. */
    NO_CHANGE,

    /** Only the download flag of some rows changed; those rows were refreshed with a payload. */
    DOWNLOAD_STATE_ONLY,

    /** The list was replaced and fully rebound. */
    FULL_UPDATE,
}
