/*
 * Derives short language codes from the device's default locale and turns those codes into
 * localized display names for language pickers. getAppLanguage and getTranslationLanguage both map
 * the default Locale onto the codes in supportedLanguages and fall back to a default when the
 * language is not listed. They differ in where the region comes from, in how they choose between
 * "zh" and "tw", and in their fallback. getLanguageList and getLanguageName resolve the same
 * string resource for each code, so a code added to one must be added to the other or the picker
 * label and the name shown elsewhere will disagree. No state is kept between calls: every method
 * reads Locale.getDefault() or the passed activity afresh, so results follow locale changes
 * without any reset.
 */
package app.util

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.pelnemex.common.LocalEnvUtil
import com.pelnemex.common.StringUtil
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import java.util.Locale

object LanguageUtils {

    @JvmField
    val supportedLanguages = arrayOf(
        "en", "zh", "de", "es", "fr", "ja", "pt", "tw", "hk"
    )

    // Chinese maps to "zh" only in mainland China with a non-traditional script; unsupported languages fall back per distribution.
    @JvmStatic
    fun getAppLanguage(): String {
        // The default locale is read once, so the language and the script below come from the same
        // snapshot.
        val defaultLocale = Locale.getDefault()
        // Locale.language holds only the language subtag, so the script has to be read separately.
        val appLanguage = defaultLocale.language
        // Locale.script is an empty string when the locale carries no script, so the lowercase
        // comparison below simply fails and does not throw.
        val scriptLanguage = defaultLocale.script
        if (appLanguage == "zh") {
            // The region here comes from LocalEnvUtil, not from defaultLocale. A Chinese locale
            // counts as mainland only when that helper reports "cn"; any other value returns "tw"
            // before the script is checked, even for zh-Hans.
            if (LocalEnvUtil.getCountry() != "cn") {
                return "tw"
            }
            // This is reached only with country "cn". An explicit Hant script still selects "tw"
            // (zh-Hant with "cn" gives "tw"), while Hans or no script gives "zh".
            if (scriptLanguage.lowercase() == "hant") {
                return "tw"
            }
            return "zh"
        }
        // For non-Chinese languages, the distribution decides the fallback rather than the locale.
        // On a mainland build, "de" passes the supported check and is returned, while "ko" is not
        // listed and becomes "zh".
        if (AppConfig.distribution().isMainland) {
            return if(StringUtil.hasEquals(appLanguage, supportedLanguages)){
                appLanguage
            } else {
                "zh"
            }
        }
        // Outside mainland builds the same check uses "en" as the fallback, so "ko" gives "en" and
        // "fr" gives "fr".
        return if(StringUtil.hasEquals(appLanguage, supportedLanguages)){
            appLanguage
        } else {
            "en"
        }
    }

