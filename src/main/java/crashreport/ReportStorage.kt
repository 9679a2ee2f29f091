package crashreport

/** Decides which stack frames and threads belong to the app, so only the app's own failures are reported. */
object ReportStorage {
    /**
     * This is a plain prefix match. Classes of every other package, third-party libraries
     * included, count as app frames.
     */
    private val platformPrefixes = arrayOf(
        "java.", "javax.", "jdk.", "sun.", "libcore.", "dalvik.", "android.", "com.android.",
        "kotlin.", "kotlinx.", "org.json.", "org.apache.", "org.robolectric.",
    )

    /** True when [frame] is not in the platform or the language runtime. */
    @JvmStatic
    fun isAppFrame(frame: StackTraceElement): Boolean {
        val name = frame.className
        return platformPrefixes.none { name.startsWith(it) }
    }

    /** True when [thread]'s current stack has an app frame (a hang in app code, not only in the system). */
    @JvmStatic
    fun shouldReport(thread: Thread): Boolean = thread.stackTrace.any { isAppFrame(it) }
}
