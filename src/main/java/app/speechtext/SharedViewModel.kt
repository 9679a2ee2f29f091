package app.speechtext

import com.melvovan.reccloud.http.data.speechtext.STUserInfo
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.LogSuccessCallback
import app.api.ResponseMapper
import app.api.SpeechTextRepository
import app.common.RecCloudUtils
import app.database.CallbackDispatcher2
import app.database.TaskResultHandler
import app.log.UrlBuilder
import app.observers.ObserverAdapter
import app.textvideo.ListenerAdapter
import api.http.LiveDataCallback
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.STTUpdateContentReq
import com.melvovan.reccloud.http.data.speechtext.EditInfo
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.Job

class SharedViewModel : ViewModel() {
    val contentState: MutableLiveData<*> = MutableLiveData<Any?>()
    val taskResult: MutableLiveData<*> = MutableLiveData<Any?>()
    val detailState: MutableLiveData<*> = MutableLiveData<Any?>()
    val errorState: MutableLiveData<*> = MutableLiveData<Any?>()
    val progressState: MutableLiveData<*> = MutableLiveData<Any?>()
    val translateState: MutableLiveData<*> = MutableLiveData<Any?>()
    val resultState: MutableLiveData<*> = MutableLiveData<Any?>()
    /**
     * -1 means no selection; positions and indices start at 0.
     */
    val selectedPositionState: MutableLiveData<*> = MutableLiveData<Int?>(-1)
    val currentPositionState: MutableLiveData<*> = MutableLiveData<Int?>(0)
    val selectedIndexState: MutableLiveData<*> = MutableLiveData<Int?>(-1)
    var detailedInfo: SpeechTextInfoDetailed? = null
    val lastPositionState: MutableLiveData<*> = MutableLiveData<Int?>(0)
    val pendingIndexState: MutableLiveData<*> = MutableLiveData<Int?>(-1)
    val pendingCountState: MutableLiveData<*> = MutableLiveData<Int?>(0)
    val keywordState: MutableLiveData<String?> = MutableLiveData<String?>("")
    val searchActive: MutableLiveData<*> = MutableLiveData<Boolean?>(false)
    val tabIndex: MutableLiveData<Int?> = MutableLiveData<Int?>(0)
    val searchQuery: MutableLiveData<*> = MutableLiveData<String?>("")
    val isSearching: MutableLiveData<*> = MutableLiveData<Boolean?>(false)
    /**
     * Last text published per page, used to skip repeated keyword updates.
     */
    val textByPosition: MutableMap<Int?, String?> = LinkedHashMap<Int?, String?>()
    var job: Job? = null
    var sourceLanguage: String? = null
    var targetLanguage: String? = null
    var keyword: String? = null
    var selectedIndex: Int? = null
    val summaryState: MutableLiveData<*> = MutableLiveData<Any?>()
    /**
     * -1 marks an unknown duration.
     */
    val durationState: MutableLiveData<*> = MutableLiveData<Long?>(-1)
    val summaryItems: MutableLiveData<*> = MutableLiveData<ArrayList<*>?>(ArrayList<Any?>())
    val originItems: MutableLiveData<*> = MutableLiveData<ArrayList<*>?>(ArrayList<Any?>())
    val polishItems: MutableLiveData<*> = MutableLiveData<ArrayList<*>?>(ArrayList<Any?>())
    val speakerState: MutableLiveData<*> = MutableLiveData<Any?>()
    val sentenceState: MutableLiveData<*> = MutableLiveData<Any?>()
    val chapterState: MutableLiveData<*> = MutableLiveData<Any?>()
    val originIndex: MutableLiveData<*> = MutableLiveData<Int?>(0)
    val summaryIndex: MutableLiveData<*> = MutableLiveData<Int?>(0)
    val exportState: MutableLiveData<*> = MutableLiveData<Any?>()
    val hintState: MutableLiveData<*> = MutableLiveData<Any?>()
    /**
     * Wait between translation polls; 2000 ms gives at most one request every two seconds after
     * each fetch.
     */
    val pollIntervalMillis: Long = 2000L
    val maxRetries: Int = 3
    val updateState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val languageState: MutableLiveData<*> = MutableLiveData<Any?>()
    val polishState: MutableLiveData<*> = MutableLiveData<Any?>()
    val tag = "SharedViewModel"

