package com.pelnemex.common

import java.util.Locale

/** The device locale as lowercase codes. */
object LocalEnvUtil {

    /** Language code, e.g. "zh" or "en"; "" when unset. */
    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language.orEmpty().lowercase(Locale.ROOT)

    /** Country code, e.g. "cn" or "us"; "" when unset. */
    @JvmStatic
    fun getCountry(): String = Locale.getDefault().country.orEmpty().lowercase(Locale.ROOT)

    /** Language and country joined by "_", e.g. "zh_cn"; just the language when no country is set. */
    @JvmStatic
    fun getLocalLanguageCountry(): String {
        // Both parts are lowercased with Locale.ROOT, so the result does not follow the device's
        // own case rules.
        val country = getCountry()
        // Without a country the separator is left out, giving "en" rather than "en_".
        return if (country.isEmpty()) getLanguage() else getLanguage() + "_" + country
    }
}
