/*
 * Suspends for delayMillis without blocking a thread. Cancellation ends the wait early.
 */
package account.bind

import kotlinx.coroutines.delay

suspend fun waitCoroutine(delayMillis: Long) { delay(delayMillis) }
