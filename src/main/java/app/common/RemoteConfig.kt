package app.common

/**
 * The app's display config that [ConfigHolder.config] holds as its payload (read once by
 * AppConfig2.getConfig from the stored config JSON). Only the annual review window is read, by
 * YearSummaryDialog.
 */
data class RemoteConfig(
    val annual_review: AnnualReview? = null,
)

/**
 * The annual review window; both bounds are "yyyy-M-dd-HH-mm-ss" texts parsed by the dialog.
 */
data class AnnualReview(
    val begin_time: String? = null,
    val end_time: String? = null,
)
