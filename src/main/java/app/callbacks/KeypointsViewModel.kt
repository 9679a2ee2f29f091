package app.callbacks

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melvovan.reccloud.http.data.speechtext.RealtimeEquity
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquityResponse
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPoint
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTPrices
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskUpdateReq
import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import com.zhy.http.okhttp.model.State

import app.analytics.Analytics
import app.api.RealtimeSttApi
import kotlinx.coroutines.Job
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared by the detail screens. Fragments get it with activityViewModels, so they all see the same
 * detail and states.
 */
class KeypointsViewModel : ViewModel() {
    var job: Job? = null

    // API数据
    val detailLiveData = MutableLiveData<RealtimeTaskDetail?>()
    val stateLiveData = MutableLiveData<State?>()

    // 全局展开状态 - true: 展开, false: 折叠
    val expandedLiveData = MutableLiveData(true)

    // 搜索状态
    val searchTextLiveData = MutableLiveData("")

    // 状态绑定
    val summaryLiveData = MutableLiveData<State?>()
    val translationsLiveData = MutableLiveData<State?>()

    val updateLiveData = MutableLiveData<State?>()  // 更新任务状态
    val equityLiveData = MutableLiveData<State?>()  // 全局权益状态
    /** State of a change of the translation language: success, or an error from the request. */
    val translateState = MutableLiveData<State?>()

    /**
     * Starts non-null so observers get an equity value before any equity response is posted.
     */
    val equityResponseLiveData =
        MutableLiveData<RealtimeEquityResponse?>(
                RealtimeEquityResponse(
                        equity = RealtimeEquity(1, 1, 8),
                        prices = RealtimeSTTPrices(1, 1)
                )
        )

    val loadingLiveData = MutableLiveData<State?>()
    val bilingualLiveData = MutableLiveData<State?>()
    val refreshLiveData = MutableLiveData<Int?>()

    // 选中索引
    val selectedIndexLiveData = MutableLiveData(0)
    val indexLiveData = MutableLiveData(0)

    val errorLiveData = MutableLiveData<Throwable?>()

    // 进度监听
    val progressLiveData = MutableLiveData<Int?>()

    // 轮询配置
    val pollIntervalMs: Long = 2000
    val maxRetries: Int = 3

    var requestTime = 0L

    /** Length of the task audio in ms, set once the player is ready. */
    var audioDuration = 0L

    /** The loaded task detail, under the name the detail screens observe. */
    val taskDetail: MutableLiveData<RealtimeTaskDetail?> get() = detailLiveData

    /** Position (ms) the player should seek to, posted when a transcript segment is tapped. */
    val seekPosition = MutableLiveData<Long?>()

    /** Edit mode of the replace bar: false while the find/replace bar is open. */
    val editEnabled = MutableLiveData(true)

    /** Text highlighted by the find/replace bar; empty means nothing is highlighted. */
    val highlightText = MutableLiveData("")

    /** Outcome of the translation poll: loading, success, or an error with the failing code. */
    val translationState = MutableLiveData<State?>()

    /**
     * True once the key points were changed and the detail has to be fetched again
     * (RealTimeSTTDetailActivity reloads it with a loading dialog).
     */
    val keypointResult = MutableLiveData<Boolean?>()

    /** Server state of the translation task as last polled. */
    val translationStatus = MutableLiveData<Int?>()

    /** The finished translation, posted once the task reaches state 1. */
    val translationResult = MutableLiveData<STTTransTaskResp?>()

    /** The running translation poll; cancelled when it ends or a new poll starts. */
    var pollJob: Job? = null
    var translationJob: Job?
        get() = pollJob
        set(value) {
            pollJob = value
        }

    /** Delay between translation polls, and failures in a row allowed before polling stops. */
    val pollInterval: Long get() = pollIntervalMs
    val maxRetryCount: Int get() = maxRetries

    /** Reloads the task detail, as loadDetail does. */
    fun fetchTaskDetail(taskId: String) = loadDetail(taskId)

    /**
     * Asks the server for the task's card summary again after its summary was replaced
     * (androidx.room.support.c kind 1); the answer is discarded, as fetchCardTask does.
     */
    fun fetchCardTask(taskId: String) {
        viewModelScope.launch(Dispatchers.IO) { app.callbacks.fetchCardTask(0, taskId) }
    }

    /** Reports a click on the result page with the given button name. */
    fun reportClick(clickButton: String?) = reportClickButton(this, clickButton)

    /**
     * 加载任务详情
     */
    fun loadDetail(taskId: String) {
        // Results arrive through the passed LiveData instances, not as a return value.
        RealtimeSttApi.getTaskDetail(taskId, detailLiveData, stateLiveData)
    }

    /**
     * Refreshes the realtime credit info (balance and prices, RealtimeSttApi.loadEquity) each time
     * the detail of the task [taskId] is (re)loaded: a finished translation or summary reloads the
     * detail after spending credits, and the translate and export dialogs show the balance and
     * prices from equityResponseLiveData. Nothing is asked for an empty task id.
     */
    fun loadTaskInfo(taskId: String) {
        if (taskId.isEmpty()) return
        RealtimeSttApi.loadEquity(equityResponseLiveData, equityLiveData)
    }

