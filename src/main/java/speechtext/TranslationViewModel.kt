package speechtext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zhy.http.okhttp.model.State

/** State of a speech-text translation-language update: loading, success or error (see ListenerAdapter kind 28). */
class TranslationViewModel : ViewModel() {
    val languageUpdateState = MutableLiveData<State>()
}
