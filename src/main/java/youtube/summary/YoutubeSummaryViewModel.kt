package youtube.summary

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.api.YoutubeApi
import app.common.VipManager
import com.melvovan.reccloud.http.data.youtube.VideoDetailResp
import com.melvovan.reccloud.http.data.youtube.YoutubeCreditResp
import com.melvovan.reccloud.http.data.youtube.YoutubeQueryResp
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryResp
import com.melvovan.reccloud.http.data.youtube.YoutubeTranscriptResp
import com.melvovan.reccloud.http.data.youtube.YoutubeVideoInfo

class YoutubeSummaryViewModel: ViewModel(){
    // 视频查询状态
    val queryStatus: MutableLiveData<YoutubeQueryResp?> = MutableLiveData()

    // 视频详情
    val queryResult: MutableLiveData<VideoDetailResp> = MutableLiveData()

    val taskData: MutableLiveData<Any?> = MutableLiveData()

    val stateData: MutableLiveData<YoutubeRightsResp?> = MutableLiveData()

    val videoInfoData: MutableLiveData<YoutubeVideoInfo?> = MutableLiveData()
    val transcriptData: MutableLiveData<YoutubeTranscriptResp?> = MutableLiveData()
    val summaryData: MutableLiveData<YoutubeSummaryResp?> = MutableLiveData()
    val creditData: MutableLiveData<YoutubeCreditResp?> = MutableLiveData()
    val errorData: MutableLiveData<Throwable?> = MutableLiveData()

    // Main-thread handler and the runnable posted by postTask, cleared by cancelPending
    private var delayHandler: Handler? = null
    private var delayRunnable: Runnable? = null

    // 标志位：防止重复提交
    private var isProcessing = false

    /**
     * observeForever needs no lifecycle owner, so each of these is removed by hand in onCleared.
     */
    private val transcriptObserver = Observer<YoutubeTranscriptResp?> { }

    private val summaryObserver = Observer<YoutubeSummaryResp?> { }

    private val creditObserver = Observer<YoutubeCreditResp?> { }

    private val errorObserver = Observer<Throwable?> { }

    init {
        // 初始化时设置权益数据
        stateData.value = VipManager.getYoutubeRightsResp()

        transcriptData.observeForever(transcriptObserver)

        summaryData.observeForever(summaryObserver)

        creditData.observeForever(creditObserver)

        errorData.observeForever(errorObserver)
    }

    fun queryTask(taskId: String){
        // fetchDetail reports through queryStatus and queryResult rather than a return value.
        YoutubeApi.instance.fetchDetail(taskId,queryStatus,queryResult)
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
        transcriptData.removeObserver(transcriptObserver)
        summaryData.removeObserver(summaryObserver)
        creditData.removeObserver(creditObserver)
        errorData.removeObserver(errorObserver)
    }
}
