/*
 * Wraps a ChatCompletionResponse as an AgentCallResult; toString prints it as
 * Success(response=...).
 */
package agent

import com.melvovan.reccloud.http.data.agent.ChatCompletionResponse

/** Chat Completion 成功结果 */
data class ChatCompletionSuccess(
    val response: ChatCompletionResponse,
) : AgentCallResult() {
    override fun toString(): String = "Success(response=$response)"
}
