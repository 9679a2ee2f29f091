package com.pelnemex.onekeyjni.onekeysdk

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import com.pelnemex.common.logger.Logger
import app.callback4.BindingUIConfig
import org.json.JSONObject
import sdk.AuthSdkHolder
import util.CloseableUtils

class QuickCheckSDK :OneKeyLoginInterface {


    /**
     * 关闭一键登录授权页面
     */
    override fun finishActivity() {
        AuthSdkHolder.getInstance()
            .finishAuthActivity()

    }

    override fun initSDK(application: Application, callback: OneKeyLoginCallback?) {
       try {
           AuthSdkHolder.getInstance().init(application,
               CloseableUtils.appId) { code, result ->
               Logger.d(TAG, "sdk 初始化： code==$code   result==$result")
               // Only 1022 counts as success. Every other code is reported as 1001 together with
               // the SDK's message.
               if(code != 1022){
                   callback?.onFailure(1001, result)
               }else{
                   // result is assumed non-null on success, and a null value throws
                   // NullPointerException inside the SDK callback.
                   callback?.onSuccess(result!!)
               }
           }


        } catch (e: PackageManager.NameNotFoundException){
            Logger.e(e, "init QuickCheckSDK error")
            // Only NameNotFoundException is caught here; other exceptions from init reach the
            // caller.
            callback?.onFailure(1001, "NameNotFoundException：检查Manifest是否有对应配置")
       }
    }

    companion object {
        private const val TAG = "QuickCheckSDK"

        /** Init result as initSDK reports it: 1022 is success, anything else 1001 with the message. */
        @JvmStatic
        fun onInitSdkResult(callback: OneKeyLoginCallback?, code: Int, result: String?) {
            Logger.d(TAG, "sdk 初始化： code==$code   result==$result")
            if (code != 1022) callback?.onFailure(1001, result) else callback?.onSuccess(result.orEmpty())
        }

        /** Prepare (pre-fetch number) result as loginPrepare reports it: 1022 is success, anything else 1002. */
        @JvmStatic
        fun onLoginPrepareResult(callback: OneKeyLoginCallback?, code: Int, result: String?) {
            Logger.d(TAG, "sdk getPhoneInfo： code==$code  result==$result")
            if (code != 1022) callback?.onFailure(1002, result) else callback?.onSuccess(result.orEmpty())
        }

        /** First-step (open page) result as startLogin reports it: only failures are passed on, as 1003. */
        @JvmStatic
        fun onStartLoginFirstResult(callback: OneKeyLoginCallback?, code: Int, result: String?) {
            if (code == 1000) return
            try {
                callback?.onFailure(1003, JSONObject(result.orEmpty()).optString("innerDesc"))
            } catch (e: Exception) {
                Logger.e(e, "QuickCheckSDK,startLogin 1st callback")
            }
        }

        /** Second-step (token) result as startLogin reports it: 1000 success, 1011 passed through, else 1003. */
        @JvmStatic
        fun onStartLoginSecondResult(
            callback: OneKeyLoginCallback?, finishAuthPageWhenLoginSuccess: Boolean, activity: Activity?,
            code: Int, result: String?
        ) {
            try {
                if (code == 1000) {
                    callback?.onSuccess(result.orEmpty())
                    if (finishAuthPageWhenLoginSuccess) activity?.finish()
                } else {
                    val errMsg = JSONObject(result.orEmpty()).optString("innerDesc")
                    callback?.onFailure(if (code == 1011) code else 1003, errMsg)
                }
            } catch (e: Exception) {
                Logger.e(e, "QuickCheckSDK,startLogin 2nd callback")
            }
        }
    }


    override fun loginPrepare(callback: OneKeyLoginCallback?) {
        AuthSdkHolder.getInstance().preGetPhone { code, result ->
            Logger.d(TAG, "sdk getPhoneInfo： code==$code  result==$result")
            if(code != 1022){
                // A prepare failure is reported as 1002, and the SDK's own code is visible only in
                // the debug log.
                callback?.onFailure(1002, result)
            }else{
                callback?.onSuccess(result!!)
            }
        }
    }

    override fun startLogin(
        activity: Activity,
        finishAuthPageWhenLoginSuccess: Boolean,
        portraitConfig: BindingUIConfig,
        landscapeConfig: BindingUIConfig,
        callback: OneKeyLoginCallback?
        ) {
        // Both configs are applied before the page opens, so the SDK can pick one by orientation.
        AuthSdkHolder.getInstance().setDefaultConfig(portraitConfig,landscapeConfig)

        //设置获取token时的listener回调
        //打开默认的一键登录授权界面
        AuthSdkHolder.getInstance().openLoginPage(
            finishAuthPageWhenLoginSuccess,
            { code, result ->
                if(code !=1000){
                    try{
                        // A result that is not JSON throws here and is only logged, so the
                        // callback never hears about the failure.
                        val jsonObject = JSONObject(result)
                        val errMsg = jsonObject.optString("innerDesc")
                        callback?.onFailure(1003, errMsg)

                    } catch (e:Exception){
                        Logger.e(e, "QuickCheckSDK,startLogin 1st callback")
                    }
                }
            },
            { code, result ->
                try{
                    if (code == 1000) {
                        callback?.onSuccess(result!!)

                        if(finishAuthPageWhenLoginSuccess){
                            // activity is the caller's Activity, not the auth page. The page
                            // itself is closed by the SDK's own flag.
                            activity.finish()
                        }
                    }else{
                        val jsonObject = JSONObject(result)
                        val errMsg = jsonObject.optString("innerDesc")
                        // Code 1011 is passed through unchanged so callers can tell it apart.
                        // Every other failure code is collapsed to 1003.
                        if(code == 1011){
                            callback?.onFailure(code, errMsg)

                        }else{
                            callback?.onFailure(1003,errMsg)
                        }
                    }
                } catch (e:Exception){
                    Logger.e(e,"QuickCheckSDK,startLogin 2nd callback")
                }
            }
        )

    }



}
