package app.textvideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Script language of text to video: the list offered by the server, the chosen language and
 * whether the language is detected from the text instead (the default).
 */
class TVLanguageViewModel : ViewModel() {
    val languages = MutableLiveData<MutableList<ResponseVoiceLanguage>>()
    val language = MutableLiveData<ResponseVoiceLanguage>()
    val isAutoDetect = MutableLiveData(true)

    init {
        // Loading starts as soon as the view model exists. Until languages has a value,
        // getAutoDeTectLanguage selects nothing.
        viewModelScope.launch(Dispatchers.IO) { loadLanguages() }
    }

    /** The chosen language under the name the text-video page reads: the same LiveData as [language]. */
    val voiceLanguage: MutableLiveData<ResponseVoiceLanguage> get() = language

    /** Whether the language follows the text: the same LiveData as [isAutoDetect]. */
    val detectEnabled: MutableLiveData<Boolean> get() = isAutoDetect

    /** Names the language callbacks use: the offered list, the chosen language and the detect mode. */
    val voiceLanguages: MutableLiveData<MutableList<ResponseVoiceLanguage>> get() = languages
    val selectedVoice: MutableLiveData<ResponseVoiceLanguage> get() = language
    val autoDetect: MutableLiveData<Boolean> get() = isAutoDetect

    /** Whether the voices of the current language loaded and can play (false after a failed preview). */
    val liveData = MutableLiveData(true)

    /**
     * These setters use LiveData.setValue, which must be called on the main thread.
     */
    fun setVoiceLanguage(lang: ResponseVoiceLanguage) {
        language.value = lang
    }

    fun setDetectMode(enabled: Boolean) {
        isAutoDetect.value = enabled
    }

    fun setIsVoiceReady(ready: Boolean) {
        liveData.value = ready
    }

    /**
     * Picks the script language of [text] from the letters it uses (kana → ja, hangul → ko, han →
     * zh, thai, arabic, cyrillic → ru; latin and the rest keep the current choice) and selects it
     * when the server offers that language. Nothing changes while auto detect is off.
     */
    fun getAutoDeTectLanguage(text: String) {
        // A null value counts as off, although the initial value is true.
        if (isAutoDetect.value != true) return
        var kana = 0; var hangul = 0; var han = 0; var thai = 0; var arabic = 0; var cyrillic = 0
        for (ch in text) {
            // Each UTF-16 char is classified alone. A surrogate half is in none of these scripts,
            // and digits and punctuation are ignored.
            when (Character.UnicodeScript.of(ch.code)) {
                Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> kana++
                Character.UnicodeScript.HANGUL -> hangul++
                Character.UnicodeScript.HAN -> han++
                Character.UnicodeScript.THAI -> thai++
                Character.UnicodeScript.ARABIC -> arabic++
                Character.UnicodeScript.CYRILLIC -> cyrillic++
                else -> {}
            }
        }
        // The order is a priority, not a majority: one hangul letter among 100 han characters
        // gives "ko", and any kana gives "ja".
        val code = when {
            kana > 0 -> "ja"
            hangul > 0 -> "ko"
            han > 0 -> "zh"
            thai > 0 -> "th"
            arabic > 0 -> "ar"
            cyrillic > 0 -> "ru"
            else -> return
        }
        // If the server list lacks the code, or has not loaded yet, the choice stays as it is.
        val match = languages.value?.firstOrNull { it.code == code } ?: return
        // Setting only on a change keeps observers from firing on every keystroke that detects the
        // same language.
        if (language.value?.code != match.code) language.value = match
    }
}
