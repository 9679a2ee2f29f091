package com.pelnemex.common

import java.util.Locale

/** Maps Android language(-country) codes to the server's language codes. */
object LanguageMap {

    private val TRADITIONAL_CHINESE = setOf("tw", "hk", "mo")

    /**
     * "zh_cn" (any case, "_" or "-") gives "zh", Chinese of Taiwan, Hong Kong or Macau gives "tw",
     * other codes give their language part, e.g. "pt_br" gives "pt". Empty input gives "en".
     */
    @JvmStatic
    fun androidLCToServerLC(languageCountry: String?): String {
        // Empty parts from doubled or edge separators are dropped, so "zh__tw" still gives ["zh",
        // "tw"]; null or "" leaves no parts.
        val parts = languageCountry.orEmpty().lowercase(Locale.ROOT).split('_', '-').filter { it.isNotEmpty() }
        val language = parts.firstOrNull() ?: return "en"
        if (language == "zh") {
            // Any later part counts, so "zh_hant_cn" and "zh_cn_tw" both give "tw".
            return if (parts.drop(1).any { it in TRADITIONAL_CHINESE || it == "hant" }) "tw" else "zh"
        }
        return language
    }
}
