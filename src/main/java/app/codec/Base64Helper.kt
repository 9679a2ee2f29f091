package app.codec

import android.util.Base64

/** Base64 (no line wraps) of UTF-8 text, used to keep JSON in preferences. */
object Base64Helper {
    /**
     * Null and empty text both give "". NO_WRAP keeps the result on one line for storing in
     * preferences.
     */
    @JvmStatic
    fun encode(text: String?): String =
        if (text.isNullOrEmpty()) "" else Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /** Decoded text, or "" when [text] is empty or not Base64. */
    @JvmStatic
    fun decode(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
