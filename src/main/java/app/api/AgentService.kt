/*
 * Sends the agent requests (image and video batch creation, video export, prices, prompts, voices,
 * resource checks and v1 task queries) through sendRequest, which yields an ApiResult. The four
 * create and export calls then pass their result through mapInsufficientPoints with a check of
 * their own. A flagged success, or a failure carrying 19105 or the marker text, comes back as an
 * ApiResult.Failure whose message holds __AGENT_INSUFFICIENT_POINTS__, which isInsufficientPoints
 * recognises later. getPrices instead rewrites a successful AgentPricesResponse with
 * withStoryboardFallback. The remaining calls cast sendRequest's untyped result to their response
 * type without inspecting it.
 */
package app.api

import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentImageBatchCreateRequest
import com.melvovan.reccloud.http.data.agent.AgentPricesResponse
import com.melvovan.reccloud.http.data.agent.AgentVideoBatchCreateRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoExportRequest
import com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchCreateRequest
import com.google.gson.Gson as m_2
import net.rentarex.ApiRequest
import android.net.Uri

/**
 * As a Kotlin object it has one shared instance, and the instance field below exposes that
 * instance to Java as a plain static field.
 */
object AgentService : ApiRequest() {
    /**
     * One Gson instance is kept for the object's whole lifetime.
     */
    @JvmField
    val pricesClient = m_2()

    /**
     * This is the same object as pricesClient, not a second Gson, so either name reaches the one
     * instance.
     */
    @JvmField
    val gson = pricesClient

    @JvmField
    val instance: AgentService = this

    /**
     * Matches on either code field or on the marker text, so a failure already tagged by
     * mapInsufficientPoints is still recognised. A null message only makes the marker part of the
     * test false.
     */
    fun isInsufficientPoints(result: ApiResult.Failure): Boolean {
        return result.status == 19105 ||
            result.responseCode == 19105 ||
            result.message?.contains("__AGENT_INSUFFICIENT_POINTS__") == true
    }

    /**
     * Checks only the two codes and never a message. A null value never matches, so (null, 19105)
     * gives true and (0, null) gives false.
     */
    fun isInsufficientPoints(code: Int?, status: Int?): Boolean {
        return code == 19105 ||
            status == 19105
    }

    // Turns a successful result flagged by the check, or an insufficient-points failure, into a tagged failure
    fun mapInsufficientPoints(result: ApiResult<*>, isInsufficient: (Any?) -> Any?): ApiResult<*> {
        return when (result) {
            is ApiResult.Success -> {
                // The check's result is cast to Boolean. When it is true, the success data is
                // dropped and replaced by a new Failure with 19105 in both code fields and no
                // throwable.
                if (isInsufficient(result.data) as Boolean) {
                    ApiResult.Failure(
                        responseCode = 19105,
                        status = 19105,
                        message = "__AGENT_INSUFFICIENT_POINTS__ \u70b9\u6570\u4e0d\u8db3"
                    )
                } else {
                    result
                }
            }
            is ApiResult.Failure -> {
                // Failures without the code or the marker pass through unchanged.
                if (!isInsufficientPoints(result)) {
                    result
                } else {
                    // The codes and the throwable are kept, and only the message may change. A
                    // message that already contains the marker is kept as is; otherwise the marker
                    // and a space go before it, so "no balance" becomes
                    // "__AGENT_INSUFFICIENT_POINTS__ no balance".
                    ApiResult.Failure(
                        responseCode = result.responseCode,
                        status = result.status,
                        message =
                            result.message.let { message ->
                                if (!message.isNullOrBlank() && message.contains("__AGENT_INSUFFICIENT_POINTS__")) {
                                    message
                                } else {
                                    "__AGENT_INSUFFICIENT_POINTS__ $message"
                                }
                            },
                        throwable = result.throwable
                    )
                }
            }
        }
    }

    suspend fun createImageBatch(request: AgentImageBatchCreateRequest): ApiResult<*> {
        // The call object carries the request, and sendRequest runs it and returns an ApiResult,
        // which is then mapped for insufficient points.
        val result = sendRequest(BatchCreateImagesContinuation(request, null) as suspend () -> Any)
        // Each of the four create and export methods passes its own check, built with a different
        // argument, as the success-data test.
        return mapInsufficientPoints(result, androidx.room.f(27))
    }

    suspend fun createVideoBatch(request: AgentVideoBatchCreateRequest): ApiResult<*> {
        val result = sendRequest(AgentVideoBatchCreateCall(request, null) as suspend () -> Any)
        return mapInsufficientPoints(result, androidx.room.f(29))
    }

