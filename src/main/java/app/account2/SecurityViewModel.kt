package app.account2

import account.verify.FunctionObserver
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.billing.VipCallbacks
import app.callback.ActionDispatcher
import app.viewmodel.ApplicationViewModel

class SecurityViewModel(application: Application) : ApplicationViewModel(application) {

    val sendState = MutableLiveData<Any>()
    val verifyState = MutableLiveData<Any>()
    var pendingAction: String = ""

    init {
        // Both observers use observeForever and stay registered for the life of the view model.
        sendState.observeForever(
            FunctionObserver<Any>(
                18,
                VipCallbacks(27)
            )
        )
        verifyState.observeForever(
            FunctionObserver<Any>(
                18,
                ActionDispatcher(this@SecurityViewModel, 22)
            )
        )
    }

    /**
     * Sets the new password [password] of the account [userId], authorised by the [token] of the
     * verification step: the updated BaseUserInfo goes to sendState, the request state to
     * verifyState (ResetPwdFragment observes both).
     */
    fun requestReset(token: String, userId: String, password: String) {
        val api = app.account.api.BindingApi(0)
        api.token = token
        api.resetPassword(userId, mapOf("password" to password), sendState, verifyState)
    }
}
