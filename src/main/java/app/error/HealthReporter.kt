package app.error

import android.content.Context
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import crashreport.ReportType
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Crash and ANR reports kept on disk until they are uploaded, plus the stored event buffer of the
 * event uploader and the warning log of helpers that must not throw.
 */
object HealthReporter {
    private const val TAG = "HealthReporter"
    private const val DIR = "health_reports"
    private const val PREFS = "health_reporter"
    private const val KEY_EVENTS = "stored_events"

    /** One report, written to the app's files by [send]. */
    class Report internal constructor(private val type: ReportType, private val json: JSONObject) {
        /** Saves the report as `<prefix><time>.json`; true when it was written. */
        fun send(): Boolean {
            // Without an application context, nothing is written and false is returned.
            val context = appContext() ?: return false
            return try {
                val dir = reportDir(context)
                if (!dir.exists() && !dir.mkdirs()) return false
                // The name uses the timestamp from base. Two reports of one type built in the same
                // millisecond share a name, and the later write replaces the file.
                File(dir, type.prefix + json.optLong("timestamp") + ".json").writeText(json.toString())
                true
            } catch (e: Exception) {
                Log.w(TAG, "could not save ${type.name}: ${e.message}")
                false
            }
        }

        override fun toString(): String = json.toString()
    }

    /** A crash report with the throwable's full cause chain. */
    @JvmStatic
    fun report(throwable: Throwable, type: ReportType): Report {
        val frames = JSONArray()
        var t: Throwable? = throwable
        var prev: Throwable? = null
        // The identity check stops the walk at a throwable that reports itself as its own cause.
        while (t != null && t !== prev) {
            frames.put(t.toString())
            for (frame in t.stackTrace) frames.put(frame.toString())
            prev = t
            t = t.cause
        }
        // The callstack is stored as a JSON string, not a nested array, which matches the ANR
        // form.
        return Report(type, base(type).put("reason", throwable.toString()).put("callstack", frames.toString()))
    }

    /** An ANR report: the system's short message and the main thread stack (a JSON array string). */
    @JvmStatic
    fun report(shortMessage: String?, stackTrace: String): Report =
        Report(ReportType.AnrReport, base(ReportType.AnrReport).put("reason", shortMessage ?: "").put("callstack", stackTrace))

    /** The saved reports, oldest first. */
    @JvmStatic
    fun listReports(context: Context): List<File> =
        reportDir(context).listFiles { f -> f.name.endsWith(".json") }?.sortedBy { it.name }.orEmpty()

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun logException(requestInfo: Any?, category: String, code: String, e: Throwable) {
        Log.w(TAG, "[$category] $code ${requestInfo ?: ""}", e)
    }

    @JvmStatic
    fun logMessage(requestInfo: Any?, category: String, code: String, message: String) {
        Log.w(TAG, "[$category] $code $message ${requestInfo ?: ""}")
    }

    /** The event buffer stored by the event uploader ("" when none). */
    @JvmStatic
    fun read(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_EVENTS, "") ?: ""

    @JvmStatic
    fun write(context: Context, value: String) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_EVENTS, value).apply()
    }

    private fun base(type: ReportType): JSONObject = JSONObject()
        .put("type", type.name)
        .put("timestamp", System.currentTimeMillis())
        .put("app_version", runCatching { AppUtils.getAppVersionName() }.getOrDefault(""))
        .put("device_model", Build.MODEL)
        .put("device_os_version", Build.VERSION.RELEASE)

    private fun reportDir(context: Context) = File(context.filesDir, DIR)

    /**
     * Utils.getApp throws when utilcode has not been initialised. That case becomes null here.
     */
    private fun appContext(): Context? = runCatching { Utils.getApp() }.getOrNull()
}
