/*
 * Sends a voice list request for name and value through AgentService, suspending until it returns.
 */
package app.agent

import app.api.AgentService
import app.api.AgentVoiceListRequest

suspend fun fetchTaskCoroutine(name: String, value: String) =
    AgentService.instance.sendRequest { AgentVoiceListRequest(name, value, null).invokeSuspend(Unit) }
