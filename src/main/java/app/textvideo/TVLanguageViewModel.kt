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
        viewModelScope.launch(Dispatchers.IO) { loadLanguages() }
    }
}
