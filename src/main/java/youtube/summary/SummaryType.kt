package youtube.summary

/** What the link-summary task produces: the transcript only, or the transcript with an AI summary. */
enum class SummaryType {
    /**
     * Transcript only; TranscriptSummary adds the AI summary to it.
     */
    Transcript,
    TranscriptSummary,
}
