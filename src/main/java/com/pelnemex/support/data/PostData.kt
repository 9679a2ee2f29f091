package com.pelnemex.support.data

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import java.util.Locale

/** Request parameters of the support service (update check, feedback). */
object PostData {

    /** Identifies the installed build and the UI language for the update check. */
    @JvmStatic
    fun getUpdateData(): Map<String, String> = linkedMapOf(
        "version" to AppUtils.getAppVersionName().orEmpty(),
        "version_code" to AppUtils.getAppVersionCode().toString(),
        "language" to Locale.getDefault().language,
        "os" to "android",
        "os_version" to Build.VERSION.RELEASE.orEmpty(),
    )

    /**
     * A user's feedback: content is the message, contact how to reach the user, withLog whether a
     * log is attached; the device and build are added so support can reproduce the report.
     */
    @JvmStatic
    fun getFeedbackData(context: Context?, content: String?, contact: String?, withLog: Boolean): Map<String, String> {
        // A null context gives "" for app_name, and the other fields are still filled.
        val appName = context?.let { it.applicationInfo.loadLabel(it.packageManager).toString() }.orEmpty()
        // linkedMapOf keeps insertion order, so fields are sent as listed; no value is ever null,
        // since missing inputs become "".
        return linkedMapOf(
            "content" to content.orEmpty(),
            "contact" to contact.orEmpty(),
            "with_log" to if (withLog) "1" else "0",
            "app_name" to appName,
            "version" to AppUtils.getAppVersionName().orEmpty(),
            "language" to Locale.getDefault().language,
            "device" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "os_version" to Build.VERSION.RELEASE.orEmpty(),
        )
    }
}
