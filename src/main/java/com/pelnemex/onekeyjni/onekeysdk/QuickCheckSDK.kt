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