    /**
     * The translation selection (selected type and language) the page now shows; the note dialog
     * (NoteDialog) follows it for the language its notes refer to.
     */
    val noteLiveData: MutableLiveData<com.melvovan.reccloud.http.data.speechtext.Translation> = MutableLiveData()

    /** Progress (0-100) of the running translation task. */
    val progress: MutableLiveData<Int> = MutableLiveData<Int>(0)

    /** Number of polls made for the running translation task. */
    val count: MutableLiveData<Int> = MutableLiveData<Int>(0)

    /** Result of the last translation task; null while one is running. */
    val resultData: MutableLiveData<STTTransTaskResp?> = MutableLiveData<STTTransTaskResp?>()

    /** Request state (loading, success, error) of the translation task. */
    val stateLiveData: MutableLiveData<State> = MutableLiveData<State>()

    /** Credits and prices of the user, shown by the translate dialog; null until [loadUserInfo] answers. */
    val userInfo: MutableLiveData<STUserInfo?> = MutableLiveData<STUserInfo?>()

    /** Fetches the user's credits and prices into [userInfo]. */
    fun loadUserInfo() {
        SpeechTextRepository.fetchUserEquity(object : callback.ResultCallback {
            override fun onSuccess(data: Any?) {
                userInfo.postValue(data as? STUserInfo)
            }
        })
    }

    /** Language chosen in the translate dialog. */
    val selectedIndexLiveData: MutableLiveData<LanguageBeanCreate?> = MutableLiveData<LanguageBeanCreate?>()

    /** Edit mode requests of the result pages. */
    val editInfo: MutableLiveData<EditInfo> = MutableLiveData<EditInfo>()

    /** Same live data as [editInfo], under the name some pages use. */
    val editInfoLiveData: MutableLiveData<EditInfo>
        get() = editInfo

    /** Stops the running translation poll. */
    fun cancelJob() {
        cancelPolling()
    }

    // Remembers the text per page and only publishes it when it changed
    fun updateSearchKeyword(position: Int, text: String?) {
        // A page with no entry counts as an empty string, so posting "" for a new page is skipped.
        if ((this.textByPosition[position] ?: "") == text) {
            return
        }
        this.textByPosition[position] = text
        // postValue allows calls from any thread; observers see only the latest value if several
        // posts happen before delivery.
        this.keywordState.postValue(text)
    }

    fun cancelPolling() {
        // Reads the field once so cancel and clear act on the same job.
        val job = this.job
        job?.cancel()
        this.job = null
    }

    /**
     * Sends the chosen languages for one part of the document: 0 summary, 1 polish, 2 origin; any
     * other type sends no language field.
     */
    fun updateSelectedLanguages(
        updateType: Int,
        taskId: String,
        sourceLanguage: String,
        targetLanguage: String,
        translate: Boolean
    ) {
        // Loading is posted before the request so the UI reacts at once.
        updateState.postValue(State.loading())
        val selectedLanguages = ArrayList<String>()
        // Translation sends source then target; otherwise only the target language is sent.
        if (translate) {
            selectedLanguages.add(sourceLanguage)
            selectedLanguages.add(targetLanguage)
        } else {
            selectedLanguages.add(targetLanguage)
        }
        val request = STTUpdateContentReq(taskId = taskId)
        when (updateType) {
            0 -> request.selected_language_summary = selectedLanguages
            1 -> request.selected_language_polish = selectedLanguages
            2 -> request.selected_language_origin = selectedLanguages
        }
        // The outcome of the update is published on updateState, next to the loading state above.
        SpeechTextRepository.updateDocumentContent(
            request,
            object : callback.ResultCallback {
                override fun onSuccess(data: Any?) {
                    updateState.postValue(State.success())
                }

                override fun onError(status: Int, code: Int, message: String?) {
                    updateState.postValue(State.error(code, status, message))
                }
            }
        )
    }

