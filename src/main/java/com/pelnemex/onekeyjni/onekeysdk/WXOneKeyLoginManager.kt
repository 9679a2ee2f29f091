/*
 * Runs a one-key phone login through a QuickCheckSDK and passes the token it returns to the token
 * login inherited from BaseLoginManager. init starts the SDK and subscribes an
 * EventDispatchObserver, so a successful user login can close the login screen. The start methods
 * set or clear the portrait and landscape UI configs before calling the base startLogin.
 * doPlatformLogin then uses those configs or builds defaults, and on SDK success stores the token
 * that setAndCheckAuthLoginParam copies into the login object.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import app.callback4.BindingUIConfig
import app.request2.LoginStateEvent
import app.request2.UserRequest
import auth.wx.ThirdPartLogin
import auth.wx.QuickLogin as TokenAuthLogin
import callback.LoginResultCallback
import login.LoginStateEventBus.loginStateEvent as LoginLiveData
import login2.BaseLoginManager
import org.json.JSONObject

object WXOneKeyLoginManager : BaseLoginManager(TokenAuthLogin()) {
    private const val TAG = "WXOneKeyLoginManager"
    /**
     * Custom UI configs; while either is null, doPlatformLogin builds that orientation's default
     * from isCheckboxChecked and isOnlyPhoneLogin.
     */
    private var uiPortraitConfig: BindingUIConfig? = null
    private var uiLandscapeConfig: BindingUIConfig? = null
    var isOnlyPhoneLogin = false
    var isCheckboxChecked = false
    var oneKeyPrepare = false
    var finishActivityWhenLoginSuccess = true//登录成功之后finish activity
    var finishActivityWhenEnd = false//唤起登录界面之后finish activity

    private val loginSDK: OneKeyLoginInterface = QuickCheckSDK()
    var token: String? = null
        private set

    /**
     * 监听LoginStateEvent 处理登录成功后的逻辑
     * @param event LoginStateEvent
     */
    fun handleLoginEvent(event: LoginStateEvent) {
        // Only UserRequest events act; other LoginStateEvent kinds pass through without effect.
        when (event) {
            is UserRequest -> {
                //用户登录成功
                if (finishActivityWhenLoginSuccess) {
                    //finish登录界面
                    finishActivity()
                }
            }
        }
    }

    fun init(application: Application, callback: OneKeyLoginCallback? = null) {
        loginSDK.initSDK(application, callback)
        LoginLiveData.myObserveForever(EventDispatchObserver(EventDispatchObserver.BRANCH_LOGIN))
    }

    fun loginPrepare(callback: OneKeyLoginCallback? = null) {
        loginSDK.loginPrepare(callback)
    }

    fun finishActivity() {
        loginSDK.finishActivity()
    }


    override fun doPlatformLogin(activity: Activity) {
        // These local vals shadow the fields, so the success callback cancels the timers of the
        // configs actually given to the SDK, defaults included.
        val uiPortraitConfig =
            uiPortraitConfig ?: getDefaultUIConfig(isCheckboxChecked, isOnlyPhoneLogin)
        val uiLandscapeConfig =
            uiLandscapeConfig ?: getLandscapeDefaultUIConfig(isCheckboxChecked, isOnlyPhoneLogin)
        loginSDK.startLogin(
            activity, finishActivityWhenEnd,
            uiPortraitConfig,
            uiLandscapeConfig,
            object : OneKeyLoginCallback {
                override fun onFailure(code: Int, msg: String?) {
                    // 返回状态码为1011时是用户点击了关闭按钮，开发者不必关心
                    if (code == 1011) {
                        // A close goes only to doOnCancelCallback, so neither the failure callback
                        // nor the status listener hears of it.
                        doOnCancelCallback()
                        return
                    }
                    doOnFailureCallback(code.toString(), msg)
                    loginStatusListener?.onFail(code, msg)
                }

                override fun onSuccess(result: String) {
                    uiPortraitConfig.timer.cancel()
                    uiLandscapeConfig.timer.cancel()
                    // JSONObject throws JSONException on a result that is not JSON, and optString
                    // yields an empty string when there is no "token" key;
                    // setAndCheckAuthLoginParam later rejects that empty token.
                    token = JSONObject(result).optString("token")
                    Log.d(TAG, "startLogin onSuccess")
                    startAuthLogin()
                    loginStatusListener?.onSuccess()
                }
            }
        )
    }

    fun getLoginMethod(): String {
        return "quicklogin"
    }


    override fun setAndCheckAuthLoginParam(authLogin: ThirdPartLogin): Boolean {
        val token = this.token
        // A null or empty token returns false and leaves authLogin untouched. Otherwise the cast
        // expects the TokenAuthLogin instance, and any other ThirdPartLogin type throws
        // ClassCastException.
        if (token.isNullOrEmpty()) {
            return false
        }
        (authLogin as TokenAuthLogin).token = token
        return true
    }

    fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun startBind(
        activity: Activity,
        portraitConfig: BindingUIConfig,
        landscapeConfig: BindingUIConfig,
        callback: LoginResultCallback?
    ) {
        this.uiPortraitConfig = portraitConfig
        this.uiLandscapeConfig = landscapeConfig
        super.startLogin(activity, callback)
    }


    @Deprecated("startCustomLogin 已过时，推荐使用startCustomLogin(activity: Activity, portraitConfig: BindingUIConfig, landscapeConfig: BindingUIConfig)的方法进行登录操作")
    fun startCustomLogin(activity: Activity, config: BindingUIConfig) {
        // Only the portrait config is replaced, and the landscape config keeps what an earlier
        // call left. It falls back to the default only when that value is null.
        this.uiPortraitConfig = config
        super.startLogin(activity, null)
    }

    override fun startLogin(activity: Activity, callback: LoginResultCallback?) {
        // Clearing both configs makes a plain login use defaults, even after an earlier bind or
        // custom login.
        this.uiPortraitConfig = null
        this.uiLandscapeConfig = null
        super.startLogin(activity, callback)
    }

    /**
     * Told of SDK success and of every failure except code 1011.
     */
    private var loginStatusListener: LoginStatusListener? = null

    fun getLoginStatusListener(): LoginStatusListener? {
        return loginStatusListener
    }

    fun setLoginStatusListener(loginStatusListener: LoginStatusListener) {
        this.loginStatusListener = loginStatusListener
    }

    fun unRegisterLoginStatusListener() {
        if (loginStatusListener != null) {
            loginStatusListener = null
        }
    }

    interface LoginStatusListener {
        fun onSuccess()
        fun onFail(code: Int, message: String?)
    }

    fun startCustomLogin(
        activity: Activity,
        portraitConfig: BindingUIConfig,
        landscapeConfig: BindingUIConfig
    ) {
        this.uiPortraitConfig = portraitConfig
        this.uiLandscapeConfig = landscapeConfig
        super.startLogin(activity, null)
    }
}
