package crashreport

/** Kind of health report written by app.error.HealthReporter; [prefix] starts its file name. */
enum class ReportType(val prefix: String) {
    /**
     * The file names start with these prefixes, which keeps crash and ANR files apart.
     */
    CrashReport("crash_log_"),
    AnrReport("anr_log_"),
}
