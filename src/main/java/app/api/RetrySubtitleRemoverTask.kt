/*
 * Posts a retry for one subtitle-remover task. The task id is serialized to JSON under "task_id"
 * and passed through SubtitleRemoverManager's handleRequest, host URL and headers. The request is
 * executed synchronously and parsed into SubtitleRemoverTaskIdResponse, with
 * ResponseDispatcher(manager, 6) as the parser's handler.
 */
package app.api

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskIdResponse
import app.log.Logger2
import net.rentarex.ResponseDispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import api.http.ResponseParser
import app.http.request.RequestBuilder2

class RetrySubtitleRemoverTask(val taskId: String) : suspend () -> Any {
    /**
     * The suspending entry point just calls the blocking retry, so the network call runs on
     * whatever dispatcher the caller uses.
     */
    override suspend fun invoke(): Any = retry()

    fun retry(): Any {
        val manager = SubtitleRemoverManager
        val json = SubtitleRemoverManager.jsonSerializer.toJson(mapOf("task_id" to taskId))
        val url = manager.getHostUrl() + "/ai/video/subtitle-remover/retry"
        val content = manager.handleRequest(url, "POST", json)
        val params = HashMap<String, String>()
        val header = manager.getHeader()
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val builder = RequestBuilder2(url, params, header)
        builder.content = content
        builder.mediaType = mediaType
        if (content == null) {
            Logger2.illegalArgument("the content can not be null !")
        }
        // 未能解析出媒体类型时使用默认类型
        if (mediaType == null) {
            builder.mediaType = RequestBuilder2.DEFAULT_MEDIA_TYPE
        }
        // execute() blocks the current thread until the HTTP response arrives.
        val response: Response = builder.build().execute()
        // The !! throws NullPointerException if the parser returns null.
        return ResponseParser.parse(
            response,
            SubtitleRemoverTaskIdResponse::class.java,
            ResponseDispatcher(manager, 6) as (Response?, String?) -> String?
        )!!
    }
}
