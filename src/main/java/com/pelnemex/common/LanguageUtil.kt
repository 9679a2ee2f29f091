package com.pelnemex.common

/** Language parameter for server queries. */
object LanguageUtil {

    /** The server language code of the device locale, e.g. "zh", "tw" or "en". */
    @JvmStatic
    fun getQueryLanguage(): String {
        val script = java.util.Locale.getDefault().script.orEmpty()
        // The script is appended so a Hant locale maps to "tw" even without a Taiwan country, e.g.
        // "zh_sg" + "_Hant".
        val code = LocalEnvUtil.getLocalLanguageCountry() + if (script.isNotEmpty()) "_$script" else ""
        return LanguageMap.androidLCToServerLC(code)
    }
}
