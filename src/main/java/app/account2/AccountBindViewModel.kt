package app.account2

import android.app.Application
import account.verify.FunctionObserver
import androidx.lifecycle.MutableLiveData
import app.billing.VipCallbacks
import app.viewmodel.ApplicationViewModel
import app.registry.UserTokenMigrator
import com.dratalor.commondata.bean.OauthInfo
import com.zhy.http.okhttp.model.State

/**
 * Observers are attached with observeForever, so they stay registered for the lifetime of this
 * object and are not tied to any lifecycle owner.
 */
class AccountBindViewModel(application: Application) : ApplicationViewModel(application) {

    public val loginState = MutableLiveData<Any?>()

    val unbindState = MutableLiveData<Any?>()

    val countryState = MutableLiveData<Any?>()

    val passwordState = MutableLiveData<Any?>()

    val summaryTypeState = MutableLiveData<Any?>()

    val unbindFailState = MutableLiveData<Any?>()

    init {
        loginState.observeForever(FunctionObserver(19, VipCallbacks(28)))
        summaryTypeState.observeForever(FunctionObserver(19, VipCallbacks(29)))
        // Unbind failures posted here are reported to analytics by StateCallbackHandler type 0.
        unbindFailState.observeForever(FunctionObserver(19, StateCallbackHandler(0)))
    }

    /** Result of bindOauth; its state is posted to loginState. */
    val oauthBindResult = MutableLiveData<OauthInfo>()

    /**
     * Binds a third-party account to the user. A bind already loading is not started again, so
     * repeated taps send one request.
     */
    fun bindOauth(userId: String, token: String, provider: String, params: Map<String, String>) {
        if (loginState.value is State.Loading) return
        val api = UserTokenMigrator.tokenRequestB
        api.token = token
        api.bindOauth(userId, provider, params, oauthBindResult, loginState)
    }

    /** Removes a third-party binding; success goes to summaryTypeState, the state to unbindState. */
    fun unbindOauth(userId: String, token: String, oauthId: Int) {
        if (unbindState.value is State.Loading) return
        val api = UserTokenMigrator.tokenRequestB
        api.token = token
        api.unbindOauth(userId, oauthId, summaryTypeState, unbindState)
    }

    /** Loads the user's bindings into countryState (a BindingInfo); the state goes to passwordState. */
    fun loadBindingInfo(userId: String, token: String) {
        if (passwordState.value is State.Loading) return
        val api = UserTokenMigrator.tokenRequestB
        api.token = token
        api.getOauthBindings(userId, countryState, passwordState)
    }

}