    /**
     * Builds the picker entries. Each pairs a code with a label resolved through
     * activity.getString, so labels appear in the activity's current resource locale. Each call
     * creates a new list of 98 entries: nine leading ones (zh, en, tw, es, ja, fr, de, pt, it),
     * then the rest in alphabetical order of code. "hk" and "origin" have no entry here, although
     * getLanguageName names them.
     */
    @JvmStatic
    fun getLanguageList(activity: FragmentActivity): List<LanguageBeanCreate> {
        // The eight leading language codes use the key_textToAudio_* strings, and "tw" uses
        // home_vt_chinese_tw. getLanguageName uses the same resource for each of these codes,
        // which keeps the labels of both methods identical.
        val zhLanguage =
            LanguageBeanCreate("zh", activity.getString(R.string.key_textToAudio_zh))
        val enLanguage =
            LanguageBeanCreate("en", activity.getString(R.string.key_textToAudio_en))
        val twLanguage =
            LanguageBeanCreate("tw", activity.getString(R.string.home_vt_chinese_tw))
        val esLanguage =
            LanguageBeanCreate("es", activity.getString(R.string.key_textToAudio_es))
        val jaLanguage =
            LanguageBeanCreate("ja", activity.getString(R.string.key_textToAudio_ja))
        val frLanguage =
            LanguageBeanCreate("fr", activity.getString(R.string.key_textToAudio_fr))
        val deLanguage =
            LanguageBeanCreate("de", activity.getString(R.string.key_textToAudio_de))
        val ptLanguage =
            LanguageBeanCreate("pt", activity.getString(R.string.key_textToAudio_pt))
        val itLanguage =
            LanguageBeanCreate("it", activity.getString(R.string.key_textToAudio_it))
        // From here on, every code uses its lang_<code> string, including the three-letter "haw".
        // The same pairs appear in getLanguageName.
        val afLanguage = LanguageBeanCreate("af", activity.getString(R.string.lang_af))
        val amLanguage = LanguageBeanCreate("am", activity.getString(R.string.lang_am))
        val arLanguage = LanguageBeanCreate("ar", activity.getString(R.string.lang_ar))
        val asLanguage = LanguageBeanCreate("as", activity.getString(R.string.lang_as))
        val azLanguage = LanguageBeanCreate("az", activity.getString(R.string.lang_az))
        val baLanguage = LanguageBeanCreate("ba", activity.getString(R.string.lang_ba))
        val beLanguage = LanguageBeanCreate("be", activity.getString(R.string.lang_be))
        val bgLanguage = LanguageBeanCreate("bg", activity.getString(R.string.lang_bg))
        val bnLanguage = LanguageBeanCreate("bn", activity.getString(R.string.lang_bn))
        val boLanguage = LanguageBeanCreate("bo", activity.getString(R.string.lang_bo))
        val brLanguage = LanguageBeanCreate("br", activity.getString(R.string.lang_br))
        val bsLanguage = LanguageBeanCreate("bs", activity.getString(R.string.lang_bs))
        val caLanguage = LanguageBeanCreate("ca", activity.getString(R.string.lang_ca))
        val csLanguage = LanguageBeanCreate("cs", activity.getString(R.string.lang_cs))
        val cyLanguage = LanguageBeanCreate("cy", activity.getString(R.string.lang_cy))
        val daLanguage = LanguageBeanCreate("da", activity.getString(R.string.lang_da))
        val elLanguage = LanguageBeanCreate("el", activity.getString(R.string.lang_el))
        val etLanguage = LanguageBeanCreate("et", activity.getString(R.string.lang_et))
        val euLanguage = LanguageBeanCreate("eu", activity.getString(R.string.lang_eu))
        val faLanguage = LanguageBeanCreate("fa", activity.getString(R.string.lang_fa))
        val fiLanguage = LanguageBeanCreate("fi", activity.getString(R.string.lang_fi))
        val foLanguage = LanguageBeanCreate("fo", activity.getString(R.string.lang_fo))
        val glLanguage = LanguageBeanCreate("gl", activity.getString(R.string.lang_gl))
        val guLanguage = LanguageBeanCreate("gu", activity.getString(R.string.lang_gu))
        val haLanguage = LanguageBeanCreate("ha", activity.getString(R.string.lang_ha))
        val hawLanguage = LanguageBeanCreate("haw", activity.getString(R.string.lang_haw))
        val heLanguage = LanguageBeanCreate("he", activity.getString(R.string.lang_he))
        val hiLanguage = LanguageBeanCreate("hi", activity.getString(R.string.lang_hi))
        val hrLanguage = LanguageBeanCreate("hr", activity.getString(R.string.lang_hr))
        val htLanguage = LanguageBeanCreate("ht", activity.getString(R.string.lang_ht))
        val huLanguage = LanguageBeanCreate("hu", activity.getString(R.string.lang_hu))
        val hyLanguage = LanguageBeanCreate("hy", activity.getString(R.string.lang_hy))
        val idLanguage = LanguageBeanCreate("id", activity.getString(R.string.lang_id))
        val isLanguage = LanguageBeanCreate("is", activity.getString(R.string.lang_is))
        val kaLanguage = LanguageBeanCreate("ka", activity.getString(R.string.lang_ka))
        val kkLanguage = LanguageBeanCreate("kk", activity.getString(R.string.lang_kk))
        val kmLanguage = LanguageBeanCreate("km", activity.getString(R.string.lang_km))
        val knLanguage = LanguageBeanCreate("kn", activity.getString(R.string.lang_kn))
        val koLanguage = LanguageBeanCreate("ko", activity.getString(R.string.lang_ko))
        val laLanguage = LanguageBeanCreate("la", activity.getString(R.string.lang_la))
        val lbLanguage = LanguageBeanCreate("lb", activity.getString(R.string.lang_lb))
        val lnLanguage = LanguageBeanCreate("ln", activity.getString(R.string.lang_ln))
        val loLanguage = LanguageBeanCreate("lo", activity.getString(R.string.lang_lo))
        val ltLanguage = LanguageBeanCreate("lt", activity.getString(R.string.lang_lt))
        val lvLanguage = LanguageBeanCreate("lv", activity.getString(R.string.lang_lv))
        val mgLanguage = LanguageBeanCreate("mg", activity.getString(R.string.lang_mg))
        val miLanguage = LanguageBeanCreate("mi", activity.getString(R.string.lang_mi))
        val mkLanguage = LanguageBeanCreate("mk", activity.getString(R.string.lang_mk))
        val mlLanguage = LanguageBeanCreate("ml", activity.getString(R.string.lang_ml))
        val mnLanguage = LanguageBeanCreate("mn", activity.getString(R.string.lang_mn))
        val mrLanguage = LanguageBeanCreate("mr", activity.getString(R.string.lang_mr))
        val msLanguage = LanguageBeanCreate("ms", activity.getString(R.string.lang_ms))
        val mtLanguage = LanguageBeanCreate("mt", activity.getString(R.string.lang_mt))
        val myLanguage = LanguageBeanCreate("my", activity.getString(R.string.lang_my))
        val neLanguage = LanguageBeanCreate("ne", activity.getString(R.string.lang_ne))
        val nlLanguage = LanguageBeanCreate("nl", activity.getString(R.string.lang_nl))
        val nnLanguage = LanguageBeanCreate("nn", activity.getString(R.string.lang_nn))
        val noLanguage = LanguageBeanCreate("no", activity.getString(R.string.lang_no))
        val ocLanguage = LanguageBeanCreate("oc", activity.getString(R.string.lang_oc))
        val paLanguage = LanguageBeanCreate("pa", activity.getString(R.string.lang_pa))
        val plLanguage = LanguageBeanCreate("pl", activity.getString(R.string.lang_pl))
        val psLanguage = LanguageBeanCreate("ps", activity.getString(R.string.lang_ps))
        val roLanguage = LanguageBeanCreate("ro", activity.getString(R.string.lang_ro))
        val ruLanguage = LanguageBeanCreate("ru", activity.getString(R.string.lang_ru))
        val saLanguage = LanguageBeanCreate("sa", activity.getString(R.string.lang_sa))
        val sdLanguage = LanguageBeanCreate("sd", activity.getString(R.string.lang_sd))
        val siLanguage = LanguageBeanCreate("si", activity.getString(R.string.lang_si))
        val skLanguage = LanguageBeanCreate("sk", activity.getString(R.string.lang_sk))
        val slLanguage = LanguageBeanCreate("sl", activity.getString(R.string.lang_sl))
        val snLanguage = LanguageBeanCreate("sn", activity.getString(R.string.lang_sn))
        val soLanguage = LanguageBeanCreate("so", activity.getString(R.string.lang_so))
        val sqLanguage = LanguageBeanCreate("sq", activity.getString(R.string.lang_sq))
        val srLanguage = LanguageBeanCreate("sr", activity.getString(R.string.lang_sr))
        val suLanguage = LanguageBeanCreate("su", activity.getString(R.string.lang_su))
        val svLanguage = LanguageBeanCreate("sv", activity.getString(R.string.lang_sv))
        val taLanguage = LanguageBeanCreate("ta", activity.getString(R.string.lang_ta))
        val teLanguage = LanguageBeanCreate("te", activity.getString(R.string.lang_te))
        val tgLanguage = LanguageBeanCreate("tg", activity.getString(R.string.lang_tg))
        val thLanguage = LanguageBeanCreate("th", activity.getString(R.string.lang_th))
        val tkLanguage = LanguageBeanCreate("tk", activity.getString(R.string.lang_tk))
        val tlLanguage = LanguageBeanCreate("tl", activity.getString(R.string.lang_tl))
        val trLanguage = LanguageBeanCreate("tr", activity.getString(R.string.lang_tr))
        val ttLanguage = LanguageBeanCreate("tt", activity.getString(R.string.lang_tt))
        val ukLanguage = LanguageBeanCreate("uk", activity.getString(R.string.lang_uk))
        val urLanguage = LanguageBeanCreate("ur", activity.getString(R.string.lang_ur))
        val uzLanguage = LanguageBeanCreate("uz", activity.getString(R.string.lang_uz))
        val viLanguage = LanguageBeanCreate("vi", activity.getString(R.string.lang_vi))
        val yiLanguage = LanguageBeanCreate("yi", activity.getString(R.string.lang_yi))
        val yoLanguage = LanguageBeanCreate("yo", activity.getString(R.string.lang_yo))

        // The order of this array is the order the user sees, so reordering these references
        // reorders the picker. toList() copies the array into a List typed as read-only for
        // callers.
        return arrayOf<LanguageBeanCreate>(
            zhLanguage,
            enLanguage,
            twLanguage,
            esLanguage,
            jaLanguage,
            frLanguage,
            deLanguage,
            ptLanguage,
            itLanguage,
            afLanguage,
            amLanguage,
            arLanguage,
            asLanguage,
            azLanguage,
            baLanguage,
            beLanguage,
            bgLanguage,
            bnLanguage,
            boLanguage,
            brLanguage,
            bsLanguage,
            caLanguage,
            csLanguage,
            cyLanguage,
            daLanguage,
            elLanguage,
            etLanguage,
            euLanguage,
            faLanguage,
            fiLanguage,
            foLanguage,
            glLanguage,
            guLanguage,
            haLanguage,
            hawLanguage,
            heLanguage,
            hiLanguage,
            hrLanguage,
            htLanguage,
            huLanguage,
            hyLanguage,
            idLanguage,
            isLanguage,
            kaLanguage,
            kkLanguage,
            kmLanguage,
            knLanguage,
            koLanguage,
            laLanguage,
            lbLanguage,
            lnLanguage,
            loLanguage,
            ltLanguage,
            lvLanguage,
            mgLanguage,
            miLanguage,
            mkLanguage,
            mlLanguage,
            mnLanguage,
            mrLanguage,
            msLanguage,
            mtLanguage,
            myLanguage,
            neLanguage,
            nlLanguage,
            nnLanguage,
            noLanguage,
            ocLanguage,
            paLanguage,
            plLanguage,
            psLanguage,
            roLanguage,
            ruLanguage,
            saLanguage,
            sdLanguage,
            siLanguage,
            skLanguage,
            slLanguage,
            snLanguage,
            soLanguage,
            sqLanguage,
            srLanguage,
            suLanguage,
            svLanguage,
            taLanguage,
            teLanguage,
            tgLanguage,
            thLanguage,
            tkLanguage,
            tlLanguage,
            trLanguage,
            ttLanguage,
            ukLanguage,
            urLanguage,
            uzLanguage,
            viLanguage,
            yiLanguage,
            yoLanguage
        ).toList()
    }

