/*
 * A Runnable that sends one bind or rebind request using BindViewModel's LiveData, chosen by type:
 * 0 binds an email, 1 rebinds an email, 2 binds a phone, and any other value rebinds a phone. Each
 * branch does nothing if its target LiveData already holds Loading. Otherwise it posts loading,
 * sets codeToken on the shared UserTokenMigrator.tokenRequestB and issues the request. postValue
 * is used because run may execute off the main thread.
 */
package app.account2

import app.registry.UserTokenMigrator
import com.zhy.http.okhttp.model.State

/**
 * credential is the password for the email types and the captcha for the phone types.
 */
class LoginRequestTask(
    private val bindVM: BindViewModel,
    private val codeToken: String,
    private val token: String,
    private val account: String,
    private val credential: String,
    private val type: Int,
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // While a bind is shown as loading, running the task again sends nothing.
                if (bindVM.bindEmailResult.value !is State.Loading) {
                    bindVM.bindEmailResult.postValue(State.loading())
                    val tokenRequest2 = UserTokenMigrator.tokenRequestB
                    // The token goes on the shared request object before the call, and the next
                    // task's setToken replaces it.
                    tokenRequest2.setToken(codeToken)
                    tokenRequest2.bindAccount(
                        token, bindVM.bindResult, bindVM.bindEmailResult,
                        mapOf<String, String>(
                            "email" to account,
                            "password" to credential
                        )
                    )
                }
            }

            // Rebind results go to verifyResult and its state goes to unbindResult, not to the
            // bind LiveData.
            1 -> {
                if (bindVM.unbindResult.value !is State.Loading) {
                    bindVM.unbindResult.postValue(State.loading())
                    val tokenRequest2 = UserTokenMigrator.tokenRequestB
                    tokenRequest2.setToken(codeToken)
                    tokenRequest2.rebindAccount(
                        token,
                        mapOf<String, String>(
                            "email" to account,
                            "password" to credential
                        ),
                        bindVM.verifyResult, bindVM.unbindResult
                    )
                }
            }

            // The phone is always sent with country_code "CN".
            2 -> {
                if (bindVM.bindEmailResult.value !is State.Loading) {
                    bindVM.bindEmailResult.postValue(State.loading())
                    val tokenRequest2 = UserTokenMigrator.tokenRequestB
                    tokenRequest2.setToken(codeToken)
                    tokenRequest2.bindAccount(
                        token, bindVM.bindResult, bindVM.bindEmailResult,
                        mapOf<String, String>(
                            "telephone" to account,
                            "country_code" to "CN",
                            "captcha" to credential
                        )
                    )
                }
            }

            else -> {
                // Reached for every type except 0, 1 and 2.
                if (bindVM.unbindResult.value !is State.Loading) {
                    bindVM.unbindResult.postValue(State.loading())
                    val tokenRequest2 = UserTokenMigrator.tokenRequestB
                    tokenRequest2.setToken(codeToken)
                    tokenRequest2.rebindAccount(
                        token,
                        mapOf<String, String>(
                            "telephone" to account,
                            "country_code" to "CN",
                            "captcha" to credential
                        ),
                        bindVM.verifyResult, bindVM.unbindResult
                    )
                }
            }
        }

    }

}
