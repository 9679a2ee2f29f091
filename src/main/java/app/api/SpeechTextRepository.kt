/*
 * Wraps the server's speech-to-text endpoints: it creates, reads, lists, renames, updates, exports
 * and deletes recognition documents and their notes, and it also handles user equity, settings and
 * card summaries. Every URL is a path appended to the host by buildApiUrl, and most parameters
 * pass through combineParams before they go out as a query string or a form body. Synchronous
 * methods call execute() and return or check the parsed value on the calling thread. Asynchronous
 * methods post a loading State, enqueue a LiveDataCallback holding a result LiveData and a state
 * LiveData, and attach observers that forward to a ResultCallback. The object holds no mutable
 * state of its own.
 */
package app.api

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.http.HttpUtils
import app.database.TaskResultHandler
import app.download2.TaskRunnable
import app.agent.click.VideoRetryCallback
import app.http.factory.HttpManager
import app.observers.ObserverAdapter
import app.util.LanguageUtils
import api.http.LiveDataCallback
import api.http.ResponseParser
import callback.ResultCallback
import com.melvovan.reccloud.bean.STTUpdateContentReq
import com.melvovan.reccloud.bean.SpeechTextTaskReq
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskDetail
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskResp
import com.melvovan.reccloud.http.data.speechtext.STUserInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.speechtext.SpeechTextListReq
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultList
import com.melvovan.reccloud.http.data.textspeech.ResponseARTaskIdCommon
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.zhy.http.okhttp.model.State
import json.JsonSerializer
import net.rentarex.ApiRequest
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.http.request.MethodRequest
import app.http.request.StringBodyRequestBuilder

/**
 * A singleton, so every caller shares one instance and the appLang value it computed.
 */
object SpeechTextRepository : ApiRequest() {
    /**
     * Computed once, when the object is first initialized. A language change later in the process
     * does not reach the equity, settings and config requests that send this value as app_lang.
     */
    val appLang: String = LanguageUtils.getTranslationLanguage()

    /**
     * Synchronous DELETE on one document, with the type in a query string built by hand. The form
     * body comes from combineParams on an empty map, so it carries only what combineParams adds.
     */
    fun setDocumentType(taskId: Int, type: Int) {
        val params = LinkedHashMap<String, String>()
        // Both values are plain Ints, so no encoding is needed; taskId 5 and type 2 give
        // .../documents/5/?type=2.
        val url = buildApiUrl("/ai/audio/recognition/automatic/documents/$taskId/?type=$type")
        val request = HttpManager.deleteRequest()
        request.url = url
        request.headers = getHeader()
        val formBuilder = FormBody.Builder()
        // combineParams can return null here; !! turns that into a NullPointerException before any
        // request is sent.
        for ((key, value) in combineParams(params)!!) {
            formBuilder.add(key, value)
        }
        request.body = formBuilder.build()
        // execute() blocks the calling thread until the response arrives.
        val response = request.build().execute()
        // The result is parsed as java.lang.Boolean (javaObjectType), so it can be null; !! makes
        // a null result throw, and the caller sees either normal completion or an exception.
        ResponseParser.parse(response, Boolean::class.javaObjectType, ::handleResponse)!!
    }

    /**
     * Fetches one document's detail asynchronously and reports it to callback through observers
     * bound to owner. LiveData delivers to them only while owner is started.
     */
    fun loadDocumentInfo(
        owner: LifecycleOwner,
        taskId: String,
        uniqid: String,
        callback: ResultCallback
    ) {
        val documentInfo = MutableLiveData<SpeechTextInfoDetailed>()
        val loadingState = MutableLiveData<State>()

        val paramsTmp = linkedMapOf("version" to "1")
        // A non-empty uniqid takes precedence over taskId. Uniqid "ab" with taskId "42" requests
        // .../documents/ab; an empty uniqid with the same taskId requests .../documents/42.
        val path = if (uniqid.length > 0) "/ai/audio/recognition/automatic/documents/" + uniqid
        else "/ai/audio/recognition/automatic/documents/" + taskId
        // Posted before the call is enqueued. LiveData keeps only its latest value, so an observer
        // attached later sees whichever state was posted last.
        loadingState.postValue(State.loading())
        val baseUrl = buildApiUrl(path)
        val header = getHeader()
        val queryParams = combineParams(paramsTmp)
        val url = appendQueryParams(baseUrl, queryParams)
        // One LiveDataCallback gets both LiveData, the class to parse into and handleResponse. The
        // cast to MutableLiveData<Any?> lets a single callback type serve every result class.
        HttpUtils.buildGet(url, queryParams, header).enqueue(
            LiveDataCallback(
                (documentInfo as MutableLiveData<Any?>),
                loadingState,
                SpeechTextInfoDetailed::class.java,
                ::handleResponse
            )
        )

        // Both observers are tied to owner, so LiveData removes them when owner is destroyed. The
        // state observer is given taskId together with the callback.
        documentInfo.observe(owner, ObserverAdapter(13, CaptionJobCallback(14, callback)))
        loadingState.observe(owner, ObserverAdapter(13, ApiErrorLogCallback(callback, taskId, 2)))
    }