    /** 保存编辑类型 1:summary 其他:origin */
    fun saveData(type: Int) {
        Log.d("realtimeDetailLiveData", "saveData")
        // Nothing is saved until the detail has loaded.
        val value = detailLiveData.value ?: return

        // 临时更新详情内容
        RealTimeSTTDetailActivity.pendingTaskDetail = value

        // Each request carries one field only: key points when summaryType is -1, summary content
        // for other summary types, or origin contents for any type but 1.
        val taskUpdate =
                when (type) {
                    1 -> // 保存总结内容
                            when (value.summaryType) {
                                -1 -> { // 保存关键点
                                    val keyPoints = value.keyPoints
                                    // A single key point with an empty topic and no points counts
                                    // as having no key points. An empty list is sent instead of
                                    // one blank entry.
                                    val pointsToSave =
                                            if (keyPoints.size == 1 &&
                                                            keyPoints[0].topic.isEmpty() &&
                                                            keyPoints[0].points.isEmpty()
                                            ) {
                                                arrayListOf<RealtimeKeyPoint>()
                                            } else {
                                                keyPoints
                                            }

                                    RealtimeTaskUpdateReq(key_points = pointsToSave)
                                }
                                else -> RealtimeTaskUpdateReq(summary_content = value.summaryContent)
                            }
                    else -> RealtimeTaskUpdateReq(origin_contents = value.originContents)
                }

        // 发起更新请求
        RealtimeSttApi.updateTask(value.taskId, taskUpdate, translationsLiveData, updateLiveData)
    }

    /**
     * 更新翻译 type: 0=原文 1=摘要
     * @param selected: 是否选中双语
     */
    fun updateTranslation(
            type: Int,
            taskId: String?,
            sourceLanguage: String,
            targetLanguage: String,
            selected: Boolean
    ) {
        // Loading is posted first. It is replaced only when a result arrives, by whatever
        // translationsLiveData holds at that moment.
        loadingLiveData.postValue(State.loading())

        // Bilingual sends source then target, e.g. ["en", "fr"]. Otherwise only the target is
        // sent.
        val languages = when {
            selected -> {
                listOf(sourceLanguage, targetLanguage)
            }
            else -> {
                listOf(targetLanguage)
            }
        }

        // Any type other than 1 sets the origin languages, the same as type 0.
        val req =
                RealtimeTaskUpdateReq().apply {
                    when (type) {
                        0 -> selected_language_origin = languages
                        1 -> selected_language_realtime_summary = languages
                        else -> selected_language_origin = languages
                    }
                }

        val updateStateLiveData = MutableLiveData<State?>()
        val updateTranslationLiveData = MutableLiveData<State?>().apply {
            observeForever { state ->
                if (state is State.Success) {
                    loadingLiveData.postValue(translationsLiveData.value)
                } else if (state is State.Error) {
                    loadingLiveData.postValue(translationsLiveData.value)
                }
            }
        }

        updateStateLiveData.observeForever { state ->
            if (state is State.Success) {
                // On success the detail is reloaded with the taskId of the detail already held,
                // not the taskId argument. If no detail is held, nothing is reloaded.
                detailLiveData.value?.taskId?.let { loadDetail(it) }
            } else if (state is State.Error) {
                loadingLiveData.postValue(translationsLiveData.value)
            }
        }

        RealtimeSttApi.updateTask(taskId ?: return, req, updateStateLiveData, updateTranslationLiveData)
    }

    /**
     * Cancels job so it does not outlive this view model.
     */
    override fun onCleared() {
        super.onCleared()
        job?.cancel()
        job = null
        pollJob?.cancel()
        pollJob = null
    }

    companion object {
        @JvmStatic
        fun reportClickButton(viewModel: KeypointsViewModel, clickButton: String?) {
            val params = HashMap<String?, String?>()
            params["clickButton"] = clickButton
            Analytics.uploadLogRecord(
                "Expose_RealtimeAudioToText_ResultPage",
                params
            )
        }

        /** Same report as [reportClickButton]. */
        @JvmStatic
        fun trackEvent(viewModel: KeypointsViewModel, clickButton: String?) = reportClickButton(viewModel, clickButton)
    }

    /**
     * URL of the exported document of the realtime task [taskId] (GET
     * RealtimeSttApi.BASE_PATH/{taskId}/export, the task's export resource), built without a
     * request so the file download can fetch it directly: [type] 0 asks for TXT (format_type 10),
     * otherwise Word (20); content_type lists the summary (20) and/or the original text (30);
     * [language] is the export language code. The common params are added as the query.
     */
    fun getTranslateResultSync(
        language: String,
        taskId: String,
        summarySelected: Boolean,
        sourceSelected: Boolean,
        type: Int
    ): String {
        val contentTypes = ArrayList<String>()
        if (summarySelected) contentTypes.add("20")
        if (sourceSelected) contentTypes.add("30")
        val params = LinkedHashMap<String, String>()
        params["format_type"] = if (type == 0) "10" else "20"
        params["content_type"] = contentTypes.joinToString(",")
        params["language"] = language
        val api = RealtimeSttApi
        val builder = android.net.Uri.parse(api.getHostUrl() + RealtimeSttApi.BASE_PATH + "/" + taskId + "/export")
            .buildUpon()
        for ((key, value) in api.combineParams(params)) {
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }
}
