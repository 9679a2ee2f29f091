/*
 * Sends a voice categories request with argument 1 through AgentService, suspending meanwhile.
 */
package app.agent

import app.api.AgentService
import app.api.AgentVoiceCategoriesRequest

suspend fun loadStatusCoroutine() =
    AgentService.instance.sendRequest { AgentVoiceCategoriesRequest(1, null).invokeSuspend(Unit) }
