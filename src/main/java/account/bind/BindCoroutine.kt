/*
 * Waits the given delay on the IO dispatcher, then opens the account screen. The screen opens
 * whether the wait finished normally or threw.
 */
package account.bind

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.agent.util.ColorUtils2

internal suspend fun bindCoroutine(delayMillis: Long) {
    val waitResult = runCatching {
        withContext(Dispatchers.IO) {
            waitCoroutine(delayMillis)
        }
    }
    if (waitResult.isSuccess) {
        OneKeyBindHelper.launchAccountScreen(ColorUtils2.shouldUsePhoneLogin())
    }
    if (waitResult.isFailure) {
        OneKeyBindHelper.launchAccountScreen(ColorUtils2.shouldUsePhoneLogin())
    }
}
