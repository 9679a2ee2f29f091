// Members of agent.PpioAgent moved here verbatim: createScript, editCharacters and
// regenerateVideoClips (generateCharacterImages is back, called by GenerateStoryboardsFlow). Each
// wraps a repository method that exists nowhere in the tree (createScript, editCharacterImage,
// regenerateVideos); the files that named the first two call the built restoreWorkflowSource
// (agent/chat/AgentAssetLoader's loadAgentAsset) and generateVideo (StoryboardImageEditor);
// regenerateVideoClips has no caller. The imports are those of the original file. This file is not compiled and stays out of the build.
package agent
import android.util.Log
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.agent.WorkflowStage
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentPriceMap
import com.melvovan.reccloud.http.data.agent.AgentPricesResponse
import com.melvovan.reccloud.http.data.agent.AgentScriptResponse
import com.melvovan.reccloud.http.data.agent.ChatCompletionResponse
import com.melvovan.reccloud.http.data.agent.ChatMessage
import com.melvovan.reccloud.http.data.agent.FunctionCall
import com.melvovan.reccloud.http.data.agent.MessageRole
import com.melvovan.reccloud.http.data.agent.ToolCall
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.init.GlobalApplication
import callback.StreamCallback
import app.callback4.ClientHolder
import endpoint.AgentEndpoints
import app.http.interceptor.InterceptorRegistry
import json.JsonSerializer
import logging.LoggingInterceptor
import network.ApiKeys
import network.CommonHttp
import app.api.AgentService
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeUnit

class PpioAgent {
    suspend fun createScript(userPrompt: String, mode: String, sceneDuration: String): ImageGenerationAgentResult? {
        // The repository takes sceneDuration first, then userPrompt and mode, not this function's
        // order.
        val script = getRepository().createScript(sceneDuration, userPrompt, mode)?.toResult()
        return script
    }

    /**
     * seed may be null and is passed on as is.
     */
    suspend fun editCharacters(prompt: String, mode: String, sceneId: String, style: String, sceneDuration: String, ratio: String, seed: Long?, onProgress: Function2<*, *, *>): ImageGenerationAgentResult? {
        // The repository order is prompt, sceneDuration, ratio, seed, mode, style, sceneId.
        // Arguments must not be matched by position with this signature.
        return getRepository().editCharacterImage(
            prompt,
            sceneDuration,
            ratio,
            seed,
            mode,
            style,
            sceneId,
            onProgress
        )?.toResult()
    }

    /**
     * scenes and images are untyped lists passed straight through. The result is whatever the
     * repository returns.
     */
    suspend fun regenerateVideoClips(scenes: List<*>, images: List<*>, prompt: String, resolution: String, duration: Int, onProgress: Function2<*, *, *>, onResult: Function2<*, *, *>, onFinish: Function2<*, *, *>): Any? {
        val agent = getPromptRepository()
        // The model and the Seedance check both read config, so they always describe the same
        // scene.
        val model = config.videoModel
        val session = config
        // Seedance 2 always uses its own default resolution, 480P, whatever resolution the caller
        // passes. Other scenes use the caller's value unchanged.
        val clipResolution = if (session == AgentSessionInfo.SEEDANCE_2) session.defaultResolution() else resolution
        val clipDuration = resolveDuration(duration)
        // The repository takes the three callbacks first (onFinish, onProgress, onResult), then
        // duration, resolution, model and prompt.
        return agent.regenerateVideos(
            scenes,
            images,
            onFinish,
            onProgress,
            onResult,
            clipDuration,
            clipResolution,
            model,
            prompt
        )
    }

}