    /**
     * Joins the lowercase language and region with a hyphen: en_US gives "en-us" and zh_TW gives
     * "zh-tw". When the locale has no region the key ends in a bare hyphen, so a plain "en" locale
     * gives "en-". Lowercasing follows the rules of the default locale.
     */
    @JvmStatic
    fun getLocaleKey(): String {
        return Locale.getDefault().language.lowercase(Locale.getDefault()) +
                "-" + Locale.getDefault().country.lowercase(Locale.getDefault())
    }

    // Traditional Chinese (Hant script, or HK/TW region when no script is set) maps to "tw".
    @JvmStatic
    fun getTranslationLanguage(): String {
        // Unlike getAppLanguage, the region here comes from the device locale itself rather than
        // LocalEnvUtil, and there is no mainland-dependent fallback.
        val languageString = Locale.getDefault().language.lowercase(Locale.getDefault())
        val countryString = Locale.getDefault().country.lowercase(Locale.getDefault())
        val scriptString = Locale.getDefault().script
        // For Chinese, a script that is set decides on its own. Hant gives "tw" and any other
        // script gives "zh" whatever the region, so zh-Hans-TW gives "zh".
        if("zh" == languageString){
            if (scriptString.isNotEmpty()){
                 if(scriptString.lowercase() == "hant"){
                     return "tw"
                 }
            } else {
                // The region matters only when there is no script: zh_HK and zh_TW give "tw",
                // while zh_CN, zh_SG or a bare zh fall through to "zh".
                if(countryString.lowercase() == "hk"){
                    return "tw"
                }
                if(countryString.lowercase() == "tw"){
                    return "tw"
                }
            }
            return "zh"
        }
        // Any non-Chinese language missing from supportedLanguages becomes "en": ko_KR gives "en",
        // and fr_CA passes and gives "fr".
        if (!StringUtil.hasEquals(languageString, supportedLanguages)) {
            return "en"
        }
        // Folds a language code of "hk" that passed the supported check into "tw", so callers see
        // one code for Traditional Chinese; "tw" itself comes back unchanged.
        if (languageString == "hk" || languageString == "tw") {
            return "tw"
        }
        // Every other supported code is returned in the lowercase form produced when it was read,
        // for example "ja" or "pt".
        return languageString
    }


