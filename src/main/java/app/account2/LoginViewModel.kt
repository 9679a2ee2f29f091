/*
 * Keeps the verification and login states for captcha validation, plus the telephone or email
 * being validated. Both states are observed forever from init.
 */
package app.account2

import android.app.Application
import account.verify.FunctionObserver
import androidx.lifecycle.MutableLiveData
import app.callback.ActionDispatcher
import app.viewmodel.ApplicationViewModel

class LoginViewModel(application: Application) : ApplicationViewModel(application) {

    val verifyState = MutableLiveData<Any?>()

    val loginResult = MutableLiveData<Any?>()

    /**
     * SendCaptchaRunnable also stores email addresses here.
     */
    var telephone: String? = null

    init {
        verifyState.observeForever(FunctionObserver(20, StateCallbackHandler(1)))
        loginResult.observeForever(FunctionObserver(20, ActionDispatcher(this, 23)))
    }

}
