package app.textvideo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import api.http.LiveDataCallback
import app.api.VideoGenerationApi
import app.common.RecCloudUtils
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.zhy.http.okhttp.model.State

/**
 * Text-to-video state shared by the screen and its pages: the generation equity (free count and
 * prices), the script text and the watermark choice.
 */
class EquityViewModel : ViewModel() {
    val equityLiveData = MutableLiveData<ResponseVideoGenerationEquity?>()
    val scriptLiveData = MutableLiveData("")
    val watermarkLiveData = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<State>()

    /** Whether the equity bar is shown; the text pages hide it while a finger is on the text. */
    val visibleState = MutableLiveData<Boolean>()

    private val equityResult = MutableLiveData<Any?>()
    /**
     * A body of any other type becomes null instead of throwing a cast error.
     */
    private val equityObserver = Observer<Any?> { equityLiveData.value = it as? ResponseVideoGenerationEquity }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        equityResult.observeForever(equityObserver)
        // The equity is fetched once when the view model is created; later refreshes call
        // requestEquity again.
        requestEquity()
    }

    /** Safe from any thread; echoes of the same text are dropped. */
    fun postScriptValue(text: String) {
        // The check reads value, which lags a post still pending, so two quick posts of the same
        // text can both go through.
        if (scriptLiveData.value != text) scriptLiveData.postValue(text)
    }

    fun requestEquity() {
        val api = VideoGenerationApi
        // Posted rather than set, so requestEquity can be called from any thread; loading is
        // posted before the request starts.
        stateLiveData.postValue(State.loading())
        val params = api.combineParams(mapOf("version" to "2", "task_type" to "1"))
        RecCloudUtils.buildGetRequest(api.getHostUrl() + "/ai/video/generation/equity", params, api.getHeader())
            .execute(
                LiveDataCallback(equityResult, stateLiveData, ResponseVideoGenerationEquity::class.java) { response: okhttp3.Response?, content: String? ->
                    api.handleResponse(response, content)
                }
            )
    }

    override fun onCleared() {
        equityResult.removeObserver(equityObserver)
        super.onCleared()
    }
}
