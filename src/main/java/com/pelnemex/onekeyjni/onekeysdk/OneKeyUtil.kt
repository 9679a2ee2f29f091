package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.pelnemex.common.logger.Logger
import com.chuanglan.shanyan_sdk.view.CmccLoginActivity
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.cmic.gen.sdk.view.GenLoginAuthActivity
import lifecycle.ActivityLifecycleListener
import sdk.AuthSdkHolder

/**
 * 一键登录封装，通过反射隐藏代码实现多家一键SDK实现跳转登录页后自动点击登录按钮
 */
class OneKeyUtil {

    /**
     * Static state is shared by every OneKeyUtil instance, so the lifecycle callbacks are
     * registered once per process no matter how many instances call initSDK.
     */
    companion object {
        /**
         * Holds the login page currently open from any of the three SDKs. It is set on create and
         * cleared on destroy, and stays null when no such page exists.
         */
        private var loginAuthActivity: Activity? = null
        private var initialized = false

        private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // All three page types share one slot, so a newly created page replaces any
                // earlier one that is still recorded.
                if (activity is GenLoginAuthActivity) {
                    loginAuthActivity = activity
                }
                if (activity is CmccLoginActivity) {
                    loginAuthActivity = activity
                }
                if (activity is ShanYanOneKeyActivity) {
                    loginAuthActivity = activity
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Destroying any of the three page types releases the AuthSdkHolder instance and
                // clears the slot, so triggerLogin afterwards does nothing.
                if (activity is GenLoginAuthActivity) {
                    AuthSdkHolder.getInstance().release()
                    loginAuthActivity = null
                }
                if (activity is CmccLoginActivity) {
                    AuthSdkHolder.getInstance().release()
                    loginAuthActivity = null
                }
                if (activity is ShanYanOneKeyActivity) {
                    AuthSdkHolder.getInstance().release()
                    loginAuthActivity = null
                }
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

        }

        /**
         * 注册生命周期回调，记录当前的一键登录授权页
         */
        @Synchronized
        private fun initOther(application: Application) {
            // The flag stops a second initSDK from registering the same callbacks again. Duplicate
            // registration would repeat every create and destroy event.
            if (!initialized) {
                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
                initialized = true
            }
        }


        /**
         * 触发带sdk的登录按钮
         */
        private fun triggerLogin() {
            // Reflection or cast failures land in the catch below, which hides the loading view it
            // just showed.
            try {
                // A local copy gives a stable value for the smart casts below, even if a destroy
                // callback clears the field meanwhile.
                val loginAuthActivity = OneKeyUtil.loginAuthActivity
                if (loginAuthActivity != null) {
                    // Loading is shown before the click attempt. If no page matches any branch, it
                    // stays visible and the catch never runs.
                    AuthSdkHolder.getInstance().setLoadingVisibility(true)
                    if (loginAuthActivity is CmccLoginActivity) {
                        // The field name is looked up by string, so a changed SDK build throws
                        // NoSuchFieldException, which the catch logs.
                        val mlc =
                            CmccLoginActivity::class.java.getDeclaredField("N")
                        mlc.isAccessible = true
                        val authPageAppButton = mlc.get(loginAuthActivity)
                        (authPageAppButton as Button).performClick()
                    } else if (loginAuthActivity is GenLoginAuthActivity) {
                        // A throwaway View carries only the id that onClick dispatches on. It is
                        // never attached to a layout.
                        val view = View(loginAuthActivity)
                        // 以登录按钮的id模拟点击
                        view.id = 17476
                        loginAuthActivity.onClick(view)
                    } else if (loginAuthActivity is ShanYanOneKeyActivity) {
                        val mShanYanOneKeyActivity =
                            ShanYanOneKeyActivity::class.java.getDeclaredField("d")
                        mShanYanOneKeyActivity.isAccessible = true
                        val shanyanButton = mShanYanOneKeyActivity.get(loginAuthActivity)
                        (shanyanButton as Button).performClick()
                    }
                }

            } catch (e: Exception) {
                // Errors are logged and swallowed, so callers of agreeAndLogin never see a failure
                // from here.
                Logger.e(e,"OneKeyUtil triggerLogin exception")
                AuthSdkHolder.getInstance().setLoadingVisibility(false)
            }
        }
    }



    fun initSDK(application: Application) {
        // Initialization runs with a null callback, so init failures reach only the log. Prepare
        // then starts without waiting for init to finish.
        WXOneKeyLoginManager.init(application, null)
        preparePhoneNumber()
        // Registration comes last, but it only needs to happen before a login page is created.
        initOther(application)

    }

    fun isPrepared(): Boolean {
        // The value stays false until the asynchronous prepare succeeds, and it turns false again
        // after any later failure.
        return WXOneKeyLoginManager.oneKeyPrepare
    }


