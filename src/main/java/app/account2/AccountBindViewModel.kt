package app.account2

import android.app.Application
import account.verify.FunctionObserver
import androidx.lifecycle.MutableLiveData
import app.billing.VipCallbacks
import app.viewmodel.ApplicationViewModel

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

}