    /**
     * Maps a code to its localized display name using the same resource per code as
     * getLanguageList, plus two extra keys: "hk" shares the "tw" label, and "origin" resolves to
     * vtran_source. Matching is exact and case-sensitive, so "EN" or "zh-tw" matches no branch.
     */
    @JvmStatic
    fun getLanguageName(activity: Activity, item: String): String {
        return when (item) {
            "en" -> activity.getString(R.string.key_textToAudio_en)
            "zh" -> activity.getString(R.string.key_textToAudio_zh)
            "fr" -> activity.getString(R.string.key_textToAudio_fr)
            "de" -> activity.getString(R.string.key_textToAudio_de)
            "it" -> activity.getString(R.string.key_textToAudio_it)
            "es" -> activity.getString(R.string.key_textToAudio_es)
            "ja" -> activity.getString(R.string.key_textToAudio_ja)
            "pt" -> activity.getString(R.string.key_textToAudio_pt)
            "af" -> activity.getString(R.string.lang_af)
            "am" -> activity.getString(R.string.lang_am)
            "ar" -> activity.getString(R.string.lang_ar)
            "as" -> activity.getString(R.string.lang_as)
            "az" -> activity.getString(R.string.lang_az)
            "ba" -> activity.getString(R.string.lang_ba)
            "be" -> activity.getString(R.string.lang_be)
            "bg" -> activity.getString(R.string.lang_bg)
            "bn" -> activity.getString(R.string.lang_bn)
            "bo" -> activity.getString(R.string.lang_bo)
            "br" -> activity.getString(R.string.lang_br)
            "bs" -> activity.getString(R.string.lang_bs)
            "ca" -> activity.getString(R.string.lang_ca)
            "cs" -> activity.getString(R.string.lang_cs)
            "cy" -> activity.getString(R.string.lang_cy)
            "da" -> activity.getString(R.string.lang_da)
            "el" -> activity.getString(R.string.lang_el)
            "et" -> activity.getString(R.string.lang_et)
            "eu" -> activity.getString(R.string.lang_eu)
            "fa" -> activity.getString(R.string.lang_fa)
            "fi" -> activity.getString(R.string.lang_fi)
            "fo" -> activity.getString(R.string.lang_fo)
            "gl" -> activity.getString(R.string.lang_gl)
            "gu" -> activity.getString(R.string.lang_gu)
            "ha" -> activity.getString(R.string.lang_ha)
            "haw" -> activity.getString(R.string.lang_haw)
            "he" -> activity.getString(R.string.lang_he)
            "hi" -> activity.getString(R.string.lang_hi)
            "hr" -> activity.getString(R.string.lang_hr)
            "ht" -> activity.getString(R.string.lang_ht)
            "hu" -> activity.getString(R.string.lang_hu)
            "hy" -> activity.getString(R.string.lang_hy)
            "id" -> activity.getString(R.string.lang_id)
            "is" -> activity.getString(R.string.lang_is)
            "ka" -> activity.getString(R.string.lang_ka)
            "kk" -> activity.getString(R.string.lang_kk)
            "km" -> activity.getString(R.string.lang_km)
            "kn" -> activity.getString(R.string.lang_kn)
            "ko" -> activity.getString(R.string.lang_ko)
            "la" -> activity.getString(R.string.lang_la)
            "lb" -> activity.getString(R.string.lang_lb)
            "ln" -> activity.getString(R.string.lang_ln)
            "lo" -> activity.getString(R.string.lang_lo)
            "lt" -> activity.getString(R.string.lang_lt)
            "lv" -> activity.getString(R.string.lang_lv)
            "mg" -> activity.getString(R.string.lang_mg)
            "mi" -> activity.getString(R.string.lang_mi)
            "mk" -> activity.getString(R.string.lang_mk)
            "ml" -> activity.getString(R.string.lang_ml)
            "mn" -> activity.getString(R.string.lang_mn)
            "mr" -> activity.getString(R.string.lang_mr)
            "ms" -> activity.getString(R.string.lang_ms)
            "mt" -> activity.getString(R.string.lang_mt)
            "my" -> activity.getString(R.string.lang_my)
            "ne" -> activity.getString(R.string.lang_ne)
            "nl" -> activity.getString(R.string.lang_nl)
            "nn" -> activity.getString(R.string.lang_nn)
            "no" -> activity.getString(R.string.lang_no)
            "oc" -> activity.getString(R.string.lang_oc)
            "pa" -> activity.getString(R.string.lang_pa)
            "pl" -> activity.getString(R.string.lang_pl)
            "ps" -> activity.getString(R.string.lang_ps)
            "ro" -> activity.getString(R.string.lang_ro)
            "ru" -> activity.getString(R.string.lang_ru)
            "sa" -> activity.getString(R.string.lang_sa)
            "sd" -> activity.getString(R.string.lang_sd)
            "si" -> activity.getString(R.string.lang_si)
            "sk" -> activity.getString(R.string.lang_sk)
            "sl" -> activity.getString(R.string.lang_sl)
            "sn" -> activity.getString(R.string.lang_sn)
            "so" -> activity.getString(R.string.lang_so)
            "sq" -> activity.getString(R.string.lang_sq)
            "sr" -> activity.getString(R.string.lang_sr)
            "su" -> activity.getString(R.string.lang_su)
            "sv" -> activity.getString(R.string.lang_sv)
            "ta" -> activity.getString(R.string.lang_ta)
            "te" -> activity.getString(R.string.lang_te)
            "tg" -> activity.getString(R.string.lang_tg)
            "th" -> activity.getString(R.string.lang_th)
            "tk" -> activity.getString(R.string.lang_tk)
            "tl" -> activity.getString(R.string.lang_tl)
            "tr" -> activity.getString(R.string.lang_tr)
            "tt" -> activity.getString(R.string.lang_tt)
            "uk" -> activity.getString(R.string.lang_uk)
            "ur" -> activity.getString(R.string.lang_ur)
            "uz" -> activity.getString(R.string.lang_uz)
            "vi" -> activity.getString(R.string.lang_vi)
            "yi" -> activity.getString(R.string.lang_yi)
            "yo" -> activity.getString(R.string.lang_yo)
            "tw" -> activity.getString(R.string.home_vt_chinese_tw)
            "hk" -> activity.getString(R.string.home_vt_chinese_tw)
            "origin" -> activity.getString(R.string.vtran_source)
            else -> {
                // Any code not listed above, including an empty string, falls back to the
                // home_ts_voice_en string rather than failing.
                activity.getString(R.string.home_ts_voice_en)
            }
        }
    }

}
