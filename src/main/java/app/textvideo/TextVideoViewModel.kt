package app.textvideo

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ResponseRouter
import app.api.VideoGenerationApi
import app.common.RecCloudUtils
import app.http.factory.HttpManager
import app.log.UrlBuilder
import api.http.LiveDataCallback
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.melvovan.reccloud.http.data.textvideo.MisaRoSafetyResponse
import agent.MisaRoSafetyAgent
import agent.MisaRoSafetyChecker
import com.zhy.http.okhttp.model.State
import java.util.HashMap
import java.util.LinkedHashMap

class TextVideoViewModel : ViewModel() {
    val textContent = MutableLiveData("")
    val equityState = MutableLiveData<ResponseVideoGenerationEquity>()
    val watermarkEnabled = MutableLiveData<Boolean>()
    val stateLiveData = MutableLiveData<State>()

    /**
     * Writes happen only on change, which avoids extra observer callbacks; this must run on the
     * main thread because value is set directly.
     */
    fun setText(text: String) {
        if (textContent.value != text) {
            textContent.value = text
        }
    }

    fun setWatermarkEnabled(enabled: Boolean) {
        if (watermarkEnabled.value != enabled) {
            watermarkEnabled.value = enabled
        }
    }

    /** Content-safety reviewer of the prompt typed on the text-to-video pages. */
    private val safetyChecker: MisaRoSafetyChecker = MisaRoSafetyAgent()

    /** Reviews [text] before generation (TextVideoBaseFragment.checkText); runs off the main thread. */
    suspend fun reviewPrompt(text: String): Result<MisaRoSafetyResponse> = safetyChecker.reviewPrompt(text)

    /** A created task used a free generation or points, so the equity is asked for again. */
    fun onTaskCreated() {
        requestEquity()
    }

    /**
     * Requests the generation equity; the result goes to equityState and the loading or error
     * state goes to stateLiveData.
     */
    fun requestEquity() {
        val api = VideoGenerationApi
        val map: MutableMap<String, String> = LinkedHashMap()
        map["version"] = "2"
        map["task_type"] = "1"
        // beginRequest posts State.loading() to stateLiveData before the URL is returned.
        var url = UrlBuilder.buildUrl(
            api,
            UrlBuilder.beginRequest(stateLiveData, State.loading()),
            "/ai/video/generation/equity",
        )
        // Initialises the HTTP manager; the two maps are not used.
        HttpManager.instance
        HashMap<String, String>()
        HashMap<String, String>()
        val header = api.getHeader()
        val params = api.combineParams(map)
        // GET request: the parameters go into the query string
        if (params != null && url != null && params.isNotEmpty()) {
            // Each combined parameter is added to the query string, for example
            // "?version=2&task_type=1" plus anything combineParams adds.
            val builder = Uri.parse(url).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            url = builder.build().toString()
        }
        // If url or params is null, the URL is sent without the added query string.
        RecCloudUtils.buildGetRequest(url, params, header).execute(
            LiveDataCallback(
                @Suppress("UNCHECKED_CAST") (equityState as MutableLiveData<Any?>),
                stateLiveData,
                ResponseVideoGenerationEquity::class.java,
                ResponseRouter(api, 7),
            ),
        )
    }
}
