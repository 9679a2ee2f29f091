package account.bind

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.agent.util.ColorUtils2

/**
 * The account screen opens whether the wait completes or fails; runCatching also catches
 * cancellation, so the screen opens even then.
 */
internal suspend fun bindCoroutine(delayMillis: Long) {
    val tData = runCatching {
        withContext(Dispatchers.IO) {
            waitCoroutine(delayMillis)
        }
    }
    if (tData.isSuccess) {
        OneKeyBindHelper.launchAccountScreen(ColorUtils2.shouldUsePhoneLogin())
    }
    if (tData.isFailure) {
        OneKeyBindHelper.launchAccountScreen(ColorUtils2.shouldUsePhoneLogin())
    }
}