    suspend fun exportVideo(request: AgentVideoExportRequest): ApiResult<*> {
        val result = sendRequest(AgentVideoExportCall(request, null) as suspend () -> Any)
        return mapInsufficientPoints(result, androidx.room.f(26))
    }

    suspend fun createVideoV1Batch(request: AgentVideoV1BatchCreateRequest): ApiResult<*> {
        val result = sendRequest(AgentVideoV1BatchCreateCall(request, null) as suspend () -> Any)
        return mapInsufficientPoints(result, androidx.room.f(28))
    }

    suspend fun getPrices(): ApiResult<*> {
        // No insufficient-points mapping happens here. A success's data must be an
        // AgentPricesResponse, and the return value of withStoryboardFallback becomes the new
        // Success data.
        return when (val result = sendRequest(AgentPricesRequest(1, null) as suspend () -> Any)) {
            is ApiResult.Success -> ApiResult.Success((result.data as AgentPricesResponse).withStoryboardFallback())
            is ApiResult.Failure -> result
        }
    }

    /** Prompt configs of one agent scene (GET /ai/agent/prompts, as [getScenePrompts]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun listPrompts(scene: String?): ApiResult<List<com.melvovan.reccloud.http.data.agent.AgentChatPromptItem>> =
        sendRequest {
            // Platform is always "2"; a null or blank scene is left out.
            val params = linkedMapOf("platform" to "2")
            if (!scene.isNullOrBlank()) params["scene"] = scene
            var url = getHostUrl() + "/ai/agent/prompts"
            val header = getHeader()
            // The params are merged by combineParams and, when any result, appended to the URL.
            // For example, scene "chat" gives platform=2 and scene=chat plus whatever
            // combineParams adds.
            val query = combineParams(params)
            if (query.isNotEmpty()) {
                val builder = Uri.parse(url).buildUpon()
                for (key in query.keys) builder.appendQueryParameter(key, query[key])
                url = builder.build().toString()
            }
            // The List element type is erased at runtime, so the full generic type comes from
            // AgentChatPromptListType for parsing.
            val type = AgentChatPromptListType().type
            // Runs synchronously inside the sendRequest block, and the raw response goes through
            // handleResponse first. A null parse result becomes an empty list, so a Success never
            // carries null.
            api.http.ResponseParser.parseResponse(app.http.factory.HttpManager.get(url, query, header).execute(), type) { r, c -> handleResponse(r, c) }
                ?: emptyList<com.melvovan.reccloud.http.data.agent.AgentChatPromptItem>()
        } as ApiResult<List<com.melvovan.reccloud.http.data.agent.AgentChatPromptItem>>

    /** Voice categories of the agent (GET /ai/agent/audio/categories, [AgentVoiceCategoriesRequest]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAudioCategories(): ApiResult<com.melvovan.reccloud.http.data.agent.AgentVoiceCategoriesResponse> =
        sendRequest(AgentVoiceCategoriesRequest(1, null) as suspend () -> Any)
            as ApiResult<com.melvovan.reccloud.http.data.agent.AgentVoiceCategoriesResponse>

    /** Voices of one language, optionally one category (GET /ai/agent/audio/voices, [AgentVoiceListRequest]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAudioVoices(language: String, category: String?): ApiResult<com.melvovan.reccloud.http.data.agent.AgentVoiceListResponse> =
        sendRequest(AgentVoiceListRequest(language, category, null) as suspend () -> Any)
            as ApiResult<com.melvovan.reccloud.http.data.agent.AgentVoiceListResponse>

    /** Whether an uploaded object still exists on the server ([ResourceExistsCheck]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun checkResourceExists(objectKey: String): ApiResult<com.melvovan.reccloud.http.data.agent.AgentResourceExistsResponse> =
        sendRequest(ResourceExistsCheck(objectKey, null) as suspend () -> Any)
            as ApiResult<com.melvovan.reccloud.http.data.agent.AgentResourceExistsResponse>

    /** State of v1 video tasks (POST /ai/agent/videos/v1/batch/query, [AgentVideoV1BatchQueryCall]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryVideoV1Batch(request: com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchQueryRequest): ApiResult<com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchQueryResponse> =
        sendRequest(AgentVideoV1BatchQueryCall(request, null) as suspend () -> Any)
            as ApiResult<com.melvovan.reccloud.http.data.agent.AgentVideoV1BatchQueryResponse>
}
