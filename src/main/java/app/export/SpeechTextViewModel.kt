/*
 * Runs a card-summary job through RealtimeSttApi on the IO dispatcher and reports it through
 * LiveData. startTask posts status 0, requests the task and hands the returned task id to
 * startPolling. startPolling fetches the detail once per launch and relaunches itself after a
 * one-second pause while the state is 0 or 4. Observers read progress, status and taskDetail, and
 * status ends at successCode, pendingCode or timeoutCode.
 */
package app.export

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.RealtimeSttApi
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskDetail
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpeechTextViewModel : ViewModel() {
    /** Status while the card task is still running (the initial 0). */
    val waitingCode = 0
    val successCode = 1
    val pendingCode = -1
    val timeoutCode = -2
    /**
     * Counts consecutive failed detail fetches; any successful fetch resets it to 0, and so does
     * reaching the timeout.
     */
    private var retryCount = 0

    val progress = MutableLiveData(0)
    val status: MutableLiveData<Int> = MutableLiveData(0)
    val taskDetail: MutableLiveData<STTCardTaskDetail> = MutableLiveData()

    fun startTask(style: Int, taskId: String) {
        // Resets status to 0 so observers leave any earlier failure state before the new request
        // goes out.
        status.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val responseTaskId = RealtimeSttApi.instance.fetchCardSummary(style, taskId) as STTCardTaskResp
                // poll is false only for style 2; startPolling passes it on unchanged and reads it
                // nowhere else.
                startPolling(responseTaskId.taskId, style != 2)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed start request ends in pendingCode rather than timeoutCode.
                status.postValue(Integer.valueOf(pendingCode))
            }
        }
    }

    private fun startPolling(taskId: String, poll: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val detail = RealtimeSttApi.instance.getCardSummaryDetail(taskId) as STTCardTaskDetail
                retryCount = 0
                // State 1 publishes the detail with progress 100; states 0 and 4 keep polling;
                // every other state ends with pendingCode.
                when (detail.state) {
                    1 -> {
                        progress.postValue(Integer.valueOf(100))
                        status.postValue(Integer.valueOf(successCode))
                        taskDetail.postValue(detail)
                        Log.d("Ssssssss url", detail.toString())
                    }
                    0, 4 -> {
                        progress.postValue(Integer.valueOf(detail.progress))
                        // Each round blocks an IO thread for one second, then launches a new round
                        // and lets this one finish.
                        Thread.sleep(1000L)
                        startPolling(taskId, poll)
                    }
                    else -> {
                        status.postValue(Integer.valueOf(pendingCode))
                    }
                }
            } catch (e: Exception) {
                // With five consecutive failures the counter is 5 and polling still retries; the
                // sixth makes it 6, which exceeds 5, so timeoutCode is posted.
                val retryCount = this@SpeechTextViewModel.retryCount + 1
                this@SpeechTextViewModel.retryCount = retryCount
                if (retryCount > 5) {
                    this@SpeechTextViewModel.retryCount = 0
                    status.postValue(Integer.valueOf(timeoutCode))
                } else {
                    Thread.sleep(1000L)
                    startPolling(taskId, poll)
                    e.printStackTrace()
                }
            }
        }
    }
}
