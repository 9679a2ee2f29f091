package youtube.summary

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.api.ResponseHandlerPair
import app.api.YoutubeApi
import app.common.VipManager
import androidx.lifecycle.viewModelScope
import app.http.factory.HttpManager
import api.http.LiveDataCallback
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp
import com.melvovan.reccloud.http.data.youtube.YtbSummaryResultResp
import com.zhy.http.okhttp.model.State
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YoutubeSummaryViewModel: ViewModel(){
    // 视频查询状态
    val statusLiveData: MutableLiveData<State> = MutableLiveData()

    // 视频详情
    val detailLiveData: MutableLiveData<YoutubeDetail?> = MutableLiveData()

    /** Same live data as [detailLiveData]; the summary pages read and update the detail through it. */
    val detail: MutableLiveData<YoutubeDetail?> get() = detailLiveData

    /** Summary rights, published by [fetchRights] after they are stored in VipManager. */
    @JvmField val rightsLiveData: MutableLiveData<YoutubeRightsResp?> = MutableLiveData()

    /** Progress (0-100) of the summary being generated. */
    val progressLiveData: MutableLiveData<Int> = MutableLiveData(0)

    /** State of the summary request: EmptyYoutubeState while waiting, SuccessState or ErrorState at the end. */
    val summaryState: MutableLiveData<YoutubeStateBase> = MutableLiveData()

    /** Final outcome of the summary polling (SuccessState or ErrorState). */
    val summaryResult: MutableLiveData<YoutubeStateBase> = MutableLiveData()

    /** Task created by the summary request, and the state of that request. */
    val createResult: MutableLiveData<Any?> = MutableLiveData()
    val requestState: MutableLiveData<State> = MutableLiveData()

    /** Latest polled summary result, observed by a SummaryResultObserver of kind 2. */
    val pollResult: MutableLiveData<Any?> = MutableLiveData()
    val pollState: MutableLiveData<State> = MutableLiveData()

    private var pollTimer: Timer? = null

    /** True while a summary task is being polled. */
    val isPolling: Boolean get() = pollTimer != null

    val taskData: MutableLiveData<Any?> = MutableLiveData()

    val stateData: MutableLiveData<YoutubeRightsResp?> = MutableLiveData()

    val videoInfoData: MutableLiveData<Any?> = MutableLiveData()
    val transcriptData: MutableLiveData<Any?> = MutableLiveData()
    val summaryData: MutableLiveData<Any?> = MutableLiveData()
    val creditData: MutableLiveData<Any?> = MutableLiveData()
    val errorData: MutableLiveData<Throwable?> = MutableLiveData()

    // Main-thread handler and the runnable posted by postTask, cleared by cancelPending
    private var delayHandler: Handler? = null
    private var delayRunnable: Runnable? = null

    // 标志位：防止重复提交
    private var isProcessing = false

    /**
     * observeForever needs no lifecycle owner, so each of these is removed by hand in onCleared.
     */
    private val transcriptObserver = Observer<Any?> { }

    private val summaryObserver = Observer<Any?> { }

    private val creditObserver = Observer<Any?> { }

    private val errorObserver = Observer<Throwable?> { }

    // A created task starts the polling, a failed request or a finished poll ends it.
    private val createObserver = Observer<Any?> { if (it != null) SummaryResultObserver(this, 0).onChanged(it) }
    private val requestObserver = Observer<State> { if (it != null) SummaryResultObserver(this, 1).onChanged(it) }
    private val pollObserver = Observer<Any?> { if (it != null) SummaryResultObserver(this, 2).onChanged(it) }

    init {
        // 初始化时设置权益数据
        stateData.value = VipManager.getYoutubeRightsResp()

        transcriptData.observeForever(transcriptObserver)

        summaryData.observeForever(summaryObserver)

        creditData.observeForever(creditObserver)

        errorData.observeForever(errorObserver)

        createResult.observeForever(createObserver)
        requestState.observeForever(requestObserver)
        pollResult.observeForever(pollObserver)
    }

    fun queryTask(taskId: String){
        // fetchDetail reports through queryStatus and queryResult rather than a return value.
        loadDetail(taskId)
    }

    /** Loads the task detail into [detailLiveData]; the request state goes to [statusLiveData]. */
    @Suppress("UNCHECKED_CAST")
    fun loadDetail(taskId: String) {
        YoutubeApi.instance.fetchDetail(taskId, detailLiveData as MutableLiveData<Any?>, statusLiveData)
    }

    /** Queries the task detail again while the summary is processing. */
    fun querySummaryDetail(taskId: String) {
        loadDetail(taskId)
    }

    /** Queries the detail of a newly created summary task. */
    fun requestSummary(taskId: String) {
        loadDetail(taskId)
    }

    /** Loads the summary rights off the main thread (see FetchRightsCoroutine). */
    fun fetchRights() {
        viewModelScope.launch(Dispatchers.IO, block = FetchRightsCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Requests the summary of the current task, then polls it until it ends. */
    fun getSummary() {
        val taskId = detailLiveData.value?.taskId
        if (taskId.isNullOrBlank()) {
            summaryState.postValue(ErrorState(-1, 0, ""))
            return
        }
        if (isPolling) stopPolling()
        summaryState.postValue(EmptyYoutubeState.INSTANCE)
        val api = YoutubeApi.instance
        val builder = HttpManager.post()
        builder.url = api.getHostUrl() + "/ai/av/chat-video/youtube/" + taskId + "/summary"
        builder.tag = null
        builder.headers = api.getHeader()
        builder.params = api.combineParams(LinkedHashMap())
        builder.build().enqueue(LiveDataCallback(createResult, requestState, com.melvovan.reccloud.http.data.youtube.YtbSummaryCreateResp::class.java, ResponseHandlerPair(api, 2)))
    }

    /** Polls the summary result of [taskId] once a second until [stopPolling]. */
    fun startPolling(taskId: String) {
        stopPolling()
        val api = YoutubeApi.instance
        val timer = Timer()
        pollTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                val url = api.getHostUrl() + "/ai/av/chat-video/youtube/" + taskId + "/summary"
                HttpManager.get(url, api.combineParams(LinkedHashMap()), api.getHeader()).enqueue(LiveDataCallback(pollResult, pollState, YtbSummaryResultResp::class.java, ResponseHandlerPair(api, 2)))
            }
        }, 0L, 1000L)
    }

    fun stopPolling() {
        pollTimer?.cancel()
        pollTimer = null
    }

    fun postTask(type: String){
        // Only cancelPending clears this flag, so further postTask calls are ignored until it
        // runs.
        if (isProcessing) return
        isProcessing = true

        delayHandler = Handler(Looper.getMainLooper())
        delayRunnable = Runnable { queryTask(type) }
        // Posted with no delay; queryTask runs on the main thread after the current message
        // finishes.
        delayHandler?.post(delayRunnable!!)
    }

    fun cancelPending() {
        isProcessing = false
        // Removed before the references are nulled, otherwise the queued runnable could no longer
        // be cancelled.
        delayRunnable?.let { delayHandler?.removeCallbacks(it) }
        delayHandler = null
        delayRunnable = null
    }

    override fun onCleared() {
        super.onCleared()
        // Pending work is cancelled first, so no query is issued while observers are being
        // detached.
        cancelPending()
        stopPolling()
        transcriptData.removeObserver(transcriptObserver)
        summaryData.removeObserver(summaryObserver)
        creditData.removeObserver(creditObserver)
        errorData.removeObserver(errorObserver)
        createResult.removeObserver(createObserver)
        requestState.removeObserver(requestObserver)
        pollResult.removeObserver(pollObserver)
    }
}
