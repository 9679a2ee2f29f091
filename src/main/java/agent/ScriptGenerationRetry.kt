/*
 * Runs script generation through the agent's staged pipeline and marks the agent busy for the
 * whole run. It retries when the run fails or returns the try-again-later text.
 */
package agent

import com.pelnemex.common.logger.Logger
import agent.PpioAgent as PpioAgent2

class ScriptGenerationRetry(
    private val agent: PpioAgent2,
    private val prompt: String,
    private val config: WorkflowContext,
    private val streaming: Boolean,
    private val allowRetry: Boolean
) {
    /**
     * 运行脚本生成对话，未返回有效脚本时最多自动重试两次。
     */
    suspend operator fun invoke(): Result<AgentPipelineResult> {
        // busy is set before the first call and cleared in finally, so it resets even if
        // runWithStage throws.
        agent.busy.value = true
        agent.logChatResponse("user", prompt)
        try {
                var result = agent.runWithStage(
                    userInput = prompt,
                    context = config,
                    streaming = streaming,
                    allowRetry = allowRetry,
                    emitUserMessage = true
                )
                // At most two retries, so runWithStage runs up to three times. Retries happen only
                // when allowRetry is true. Retries pass emitUserMessage = false, so the prompt is
                // shown only once.
                var retryCount = 0
                while (
                    allowRetry &&
                    (result.isFailure ||
                        (result.getOrNull() as? AgentPipelineResult.Text)?.message ==
                            agent.tryAgainLaterMessage()) &&
                    retryCount < 2
                ) {
                    retryCount++
                    Logger.w(
                        "PPIOAgent",
                        "脚本生成对话未返回有效脚本，自动重试 $retryCount/2"
                    )
                    result = agent.runWithStage(
                        userInput = prompt,
                        context = config,
                        streaming = streaming,
                        allowRetry = allowRetry,
                        emitUserMessage = false
                    )
                }
                // The last attempt's result is returned as-is, even if it is still a failure or
                // the try-again text.
                return result
            } finally {
            agent.busy.value = false
        }
    }
}
