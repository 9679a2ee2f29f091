/*
 * Fetches the agent prompt list for a scene as a suspending call. It builds the query from a fixed
 * platform value and an optional scene, runs a GET through UrlBuilder and parses the reply as a
 * list of prompt items. AgentService handles the body before parsing.
 */
package app.api

import android.net.Uri
import api.http.ResponseParser
import app.log.UrlBuilder
import com.google.gson.reflect.TypeToken
import com.melvovan.reccloud.http.data.agent.AgentChatPromptItem as AgentScenePromptResp

suspend fun getScenePrompts(scene: String?): List<AgentScenePromptResp>? {
    // A null or blank scene sends only platform=2, while scene "chat" adds scene=chat.
    val params = mapOf<String, String>("platform" to "2").plus<String, String>(
        when {
            scene == null -> emptyMap()
            scene.isBlank() -> emptyMap()
            else -> mapOf<String, String>("scene" to scene)
        }
    )

    val service = AgentService
    var url = """${service.getHostUrl()}/ai/agent/prompts"""
    val requestHeader = service.getHeader()
    val requestParams = service.combineParams(params)
    // GET parameters are appended to the query string
    if (requestParams != null && requestParams.isNotEmpty()) {
        val builder = Uri.parse(url).buildUpon()
        for (key in requestParams.keys) {
            builder.appendQueryParameter(key, requestParams[key])
        }
        url = builder.build().toString()
    }
    val response = UrlBuilder.executeGet(url, requestParams, requestHeader)
    val type = object : TypeToken<List<AgentScenePromptResp>>() {}.type
    // The cast is to a nullable list, so a null parse result is returned as null instead of
    // throwing.
    return ResponseParser.parseType(response, type) { r, content ->
        service.handleResponse(r, content)
    } as List<AgentScenePromptResp>?
}