    /**
     * Equivalent to loadDocumentInfo with an empty uniqid, so the path is always built from
     * taskId.
     */
    fun observeDocument(
        taskId: String,
        callback: ResultCallback,
        lifecycleOwner: LifecycleOwner
    ) {
        loadDocumentInfo(lifecycleOwner, taskId, "", callback)
    }

    /**
     * Synchronous detail lookup by task id that blocks the caller. It returns null whenever the
     * parser yields no object.
     */
    fun getDocumentInfo(taskId: String): SpeechTextInfoDetailed? {
        val paramsTmp = linkedMapOf("version" to "1")
        val baseUrl = buildApiUrl("/ai/audio/recognition/automatic/documents/" + taskId)
        val header = getHeader()
        val queryParams = combineParams(paramsTmp)
        val url = appendQueryParams(baseUrl, queryParams)
        val response = HttpManager.get(url, queryParams, header).execute()
        return ResponseParser.parse(response, SpeechTextInfoDetailed::class.java, ::handleResponse) as SpeechTextInfoDetailed?
    }

    /**
     * Like loadDocumentInfo but always addressed by uniqid. It sends no version parameter, because
     * its params map starts empty, and the state observer receives the uniqid.
     */
    fun observeDocumentByUniqid(
        uniqid: String,
        callback: ResultCallback,
        lifecycleOwner: LifecycleOwner
    ) {
        val documentInfo = MutableLiveData<SpeechTextInfoDetailed>()
        val loadingState = MutableLiveData<State>()

        val paramsTmp = LinkedHashMap<String, String>()
        val path = "/ai/audio/recognition/automatic/documents/" + uniqid
        loadingState.postValue(State.loading())
        val baseUrl = buildApiUrl(path)
        val header = getHeader()
        val queryParams = combineParams(paramsTmp)
        val url = appendQueryParams(baseUrl, queryParams)
        HttpUtils.buildGet(url, queryParams, header).enqueue(
            LiveDataCallback(
                (documentInfo as MutableLiveData<Any?>),
                loadingState,
                SpeechTextInfoDetailed::class.java,
                ::handleResponse
            )
        )

        documentInfo.observe(lifecycleOwner, ObserverAdapter(13, CaptionJobCallback(12, callback)))
        loadingState.observe(lifecycleOwner, ObserverAdapter(13, ApiErrorLogCallback(callback, uniqid, 1)))
    }

    /**
     * Loads one page of the document history for activity, sorted by updated_at. The original
     * request object is handed to TaskResultHandler along with the callback.
     */
    fun observeDocumentList(
        request: SpeechTextListReq,
        callback: ResultCallback,
        activity: SpeechTextHistoryListActivity
    ) {
        val documentLiveData = MutableLiveData<SpeechTextResultList>()
        val loadingState = MutableLiveData<State>()

        // linkedMapOf keeps insertion order, so the query parameters go out in this order, with
        // task_ids last when it is present.
        val params = linkedMapOf(
            "page" to request.page.toString(),
            "per_page" to request.perPage.toString(),
            "order_by" to "updated_at",
            "search" to request.search,
            "version" to "1"
        ).also {
            if (request.taskIds.isNotEmpty()) {
                // Ids are comma-joined, so ["7", "9"] becomes task_ids=7,9. An empty list leaves
                // the parameter out entirely.
                it["task_ids"] = request.taskIds.joinToString(",")
            }
        }

        loadingState.postValue(State.loading())
        val baseUrl = buildApiUrl(TextSpeechApi.DOCUMENTS_PATH)
        val header = getHeader()
        val queryParams = combineParams(params)
        val url = appendQueryParams(baseUrl, queryParams)
        HttpUtils.buildGet(url, queryParams, header).enqueue(
            LiveDataCallback(
                (documentLiveData as MutableLiveData<Any?>),
                loadingState,
                SpeechTextResultList::class.java,
                ::handleResponse
            )
        )

        documentLiveData.observe(activity, ObserverAdapter(13, CaptionJobCallback(11, callback)))
        loadingState.observe(activity, ObserverAdapter(13, TaskResultHandler(24, callback, request)))
    }