    fun preparePhoneNumber() {
        WXOneKeyLoginManager.loginPrepare(object : OneKeyLoginCallback {
            override fun onFailure(code: Int, msg: String?) {
                WXOneKeyLoginManager.oneKeyPrepare = false
            }

            override fun onSuccess(result: String) {
                WXOneKeyLoginManager.oneKeyPrepare = true
            }
        })
    }


    fun getOperatorType(context: Context): String {
        return AuthSdkHolder.getInstance().getOperatorType(context)
    }


    /**
     * app拉起一键登录界面后，选择协议同意并登录
     */
    fun agreeAndLogin() {
        //设置同意选项勾选，并点击登录按钮
        AuthSdkHolder.getInstance().setCheckBoxValue(true)
        // The checkbox is set before the click so the page sees the agreement as given when the
        // click is handled.
        triggerLogin()
    }



    /**
     * 设置登录的时候是否自动关闭一键登录页面
     */
    fun setFinishActivityWhenLoginSuccess(finishActivityWhenLoginSuccess: Boolean) {
        WXOneKeyLoginManager
            .finishActivityWhenLoginSuccess = finishActivityWhenLoginSuccess
    }

    /**
     * 设置一键登录过渡动画是否显示
     */
    fun setLoadingVisibility(visibility: Boolean) {
        AuthSdkHolder.getInstance().setLoadingVisibility(visibility)
    }





    /**
     * 拉起一键绑定界面
     * @param act 用户借以调用登录sdk的activity
     * @param doSuc 一键登录界面拉起成功的操作
     * @param doFail 一键登录界面拉起失败的操作
     */
    fun startBind(
        act: Activity,
        oauthId: String,  userId: String, token: String,isDialog: Boolean, isShowCheckBox: Boolean,
        doSuc: () -> Unit,
        doFail: () -> Unit,
        actionListener: (Int, Int) -> Unit,
        actionBindListener: ((String, Map<String, String>) -> Unit)? = null,

        ) {
        val manager = WXOneKeyLoginManager
        // Nothing retries prepare here. If it has not succeeded yet, doFail runs and the page is
        // not opened.
        if (manager.oneKeyPrepare) {
            manager.startBind(
                act,
                getBindingDefaultUIConfig( oauthId,  userId,  token, isDialog,  isShowCheckBox),
                getBindingLandscapeDefaultUIConfig( oauthId,  userId,  token, isDialog,  isShowCheckBox),
                actionBindListener

            )
            // doSuc runs right after the page launch is requested, not after the page is shown or
            // login completes.
            doSuc.invoke()
        } else {
            doFail.invoke()
        }
        //设置授权页事件监听
        AuthSdkHolder.getInstance().setActionListener { type, code, _ ->
            actionListener.invoke(type, code)
        }
        //授权页销毁时回调退出事件
        AuthSdkHolder.getInstance().setAuthActivityListener(
            object : ActivityLifecycleListener{
                override fun onActivityCreated(activity: Activity) {

                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Event (10, 0) is reported to actionListener whenever the auth page is
                    // destroyed, whatever the login outcome.
                    actionListener.invoke(10, 0)

                }

            }
        )
    }

    /**
     * 拉起一键登录界面
     * @param checkBoxChecked 登录协议是否勾选
     * @param onlyPhoneLogin 是否仅保留手机一键登录
     */
    fun startLogin(
        act: Activity,
        checkBoxChecked: Boolean,
        onlyPhoneLogin: Boolean,
        doSuc: () -> Unit,
        doFail: () -> Unit,
        actionListener: (Int, Int) -> Unit

    ) {
        val manager = WXOneKeyLoginManager
        // Both options are applied before the prepare check, so they stay set even when the page
        // does not open.
        manager.isCheckboxChecked = checkBoxChecked
        manager.isOnlyPhoneLogin = onlyPhoneLogin
        if (manager.oneKeyPrepare) {
            manager.startLogin(act)
            doSuc.invoke()
        } else {
            doFail.invoke()
        }
        //设置授权页事件监听
        AuthSdkHolder.getInstance().setActionListener { type, code, _ ->
            actionListener.invoke(type, code)
        }
        //授权页销毁时回调退出事件
        AuthSdkHolder.getInstance().setAuthActivityListener(
            object : ActivityLifecycleListener{
                override fun onActivityCreated(activity: Activity) {

                }

                override fun onActivityDestroyed(activity: Activity) {
                    actionListener.invoke(10, 0)
                }

            }
        )
    }

    fun setCheckBoxValue(checked:Boolean){
        AuthSdkHolder.getInstance().setCheckBoxValue(checked)
    }


    fun finishActivity(){
        WXOneKeyLoginManager.finishActivity()

    }


}
