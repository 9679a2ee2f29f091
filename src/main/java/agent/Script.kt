/*
 * Wraps a script response as one kind of AgentEditRequest.
 */
package agent

import com.melvovan.reccloud.http.data.agent.AgentScriptResponse

data class Script(val script: AgentScriptResponse) : AgentEditRequest()
