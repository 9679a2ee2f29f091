package app.observers

import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.RealTimeSttTask
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquity
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquityResponse
import com.melvovan.reccloud.http.data.speechtext.RealtimeSTTPrices
import com.melvovan.reccloud.init.GlobalApplication
import com.melvovan.reccloud.recorder.service.RealTimeAudioRecordService
import app.util.LanguageUtils
import java.util.Timer
import app.common.FileUploadTaskManager
import app.common.RealTimeSttManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.upload.FileUploadTask

class RealTimeSttViewModel : ViewModel() {
    val tag = "RealTimeSTTViewModel"


    val countLiveData = MutableLiveData(0)
    val listLiveData: MutableLiveData<List<RealTimeSttTask>> = MutableLiveData<List<RealTimeSttTask>>()
    val errorLiveData = MutableLiveData<Any?>()

    /** Request state of the realtime token request (RealtimeSttApi.getRealtimeToken). */
    val tokenState = MutableLiveData<Any?>()
    val resultLiveData = MutableLiveData<Any?>()
    val loadingLiveData = MutableLiveData<Any?>()
    /**
     * Interval in milliseconds, presumably for the timer; the 10-second duration report in
     * DispatchTask is measured separately.
     */
    val intervalMs: Long = 500

    val messageLiveData = MutableLiveData<Any?>(null)
    val durationLiveData = MutableLiveData(0L)

    val volumeLiveData = MutableLiveData(0f)

    @JvmField var taskId: String = ""
    var timer: Timer? = null
    @JvmField var selectedIndex: Int = -1
    var isActive: Boolean = false
    /** Consecutive failures of the key-points poll; a success resets it. */
    var failCount = 0
    /**
     * Recording time in milliseconds at the last duration report; DispatchTask sends a report once
     * 10000 ms have passed since this value.
     */
    var lastUpdateTime: Long = 0
    val statusLiveData = MutableLiveData(-1)
    val dataLiveData = MutableLiveData<Any?>()
    val stateLiveData = MutableLiveData<Any?>()
    @JvmField val pageIndexLiveData = MutableLiveData(0)
    var sentCount: Int = 0
    var language: String = ""
    val modeLiveData = MutableLiveData(1)
    /** The app language code ("zh", "tw", "en", ...); it sets how much text makes one save batch. */
    var deviceId = LanguageUtils.getAppLanguage()
    @JvmField var retryCount = 0
    /**
     * Starting equity values held in equityLiveData until a real response replaces them.
     */
    val equityResponse = RealtimeEquityResponse(
        RealtimeEquity(
            1L, 1L, 2L
        ), RealtimeSTTPrices(
            1, 1
        )
    )
    val equityLiveData = MutableLiveData(equityResponse)
    val priceLiveData = MutableLiveData<Any?>()
    var isRecording = false
    /** Price per minute and free minutes left, from the equity response (RealTimeSttCallback type 1). */
    var price = 0L
    var remaining = 0L
    /** The unstable-network toast was shown during this recording (RealtimeObserver type 3). */
    var networkTipShown = false
    var hasAudio = false
    /**
     * 本地文件信息
     */
    var localFile: LocalFileBean? = null
    var task: RealTimeSttTask? = null
    val callback: SttResultHandler = SttResultHandler(this)
    var uploader: FileUploadTask? = null

    /** Marks the first segment of this recording as created and loads its key points. */
    fun createSegment(index: Int) = doRealtimeSttCreate(this, index)

    companion object {
        @JvmStatic
        fun doRealtimeSttCreate(viewModel: RealTimeSttViewModel, index: Int) {
            // Without a taskId nothing is fetched and hasAudio stays unchanged.
            if (viewModel.taskId.isEmpty()) return
            viewModel.hasAudio = true
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                fetchKeyPoints(viewModel, index)
            }
        }
    }

    /**
     * 点击埋点
     *
     * @param clickButton 按钮标识
     * @param params  附加参数
     */
    fun trackExposure(clickButton: String, params: Map<String, Any?>) {
        val newParams = HashMap<String, Any?>()
        // Copies the parameters so the caller's map is not changed; a clickButton entry among them
        // is overwritten.
        for ((k, v) in params) {
            newParams[k] = v
        }
        newParams["clickButton"] = clickButton
        Analytics.logEvent("Expose_RealtimeAudioToText", newParams)
    }

    fun initFileInfoV3833(files: List<RealTimeSttTask>) {
        if (taskId.isEmpty()) return
        // The stored task of this recording, matched by its server task id.
        task = files.firstOrNull { it.taskId == taskId }
    }

    /**
     * Segments after selectedIndex that are not saved on the server yet are kept in the local
     * database, so they can be uploaded later (SaveSegmentsCoroutine calls this after each batch).
     */
    fun submitFiles(segments: List<RealtimeTextSegments>) {
        viewModelScope.launch(Dispatchers.IO) { saveSegments(this@RealTimeSttViewModel, segments) }
    }


    /**
     * 停止录音事件，停止定时器
     */
    fun isStopRecord() {
        // Stops the view model timer, the recording service and the shared manager timer, then
        // removes this model's callback and upload task so no results arrive after recording
        // stops.
        stopTimer()
        val intent =
            Intent(GlobalApplication.appContext!!, RealTimeAudioRecordService::class.java)
        GlobalApplication.appContext!!.stopService(intent)
        RealTimeSttManager.recordTimer?.cancel()
        RealTimeSttManager.recordTimer = null
        isRecording = false
        RealTimeSttManager.listeners.remove(callback)
        this.uploader?.localFile?.let { FileUploadTaskManager.removeRealTimeSttTask(it.id) }
    }

    /**
     * Every intervalMs the timer posts the recording time and volume and, every 10 s of recording,
     * reports the duration (DispatchTask kind 0). A running timer is replaced.
     */
    fun startTimer() {
        stopTimer()
        timer = Timer().apply { schedule(DispatchTask(this@RealTimeSttViewModel, 0), 0L, intervalMs) }
    }

    fun stopTimer() {
        Log.e(
            this.tag,
            "startTimer: 关闭 taskId: " + this.taskId
        )
        timer?.cancel()
        timer = null
    }





    /**
     * Cancels the timer so it does not keep firing against a cleared view model.
     */
    override fun onCleared() {
        stopTimer()
        super.onCleared()
    }

}