    /** Server state of the running translation task, as last polled (CallbackDispatcher2). */
    val transState: MutableLiveData<Int> = MutableLiveData()

    /**
     * Language selection to apply once the running translation task has finished
     * (CallbackDispatcher2): the document's task id, the selected type (1 original, 2 polish,
     * 3 summary), the target language and the comma-joined languages to select. All four are
     * cleared when applied or when the task fails; while any is null nothing is applied.
     */
    var pendingTaskId: String? = null
    var pendingSelectedType: Int? = null
    var pendingLanguage: String? = null
    var pendingContentTypes: String? = null

    /** Outcome of the last [updateLanguages] request: true once the server saved it. */
    val resultLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Selects [selectedLanguages] for one part of the document (0 summary, 1 polish, 2 origin;
     * any other type sends no language field) after a translation from [sourceLanguage] to
     * [targetLanguage] finished. The request state is published on [updateState], its outcome on
     * [resultLiveData].
     */
    fun updateLanguages(
        updateType: Int,
        taskId: String,
        sourceLanguage: String,
        targetLanguage: String,
        selectedLanguages: List<String>
    ) {
        this.sourceLanguage = sourceLanguage
        this.targetLanguage = targetLanguage
        updateState.postValue(State.loading())
        val request = STTUpdateContentReq(taskId = taskId)
        when (updateType) {
            0 -> request.selected_language_summary = selectedLanguages
            1 -> request.selected_language_polish = selectedLanguages
            2 -> request.selected_language_origin = selectedLanguages
        }
        SpeechTextRepository.updateDocumentContent(
            request,
            object : callback.ResultCallback {
                override fun onSuccess(data: Any?) {
                    updateState.postValue(State.success())
                    resultLiveData.postValue(true)
                }

                override fun onError(status: Int, code: Int, message: String?) {
                    updateState.postValue(State.error(code, status, message))
                    resultLiveData.postValue(false)
                }
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops polling when the view model is destroyed so no fetch outlives it.
        cancelPolling()
    }


    companion object {
        /**
         * Requests the translation result of a task and reports it to the callback through the
         * dispatcher.
         */
        fun fetchTranslation(  viewModel: SharedViewModel,
                               taskId: String,
                               positions: IntArray,
                               callback: (Any?) -> Unit) {
            val repository = SpeechTextRepository
            val resultLiveData = UrlBuilder.buildParam(taskId, "taskId")
            val dispatcher =
                CallbackDispatcher2(
                    positions,
                    viewModel,
                    11,
                    callback
                )
            val liveData = MutableLiveData<Any?>()
            val params = LinkedHashMap<String,String>()
            val url = UrlBuilder.buildUrl(
                repository,
                RecCloudUtils.postLoading(liveData),
                "/ai/audio/recognition/automatic/translations/" + taskId
            )
            val httpsParams = HashMap<String, String>()
            val httpsField = HashMap<String, String>()
            val headers = repository.getHeader()
            val combined = repository.combineParams(params)
            var finalUrl = url
            // Combined parameters are sent as query parameters of the GET request
            if (combined != null && finalUrl != null && combined.isNotEmpty()) {
                val builder = Uri.parse(finalUrl).buildUpon()
                for (key in combined.keys) {
                    val value = combined[key]
                    builder.appendQueryParameter(key, value)
                }
                finalUrl = builder.build().toString()
            }
            val response = RecCloudUtils.buildRequest(finalUrl, combined, headers)
            // The request is queued asynchronously; results arrive later through the two live data
            // objects.
            response.enqueue(
                LiveDataCallback(
                    resultLiveData,
                    liveData,
                    STTTransTaskResp::class.java,
                    ResponseMapper(repository, 18)
                )
            )
            val callbackObserver = LogSuccessCallback(16, dispatcher)
            // observeForever has no lifecycle owner, so these observers stay registered until
            // removed explicitly.
            resultLiveData.observeForever(ObserverAdapter(13, callbackObserver))
            val handler = TaskResultHandler(25, dispatcher, taskId)
            liveData.observeForever(ObserverAdapter(13, handler))
        }
    }
}
