package auth

import app.auth.AuthController

/**
 * Hands a one-key login result to the page that asked for it (AuthController.viewCallback), on the
 * thread CryptoUtil.post runs it on: code 1000 is a success and [result] the SDK's token JSON,
 * any other code a failure with [result] as the message. Nothing happens once the request is gone.
 * [kind] 1 is the only form the callers build.
 */
class ResultRunnable(
    private val controller: AuthController,
    private val code: Int,
    private val result: String?,
    private val kind: Int
) : Runnable {

    override fun run() {
        // The page's callback may be cleared before this runs. The result is then dropped.
        val callback = controller.viewCallback?.callback ?: return
        if (code == 1000) {
            // A null token on success is passed on as an empty string.
            callback.onSuccess(result ?: "")
        } else {
            callback.onFailure(code, result)
        }
    }
}
