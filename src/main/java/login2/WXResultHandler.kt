/*
 * Runs a WeChat login on top of BaseLoginManager. doPlatformLogin registers the app id and sends a
 * SendAuth request with the userinfo scope. setOnActivityResult later receives the result Intent
 * and stores the returned code in a companion field. A non-empty code starts the base auth login,
 * which copies the code into WechatLogin through setAndCheckAuthLoginParam.
 */
package login2

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import auth.wx.ThirdPartLogin
import auth.wx.WechatLogin
import com.pelnemex.common.GooglePlayUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.melvovan.reccloud.R
import config.CloseableUtils

class WXResultHandler private constructor(authLogin: ThirdPartLogin) :
    BaseLoginManager(authLogin) {
    companion object {
        @JvmField val instance = WXResultHandler(WechatLogin())
        /**
         * Lives in the companion, so it carries the code from setOnActivityResult to
         * setAndCheckAuthLoginParam; each accepted result overwrites it, even with null.
         */
        private var wechatCode: String? = null
    }

    override fun doPlatformLogin(activity: Activity) {
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, CloseableUtils.wxAppId, false)
        wxApi.registerApp(CloseableUtils.wxAppId)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        // If the WeChat package is missing, only a toast is shown and no request is sent.
        if (!GooglePlayUtil.isAppInstalled(activity, "com.tencent.mm")) {
            Toast.makeText(activity, R.string.account__no_install_wechat, Toast.LENGTH_SHORT).show()
        } else {
            wxApi.sendReq(req)
        }
    }

    override fun setAndCheckAuthLoginParam(authLogin: ThirdPartLogin): Boolean {
        val wechatLogin = authLogin as WechatLogin
        // A null code makes startAuthLogin report AccountIsNull; empty codes never reach this
        // point because setOnActivityResult checks for them.
        val code = wechatCode ?: return false
        wechatLogin.code = code
        return true
    }

    fun setOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("WechatLoginManager", "setOnActivityResult requestCode:$requestCode resultCode:$resultCode data:$data")
        if (requestCode == Activity.RESULT_OK) {
            wechatCode = data?.getStringExtra("extra_code_key")
            wechatCode?.let {
                if (it.isNotEmpty()) {
                    Log.d("WechatLoginManager", "wechatCode received")
                    startAuthLogin()
                    return
                }
            }
            // Reached for a missing or empty code; the resultCode as text and the error extra go
            // into the failure log.
            val error = data?.getStringExtra("extra_error_message_key")
            doOnFailureCallback(resultCode.toString(), error)
         } else {
            doOnCancelCallback()
        }
    }
}
