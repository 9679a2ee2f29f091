/*
 * Runs password login and reacts to its outcome. loginWithPassword records the method and account,
 * then login sends a phone or email request through UserTokenMigrator.userRequestType0 and hands
 * it loginState and loginErrorState to report into. The observers registered in init read
 * loginMethod when a result arrives, so it must be set before the request starts. On success they
 * post a login task and save the method; on failure they log it.
 */
package app.account2

import account.verify.FunctionObserver
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.agent.util.ColorUtils2
import app.init2.AppInitializer
import app.registry.UserTokenMigrator
import app.viewmodel.ApplicationViewModel
import com.pelnemex.common.SpUtils
import com.pelnemex.common.logger.Logger
import com.dratalor.commondata.bean.BaseUserInfo
import com.zhy.http.okhttp.model.State
import app.account3.EventBus2
import login.LoginState
import account.analytics.Logger2

class AccountLoginViewModel(application: Application) : ApplicationViewModel(application) {
    @get:JvmName("application") val application = application
    val loginState = MutableLiveData<Any>()
    val loginErrorState = MutableLiveData<Any>()
    /**
     * Set only by loginWithPassword and read only by the error log.
     */
    var account: String? = null

    /**
     * Empty until loginWithPassword runs; both observers use it as the method name.
     */
    var loginMethod = ""

    init {
        // observeForever has no lifecycle owner, so this observer fires whether or not a screen is
        // attached.
        loginState.observeForever(
            FunctionObserver<Any>(
                16
            ) { value ->
                val it = value as? BaseUserInfo ?: return@FunctionObserver Unit
                Log.d("test", "AccountLoginViewModel observeForever:" + it)
                EventBus2.postLoginTask(
                    application.applicationContext,
                    "AccountLoginViewModel",
                    loginMethod,
                    it
                )
                // The method is kept both in memory and in SharedPreferences under
                // "last_time_login_method", so the last method is still known after a restart.
                LoginState.lastLoginMethod = loginMethod
                SpUtils.putString(
                    AppInitializer.appContext,
                    "last_time_login_method",
                    loginMethod
                )
            })

        loginErrorState.observeForever(
            FunctionObserver<Any>(
                16
            ) {
                // Only State.Error values are logged; a null errorMessage is sent as "".
                if (it is State.Error) {
                    Logger2.logLoginFail(
                        "AccountLoginViewModel",
                        loginMethod,
                        "api_error",
                        it.status.toString(),
                        it.errorMessage ?: "",
                        it.httpResponseCode.toString()
                    )
                    Logger.d(
                        "AccountLoginViewModel",
                        "login error account=" + this@AccountLoginViewModel.account + ", error=" + it
                    )
                }
            })
    }

    fun loginWithPassword(account: String, password: String) {
        // An account that ColorUtils2.isPhone accepts gets "phonepassword"; anything else,
        // including any email, gets "emailpassword".
        val loginMethod = if (ColorUtils2.isPhone(account)) {
            "phonepassword"
        } else {
            "emailpassword"
        }
        // Stored before the request so that the observers see this method when the result is
        // posted.
        this.loginMethod = loginMethod
        this.account = account
        login(
            account, password,
            loginMethod == "phonepassword"
        )
    }

    private fun login(
        account: String, password: String,
        isTelephone: Boolean
    ) {
        // The second argument of both calls is passed as null.
        val businessRequest2 = UserTokenMigrator.userRequestType0
        if (isTelephone) {
            businessRequest2.loginByPhone(account, null, password, loginState, loginErrorState)
        } else {
            businessRequest2.loginByEmail(account, null, password, loginState, loginErrorState)
        }
    }

}
