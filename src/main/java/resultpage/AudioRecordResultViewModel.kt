package resultpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.speechtext.fetchSttCardTask
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.speechtext.EditInfo
import com.melvovan.reccloud.http.data.speechtext.STUserInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SummaryContent
import com.melvovan.reccloud.http.data.speechtext.Translation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the speech-to-text result page (AudioRecordResultActivity) shared with its summary,
 * polish and source pages: the three content lists, edit and search state per page, and the
 * page-level request states the activity observes.
 */
class AudioRecordResultViewModel : ViewModel() {

    /** Task detail of the shown result. */
    var detailedInfo: SpeechTextInfoDetailed? = null

    /** Same task detail as kept by the activity when the page was opened. */
    var speechTextInfo: SpeechTextInfoDetailed? = null

    /** STT prices and equity of the user, loaded by the activity. */
    val stUserInfo: MutableLiveData<STUserInfo> = MutableLiveData()

    /** Language chosen for the result. */
    var languageBean: LanguageBeanCreate? = null

    val originContents: MutableLiveData<List<SpeechTextContent>> = MutableLiveData()
    val polishContents: MutableLiveData<List<SpeechTextContent>> = MutableLiveData()
    val summaryContents: MutableLiveData<List<SummaryContent>> = MutableLiveData()

    /** The content lists under their page numbers: 1 origin, 2 polish, 3 summary. */
    val speechTextContents1: MutableLiveData<List<SpeechTextContent>>
        get() = originContents
    val speechTextContents2: MutableLiveData<List<SpeechTextContent>>
        get() = polishContents
    val speechTextContents3: MutableLiveData<List<SummaryContent>>
        get() = summaryContents

    val translationState: MutableLiveData<Translation?> = MutableLiveData()
    val summaryTypeData: MutableLiveData<Int> = MutableLiveData()

    // Page-level request states observed by the activity.
    val resultState: MutableLiveData<Any?> = MutableLiveData()
    val errorState: MutableLiveData<Any?> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val processState: MutableLiveData<Any?> = MutableLiveData()
    val noteState: MutableLiveData<Any?> = MutableLiveData()
    val chatState: MutableLiveData<Any?> = MutableLiveData()
    val editState: MutableLiveData<Any?> = MutableLiveData()

    /** Whether leaving the page may discard changes without asking. */
    val exitChangeAllowed: MutableLiveData<Boolean> = MutableLiveData(true)

    val editable: MutableLiveData<Boolean> = MutableLiveData(false)
    val editInfo: MutableLiveData<EditInfo> = MutableLiveData()

    // Search: -1 means no current match.
    val isSearching: MutableLiveData<Boolean> = MutableLiveData(false)
    val searchQuery: MutableLiveData<String> = MutableLiveData("")
    val searchKeyword: MutableLiveData<String> = MutableLiveData("")
    val highlightKeyword: MutableLiveData<String> = MutableLiveData("")
    val searchState: MutableLiveData<Int> = MutableLiveData(0)
    val searchIndex: MutableLiveData<Int> = MutableLiveData(-1)
    val summarySearchIndex: MutableLiveData<Int> = MutableLiveData(-1)
    val summarySearchCount: MutableLiveData<Int> = MutableLiveData(0)
    val polishSearchIndex: MutableLiveData<Int> = MutableLiveData(-1)
    val polishSearchCount: MutableLiveData<Int> = MutableLiveData(0)
    val sourceSearchIndex: MutableLiveData<Int> = MutableLiveData(-1)
    val sourceSearchCount: MutableLiveData<Int> = MutableLiveData(0)

    val tabIndex: MutableLiveData<Int> = MutableLiveData(0)
    val selectedPosition: MutableLiveData<Int> = MutableLiveData(0)
    val scrollPosition: MutableLiveData<Int> = MutableLiveData(0)

    /** Page to open once the result is loaded; cleared after use. */
    val pendingPage: MutableLiveData<Int?> = MutableLiveData()

    /** Last keyword published per page, so repeated keywords are not posted again. */
    val textByPosition: MutableMap<Int, String> = LinkedHashMap()

    fun updateSearchKeyword(position: Int, text: String) {
        if ((textByPosition[position] ?: "") == text) {
            return
        }
        textByPosition[position] = text
        searchKeyword.postValue(text)
    }

    /** Asks the server to generate the AI card of the task; failures are only logged. */
    fun fetchSttCard(taskId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchSttCardTask(taskId)
        }
    }
}
