package agent

import com.melvovan.reccloud.http.data.agent.ChatCompletionResponse

/** Result of PpioAgent.requestChat. */
sealed class ChatRequestResult

/**
 * This holds the parsed completion of a successful call. Blocks and failures use the other two
 * results.
 */
data class ChatSuccess(val response: ChatCompletionResponse) : ChatRequestResult()

/** The platform rejected the prompt for prohibited content. */
data class ChatBlocked(val blocked: ProhibitedContentDetector.Blocked) : ChatRequestResult()

/** Transport error, HTTP failure or an unparseable reply. */
object ChatFailed : ChatRequestResult()
