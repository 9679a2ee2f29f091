/*
 * Holds the LiveData that a registration request reports into. No request is started here: callers
 * set source and account and pass these LiveData on. Observers registered in init hand a
 * registered BaseUserInfo to EventBus2.postLoginTask, with source as the method, and log errors
 * together with the account.
 */
package app.account2

import account.verify.FunctionObserver
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.viewmodel.ApplicationViewModel
import com.pelnemex.common.logger.Logger
import com.dratalor.commondata.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import app.account3.EventBus2

class AccountRegisterViewModel(application: Application) : ApplicationViewModel(application) {
    @get:JvmName("application") val application = application
    val registerState = MutableLiveData<Any>()
    val registerErrorState = MutableLiveData<Any>()
    /**
     * Sent as the method name of the login task.
     */
    var source = ""
    var account: String? = null

    init {
        registerState.observeForever(
            FunctionObserver<Any>(
                17
            ) {
                // Only a BaseUserInfo may be posted to registerState; any other value makes this
                // cast throw.
                EventBus2.postLoginTask(
                    application,
                    "AccountRegisterViewModel",
                    source,
                    it as BaseUserInfo
                )
            })

        registerErrorState.observeForever(
            FunctionObserver<Any>(
                17
            ) {
                if(it is State.Error){
                    Logger.d(
                        "AccountRegisterViewModel",
                        "register error account=" + this@AccountRegisterViewModel.account + ", error=" + it
                    )
                }
            })
    }

}
