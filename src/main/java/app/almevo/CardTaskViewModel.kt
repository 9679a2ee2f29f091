/*
 * Starts a card-summary task on the server and polls its detail until it finishes, publishing
 * progress, a state code and the finished detail through LiveData that card fragments observe.
 * createTask requests the task, then startPolling fetches the detail about once a second on the IO
 * dispatcher. Each poll launches a fresh coroutine in viewModelScope, so polling stops when the
 * ViewModel is cleared. state starts at 0; 1 means done, -1 failed, and -2 repeated errors.
 */
package app.almevo

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.SpeechTextRepository
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskDetail
import com.melvovan.reccloud.http.data.speechtext.STTCardTaskResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CardTaskViewModel : ViewModel() {
    private val stateInProgress = 1
    private val stateFailed = -1
    private val stateTimeout = -2
    /**
     * Counts consecutive failed detail fetches; any response that arrives resets it to 0.
     */
    private var retryCount = 0

    /** The [state] values the card page compares against: done, failed, failed after repeated errors. */
    val statusSuccess: Int get() = stateInProgress
    val statusFail: Int get() = stateFailed
    val statusNetError: Int get() = stateTimeout
    //进度
    val progress: MutableLiveData<Int> = MutableLiveData(0)

    val state: MutableLiveData<Int> = MutableLiveData(0)

    val resultLiveData: MutableLiveData<Result> = MutableLiveData()
    val detailLiveData: MutableLiveData<STTCardTaskDetail?> = MutableLiveData()

    fun createTask(cardType: Int, taskId: String) {
        // Resets state to 0 so observers see a fresh run before the request completes.
        state.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = SpeechTextRepository.requestCardSummary(cardType, taskId) as STTCardTaskResp
                // Polling uses the task ID returned by the server, not the one passed in.
                startPolling(resp.taskId, cardType != 2)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed request posts -1 and never starts polling.
                state.postValue(stateFailed)
            }
        }
    }

    /** Asks for the card again (the retry buttons pass 1, the server's retry flag) and polls it. */
    fun loadCard(retry: Int, taskId: String) = createTask(retry, taskId)

    private fun startPolling(taskId: String, isVideoCard: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val detail = SpeechTextRepository.getCardSummaryDetail(taskId) as STTCardTaskDetail
                retryCount = 0
                if (detail.state == 1) {
                    progress.postValue(100)
                    val state2 = stateInProgress
                    state.postValue(state2)
                    detailLiveData.postValue(detail)
                    Log.d("Ssssssss url", detail.toString())
                } else if (detail.state == 0 || detail.state == 4) {
                    progress.postValue(detail.progress)
                    Thread.sleep(1000L)
                    startPolling(taskId, isVideoCard)
                } else {
                    state.postValue(stateFailed)
                }
            } catch (e: Exception) {
                ++retryCount
                // The first five consecutive errors each wait a second and retry; the sixth posts
                // -2 and resets the counter.
                if (retryCount > 5) {
                    retryCount = 0
                    state.postValue(stateTimeout)
                } else {
                    Thread.sleep(1000L)
                    startPolling(taskId, isVideoCard)
                    e.printStackTrace()
                }
            }

        }
    }
}