    /**
     * Synchronous counterpart of observeDocumentList with the same parameters. The defaults
     * request an unfiltered page and send an empty search value.
     */
    fun fetchDocumentList(
        page: Int,
        perPage: Int,
        search: String = "",
        taskIds: List<String> = emptyList()
    ): SpeechTextResultList? {
        val params = linkedMapOf(
            "page" to page.toString(),
            "per_page" to perPage.toString(),
            "order_by" to "updated_at",
            "search" to search,
            "version" to "1"
        ).also {
            if (taskIds.isNotEmpty()) {
                it["task_ids"] = taskIds.joinToString(",")
            }
        }

        val baseUrl = buildApiUrl(TextSpeechApi.DOCUMENTS_PATH)
        val header = getHeader()
        val queryParams = combineParams(params)
        val url = appendQueryParams(baseUrl, queryParams)
        val response = HttpManager.get(url, queryParams, header).execute()
        return ResponseParser.parse(response, SpeechTextResultList::class.java, ::handleResponse) as SpeechTextResultList?
    }

    /**
     * Sends the whole STTUpdateContentReq as JSON in a PUT to the document named by its taskId.
     */
    fun updateDocumentContent(counter: STTUpdateContentReq, callback: ResultCallback) {
        val updateResult = MutableLiveData<Boolean>()
        val loadingState = MutableLiveData<State>()

        // Throws NullPointerException if the serializer returns null, so nothing is sent in that
        // case.
        val content = JsonSerializer().toJson(counter)!!
        val path = "/ai/audio/recognition/automatic/documents/" + counter.taskId
        loadingState.postValue(State.loading())
        val url = buildApiUrl(path)
        // The JSON passes through handleRequest together with the URL and method, and the returned
        // value becomes the request content.
        val body = handleRequest(url, "PUT", content)
        val request = MethodRequest(url, HashMap(), getHeader())
        request.requestBody = null
        request.method = "PUT"
        request.content = body
        request.build().enqueue(
            LiveDataCallback(
                (updateResult as MutableLiveData<Any?>),
                loadingState,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )

        // observeForever binds these observers to no lifecycle, so callback is reached whether or
        // not any screen is active.
        updateResult.observeForever(ObserverAdapter(13, CaptionJobCallback(16, callback)))
        loadingState.observeForever(ObserverAdapter(13, TaskResultHandler(26, callback, counter)))
    }

    /**
     * Re-submits an existing task by POSTing to the documents collection, optionally with a
     * truncation point. The state observer receives shouldTruncate and taskId along with the
     * callback.
     */
    fun truncateTask(
        taskId: String, shouldTruncate: Boolean, callback: ResultCallback,
        lifecycleOwner: LifecycleOwner, truncationAt: Int
    ) {
        val idLiveData = MutableLiveData<ResponseARTaskIdCommon>()
        val loadingState = MutableLiveData<State>()

        // task_id and source=android are always sent, and truncation_at only when shouldTruncate
        // is true. For example, truncationAt 300 with shouldTruncate false sends just task_id and
        // source.
        val params = linkedMapOf("task_id" to taskId, "source" to "android").also {
            if (shouldTruncate) {
                it["truncation_at"] = truncationAt.toString()
            }
        }

        loadingState.postValue(State.loading())
        val url = buildApiUrl(TextSpeechApi.DOCUMENTS_PATH)
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        request.params = combineParams(params)
        request.build().enqueue(
            LiveDataCallback(
                (idLiveData as MutableLiveData<Any?>),
                loadingState,
                ResponseARTaskIdCommon::class.java,
                ::handleResponse
            )
        )

        idLiveData.observe(lifecycleOwner, ObserverAdapter(13, CaptionJobCallback(10, callback)))
        loadingState.observe(
            lifecycleOwner,
            ObserverAdapter(13, VideoRetryCallback(2, callback, shouldTruncate, taskId))
        )
    }

    /**
     * Synchronous form of truncateTask with no truncation. The parsed ResponseARTaskIdCommon is
     * not returned to the caller.
     */
    fun restartTask(taskId: String) {
        val params = linkedMapOf("task_id" to taskId, "source" to "android")
        val url = buildApiUrl(TextSpeechApi.DOCUMENTS_PATH)
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        request.params = combineParams(params)
        val response = request.build().execute()
        ResponseParser.parse(response, ResponseARTaskIdCommon::class.java, ::handleResponse)
    }

    /**
     * Saves the summary key points setting together with appLang. It returns the parsed Boolean,
     * or null when parsing yields nothing.
     */
    fun updateSummaryKeyPoints(keyPoints: String): Any? {
        val params = linkedMapOf(
            "app_lang" to appLang,
            "summary_key_points" to keyPoints
        )
        val url = buildApiUrl("/ai/audio/recognition/automatic/settings")
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        request.params = combineParams(params)
        val response = request.build().execute()
        return ResponseParser.parse(response, Boolean::class.javaObjectType, ::handleResponse)
    }

    /**
     * Loads the user's equity with no lifecycle owner. Both LiveData are observed forever, so
     * callback is invoked regardless of screen state.
     */
    fun fetchUserEquity(callback: ResultCallback) {
        val userInfo = MutableLiveData<STUserInfo>()
        val loadingState = MutableLiveData<State>()

        val params = linkedMapOf("source" to "android", "app_lang" to appLang, "version" to "1")
        loadingState.postValue(State.loading())
        val baseUrl = buildApiUrl("/ai/audio/recognition/automatic/equity")
        val header = getHeader()
        val queryParams = combineParams(params)
        val url = appendQueryParams(baseUrl, queryParams)
        HttpUtils.buildGet(url, queryParams, header).enqueue(
            LiveDataCallback(userInfo as MutableLiveData<Any?>, loadingState, STUserInfo::class.java, ::handleResponse)
        )

        userInfo.observeForever(ObserverAdapter(13, CaptionJobCallback(13, callback)))
        loadingState.observeForever(ObserverAdapter(13, CaptionJobCallback(15, callback)))
    }

    /**
     * Same request as fetchUserEquity, but the observers follow lifecycleOwner and are removed
     * when it is destroyed.
     */
    fun observeUserEquity(callback: ResultCallback, lifecycleOwner: LifecycleOwner) {
        val userInfo = MutableLiveData<STUserInfo>()
        val loadingState = MutableLiveData<State>()

        val params = linkedMapOf("source" to "android", "app_lang" to appLang, "version" to "1")
        loadingState.postValue(State.loading())
        val baseUrl = buildApiUrl("/ai/audio/recognition/automatic/equity")
        val header = getHeader()
        val queryParams = combineParams(params)
        val url = appendQueryParams(baseUrl, queryParams)
        HttpUtils.buildGet(url, queryParams, header).enqueue(
            LiveDataCallback(userInfo as MutableLiveData<Any?>, loadingState, STUserInfo::class.java, ::handleResponse)
        )

        userInfo.observe(lifecycleOwner, ObserverAdapter(13, CaptionJobCallback(7, callback)))
        loadingState.observe(lifecycleOwner, ObserverAdapter(13, CaptionJobCallback(8, callback)))
    }

    fun fetchConfigInBackground(callback: ResultCallback, lifecycleOwner: LifecycleOwner) {
        // Starts a new thread that runs TaskRunnable with the source, appLang and type 2
        // parameters and the callback. The method returns at once, and any result reaches callback
        // from that runnable.
        val config = MutableLiveData<Any>().apply {
            Thread(
                TaskRunnable(
                    22, linkedMapOf(
                        "source" to "android",
                        "app_lang" to appLang, "type" to "2"
                    ), callback
                )
            ).start()
        }
    }

    /**
     * Renames a document with a PUT whose form body holds the new title. The state observer
     * receives documentId and title along with the callback.
     */
    fun renameDocument(
        documentId: Int,
        owner: LifecycleOwner,
        title: String,
        callback: ResultCallback
    ) {

        val loadingState = MutableLiveData<State>()
        val renameResult = MutableLiveData<Any?>()

        val params = linkedMapOf("title" to title)
        loadingState.postValue(State.loading())
        val url = buildApiUrl("/ai/audio/recognition/automatic/documents/$documentId")
        val request = HttpManager.putRequest()
        request.url = url
        request.headers = getHeader()
        val formBuilder = FormBody.Builder()
        for ((key, value) in combineParams(params)!!) {
            formBuilder.add(key, value)
        }
        request.body = formBuilder.build()
        request.build().enqueue(
            LiveDataCallback(
                renameResult,
                loadingState,
                Boolean::class.javaObjectType,
                ::handleResponse
            )
        )

        renameResult.observe(owner, ObserverAdapter(13, CaptionJobCallback(9, callback)))
        loadingState.observe(owner, ObserverAdapter(13, VideoSlowDownCallback(callback, documentId, title)))
    }

    /**
     * Synchronous form of renameDocument that blocks the caller. It throws if the parsed Boolean
     * is null.
     */
    fun renameDocumentSync(documentId: Int, title: String) {
        val params = linkedMapOf("title" to title)
        val url = buildApiUrl("/ai/audio/recognition/automatic/documents/$documentId")
        val request = HttpManager.putRequest()
        request.url = url
        request.headers = getHeader()
        val formBuilder = FormBody.Builder()
        for ((key, value) in combineParams(params)!!) {
            formBuilder.add(key, value)
        }
        request.body = formBuilder.build()
        val response = request.build().execute()
        ResponseParser.parse(response, Boolean::class.javaObjectType, ::handleResponse)!!
    }

    fun deleteDocuments(taskIds: List<String?>) {
        // Builds the JSON by string concatenation: ids ["3", "8"] give {"task_ids":["3","8"]}, and
        // a null element is written as "null".
        val body = "{\"task_ids\":[\"${taskIds.joinToString("\",\"")}\"]}"
        val url = buildApiUrl("/ai/audio/recognition/automatic/documents/batch/delete")
        // The body passes through handleRequest with the URL and method. The result may be null,
        // which is checked below.
        val content = handleRequest(url, "POST", body)
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = StringBodyRequestBuilder(url, HashMap(), getHeader())
        request.content = content
        request.mediaType = mediaType
        // A null content stops the call with IllegalArgumentException before any network request
        // is made.
        if (content == null) {
            throw IllegalArgumentException("the content can not be null !")
        }
        // The media type string is fixed; if it fails to parse, the builder's default media type
        // is used instead.
        if (mediaType == null) {
            request.mediaType = StringBodyRequestBuilder.DEFAULT_MEDIA_TYPE
        }
        val response = request.build().execute()
        ResponseParser.parse(response, Boolean::class.javaObjectType, ::handleResponse)!!
    }

    /**
     * Synchronous GET of the card summary for taskId. combineParams(null) still runs, so any
     * parameters it produces go into the query.
     */
    fun getCardSummaryDetail(taskId: String): Any? {
        val baseUrl = buildApiUrl("/ai/audio/recognition/automatic/translations/card-summary/$taskId")
        val header = getHeader()
        val queryParams = combineParams(null)
        val url = appendQueryParams(baseUrl, queryParams)
        val response = HttpManager.get(url, queryParams, header).execute()
        return ResponseParser.parse(response, STTCardTaskDetail::class.java, ::handleResponse)
    }

    /**
     * Asks the server to produce a card summary. Retry is sent as a string after task_id, so retry
     * 1 gives task_id=...&retry=1.
     */
    fun requestCardSummary(retry: Int, taskId: String): Any? {
        val params = linkedMapOf("task_id" to taskId)
        params["retry"] = retry.toString()
        val url = buildApiUrl("/ai/audio/recognition/automatic/translations/card-summary")
        val request = HttpManager.post()
        request.url = url
        request.tag = null
        request.headers = getHeader()
        request.params = combineParams(params)
        val response = request.build().execute()
        return ResponseParser.parse(response, STTCardTaskResp::class.java, ::handleResponse)
    }

    /**
     * Creates a recognition document. The caller owns result and loadingState and must observe
     * them itself, because this method attaches no observer.
     */
    fun submitDocumentTask(
        request: SpeechTextTaskReq,
        result: MutableLiveData<ResponseARTaskIdCommon>,
        loadingState: MutableLiveData<State>
    ) {
        // mutableMapOf returns a LinkedHashMap, so parameter order is kept. language is left out
        // when it is "origin", and truncation_at only when positive: truncationAt 0 omits it,
        // while 120 sends 120.
        val params = mutableMapOf<String, String>().apply {
            put("uniqid", request.uniqid)
            put("title", request.title)
            if (request.language != "origin")
                put("language", request.language)
            put("speaker_identification", request.speakerIdentification.toString())
            put("polish_type", request.polishType.toString())
            if (request.truncationAt > 0)
                put("truncation_at", request.truncationAt.toString())
            put("key_points", request.keyPoints)
            put("summary_type", request.summaryType.toString())
            put("version", "1")
        }

        loadingState.postValue(
            State.loading()
        )
        val url = buildApiUrl("/ai/audio/recognition/automatic/documents")
        val postRequest = HttpManager.post()
        postRequest.url = url
        postRequest.tag = null
        postRequest.headers = getHeader()
        postRequest.params = combineParams(params)
        postRequest.build()
            .enqueue(
                LiveDataCallback(
                    result as MutableLiveData<Any?>,
                    loadingState,
                    ResponseARTaskIdCommon::class.java,
                    ::handleResponse
                )
            )
    }


    /**
     * Every path here is resolved against getHostUrl, so the host is set in one place.
     */
    private fun buildApiUrl(path: String): String {
        // The two parts are joined with no separator, which is why the literal paths in this
        // object all begin with '/'.
        return getHostUrl() + path
    }

    // Appends the params to the URL's query string; the URL stays as it is when there are none.
    private fun appendQueryParams(url: String, params: Map<String, String>?): String {
        if (params != null && params.isNotEmpty()) {
            // buildUpon keeps any query already in the URL and appends each pair encoded, so a
            // search of "a b" is sent as a%20b.
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            return builder.build().toString()
        }
        return url
    }


    /**
     * Adds a note to a document (POST on the notes collection that NoteDialog lists). The note
     * refers to the translation [language] and [selectType] shown, and optionally to a quoted part
     * of the text ([referenceType] 0 means no quote). A true answer reaches [callback].onSuccess;
     * a failure is reported and logged by TextSpeechNoteCallback. Both are observed with [owner].
     */
    fun addNote(
        taskId: String,
        language: String,
        selectType: Int,
        referenceType: Int,
        reference: String,
        content: String,
        callback: app.textvideo.CallbackDispatcher,
        owner: LifecycleOwner
    ) {
        val result = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        // The keys are sent in this order as a form body. reference and content are sent as given,
        // even when referenceType is 0.
        val params = linkedMapOf(
            "task_id" to taskId,
            "language" to language,
            "selected_type" to selectType.toString(),
            "reference_type" to referenceType.toString(),
            "reference" to reference,
            "content" to content
        )
        state.postValue(State.loading())
        val request = HttpManager.post()
        request.url = buildApiUrl("/ai/audio/recognition/automatic/document/notes")
        request.headers = getHeader()
        val formBuilder = FormBody.Builder()
        for ((key, value) in combineParams(params)!!) {
            formBuilder.add(key, value)
        }
        request.body = formBuilder.build()
        // The result is parsed as java.lang.Boolean, so the value passed to onSuccess is boxed and
        // may be null.
        request.build().enqueue(LiveDataCallback(result, state, Boolean::class.javaObjectType, ::handleResponse))
        // The lambdas are bound to owner, so nothing reaches callback after owner is destroyed.
        result.observe(owner) { callback.onSuccess(it) }
        val failure = TextSpeechNoteCallback(callback, taskId, language, selectType, referenceType, reference, content)
        state.observe(owner) { failure.invoke(it) }
    }

    /**
     * Changes the text of note [noteId] (PUT on the note, as documents are updated with PUT). A
     * true answer reaches [callback].onSuccess; a failure goes to its onError and is logged with
     * the note id and text (SwitchLambda case 4). Both are observed with [owner].
     */
    fun updateNote(
        content: String,
        noteId: Int,
        callback: ResultCallback,
        owner: LifecycleOwner
    ) {
        val result = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        state.postValue(State.loading())
        val request = HttpManager.putRequest()
        request.url = buildApiUrl("/ai/audio/recognition/automatic/document/notes/$noteId")
        request.headers = getHeader()
        val formBuilder = FormBody.Builder()
        // Only content goes in the body; the note is addressed by noteId in the path.
        for ((key, value) in combineParams(linkedMapOf("content" to content))!!) {
            formBuilder.add(key, value)
        }
        request.body = formBuilder.build()
        request.build().enqueue(LiveDataCallback(result, state, Boolean::class.javaObjectType, ::handleResponse))
        result.observe(owner) { callback.onSuccess(it) }
        val failure = androidx.room.support.SwitchLambda(content, noteId, 4, callback)
        state.observe(owner) { failure.invoke(it) }
    }

    /** Restarts a recognition task, optionally truncated: the same request as [truncateTask]. */
    fun retryTask(
        taskId: String, shouldTruncate: Boolean, callback: ResultCallback,
        lifecycleOwner: LifecycleOwner, truncationAt: Int
    ) = truncateTask(taskId, shouldTruncate, callback, lifecycleOwner, truncationAt)

    /**
     * Asks the server for a Word export of one recognition document ("downSTFile"): format_type 20,
     * the selected content types (10 polish, 20 summary, 30 source), the language and the selected
     * translation type. The download url (ResponseSTDownUrl.url) goes to callback.onSuccess, a failure
     * to callback.onError(status, httpResponseCode, message). No owner: the observers remove
     * themselves after the first result.
     */
    fun exportDocument(
        taskId: String,
        language: String,
        selectedType: Int,
        contentType: String,
        callback: ResultCallback
    ) {
        val result = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        val params = linkedMapOf(
            "format_type" to "20",
            "content_type" to contentType,
            "language" to language,
            "selected_type" to selectedType.toString()
        )
        val queryParams = combineParams(params)
        val url = appendQueryParams(buildApiUrl("/ai/audio/recognition/automatic/documents/$taskId/export"), queryParams)
        // Removes itself before calling back, so the first delivered value is handled once and
        // later values are ignored.
        val resultObserver = object : androidx.lifecycle.Observer<Any?> {
            override fun onChanged(value: Any?) {
                result.removeObserver(this)
                Log.d("downSTFile", value.toString())
                callback.onSuccess((value as com.melvovan.reccloud.http.data.textspeech.ResponseSTDownUrl).url)
            }
        }
        val stateObserver = object : androidx.lifecycle.Observer<State> {
            override fun onChanged(value: State) {
                // Loading and other states are ignored. Error and NetError each remove both
                // observers and then call onError exactly once.
                if (value is State.Error) {
                    state.removeObserver(this)
                    result.removeObserver(resultObserver)
                    Log.e(
                        "downSTFile",
                        "status: ${value.status}, code: ${value.httpResponseCode}, message: ${value.errorMessage}" +
                            " task_id:$taskId,language:$language,selected_type:$selectedType,format_type:20,content_type:$contentType"
                    )
                    callback.onError(value.status, value.httpResponseCode, value.errorMessage)
                } else if (value is State.NetError) {
                    state.removeObserver(this)
                    result.removeObserver(resultObserver)
                    // A network failure carries no server status or HTTP code, so -1 is passed for
                    // both.
                    callback.onError(-1, -1, value.message)
                }
            }
        }
        // The observers are attached before the request is enqueued, so any value the callback
        // posts finds them already in place.
        result.observeForever(resultObserver)
        state.observeForever(stateObserver)
        HttpUtils.buildGet(url, queryParams, getHeader()).enqueue(
            LiveDataCallback(result, state, com.melvovan.reccloud.http.data.textspeech.ResponseSTDownUrl::class.java, ::handleResponse)
        )
    }

    /** Loads one task's document detail by task id: the same request as [observeDocument]. */
    fun getTaskDetail(taskId: String, callback: ResultCallback, lifecycleOwner: LifecycleOwner) =
        observeDocument(taskId, callback, lifecycleOwner)
}
