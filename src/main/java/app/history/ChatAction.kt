package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import kotlinx.coroutines.CoroutineScope

/**
 * Main-thread step of [speechTextDetailCoroutine] on success: publishes the fetched document
 * detail to the view model's stateLive as a successful [ShareDetailOutcome] (a null detail is
 * published too; the observer then treats it as a failure).
 */
class ChatAction(
    private val viewModel: SpeechTextViewModel,
    private val detailed: SpeechTextInfoDetailed?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // true marks success. 0, 0 and null carry no error. A null detail is still sent.
        viewModel.stateLive.value = ShareDetailOutcome(true, detailed, 0, 0, null)
    }
}
