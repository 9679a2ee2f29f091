/*
 * Submits a captcha for validation through the shared token request and updates the login view
 * model's state. Both branches are the same except for the map. Type 0 sends the value as
 * "telephone" with country_code "CN", and any other type sends the same value under "email".
 */
package app.account2

import app.account.api.AccountScene
import app.registry.UserTokenMigrator
import com.zhy.http.okhttp.model.State

// Submits a captcha for a telephone (type 0) or an email (other types)
class SendCaptchaRunnable(
    val viewModel: LoginViewModel,
    val telephone: String,
    val token: String,
    val userId: String,
    val captcha: String,
    val scene: AccountScene,
    val type: Int,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                viewModel.also { model ->
                    if (model.loginResult.value is State.Loading) return@also

                    model.loginResult.postValue(State.loading())
                    model.telephone = telephone

                    val requestA = UserTokenMigrator.tokenRequestA
                    requestA.token = token
                    val verifyState = model.verifyState
                    val loginState = model.loginResult
                    val maps = mutableMapOf(
                        "telephone" to telephone,
                        "country_code" to "CN",
                        "captcha" to captcha,
                        "scene" to scene.value
                    )
                    // verifyState and loginResult are passed in as the targets for the result and
                    // its state.
                    requestA.validateAccount(userId, maps, verifyState, loginState)
                }
            }

            else -> {
                viewModel.also { model ->
                    if (model.loginResult.value is State.Loading) return@also

                    model.loginResult.postValue(State.loading())
                    // The email address is also stored in telephone, because the one constructor
                    // field carries both kinds of address.
                    model.telephone = telephone

                    val requestA = UserTokenMigrator.tokenRequestA
                    requestA.token = token
                    val verifyState = model.verifyState
                    val loginState = model.loginResult
                    val maps = mutableMapOf(
                        "email" to telephone,
                        "captcha" to captcha,
                        "scene" to scene.value
                    )
                    requestA.validateAccount(userId, maps, verifyState, loginState)
                }
            }
        }
    }

}
