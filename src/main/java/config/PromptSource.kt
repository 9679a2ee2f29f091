package config

import android.content.Context
import account.analytics.CountryArea
import java.text.Collator
import java.util.Locale

/**
 * Account-area settings shared by the login screens.
 */
object PromptSource {

    /**
     * Every ISO 3166 region the platform knows, as region code plus its name in the app's current
     * locale, sorted by that name.
     */
    @JvmStatic
    fun getCountryAreas(context: Context): ArrayList<CountryArea> {
        val configLocales = context.resources.configuration.locales
        // An empty locale list falls back to the default locale.
        val displayLocale = if (configLocales.isEmpty) Locale.getDefault() else configLocales[0]
        // Names are sorted by the display language's collation rules, not by raw character values.
        val collator = Collator.getInstance(displayLocale)
        val areas = ArrayList<CountryArea>()
        for (code in Locale.getISOCountries()) {
            val name = Locale("", code).getDisplayCountry(displayLocale)
            // A region the platform cannot name shows its code, so no entry has an empty name.
            areas.add(CountryArea(code, if (name.isNullOrEmpty()) code else name))
        }
        areas.sortWith { a, b -> collator.compare(a.name, b.name) }
        return areas
    }
}
