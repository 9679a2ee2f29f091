/*
 * Runs a DingTalk authorization and turns its result into a login. doPlatformLogin checks that the
 * app is installed and new enough before it sends a SendAuth request. setOnActivityResult stores
 * the returned code in the companion's authCode and continues through startAuthLogin.
 * setAndCheckAuthLoginParam then copies that code into the DingdingLogin object.
 */
package login2

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.Toast
import auth.wx.ThirdPartLogin as AuthLogin
import auth.wx.DingdingLogin as DingTalkAuthLogin
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.android.dingtalk.share.ddsharemodule.message.SendAuth
import com.melvovan.reccloud.R
import config.CloseableUtils

class DingTalkLoginManager(authLogin: AuthLogin) : LoginCallbackAdapter(authLogin) {
    /**
     * Only a requestCode of -1 counts as a finished authorization, and any other value ends in the
     * cancel callback.
     */
    fun setOnActivityResult(requestCode: Int, errorCode: Int, data: Intent) {
        Log.d("setOnActivityResult", "doPlatformLogin")
        if (requestCode == -1) {
            val string = data.getStringExtra("extra_code_key")
            authCode = string
            // A missing or empty code is reported as a failure, with errorCode and the returned
            // error message.
            if (!(string == null || string.length == 0)) {
                startAuthLogin()
                return
            }
            val stringExtra = data.getStringExtra("extra_error_message_key")
            doOnFailureCallback(errorCode.toString(), stringExtra)
            return
        }
        doOnCancelCallback()
    }

    override fun setAndCheckAuthLoginParam(authLogin: AuthLogin): Boolean {
        val dingTalkAuthLogin: DingTalkAuthLogin = authLogin as DingTalkAuthLogin
        // A null code rejects the login before anything is copied.
        val sb = authCode ?: return false
        dingTalkAuthLogin.code = sb
        return true
    }

    override fun doPlatformLogin(activity: Activity) {
        Log.d("DingTalkLoginManager", "doPlatformLogin")
        val ddShareApi: IDDShareApi =
            DDShareApiFactory.createDDShareApi(activity, CloseableUtils.dingTalkAppId, false)
        val req: SendAuth.Req = SendAuth.Req()
        req.scope = "sns_login"
        req.state = "test"
        // Both checks end with a toast and no callback, so that attempt gets no result.
        if (!ddShareApi.isDDAppInstalled) {
            Toast.makeText(activity, R.string.account__no_install_ding_talk, Toast.LENGTH_SHORT)
                .show()
        } else if (req.getSupportVersion() > ddShareApi.getDDSupportAPI()) {
            Toast.makeText(activity, "钉钉版本过低，不支持登录授权", Toast.LENGTH_SHORT).show()
        } else {
            ddShareApi.sendReq(req)
        }
    }

    companion object {
        /**
         * This is shared by all instances; setOnActivityResult writes it before
         * setAndCheckAuthLoginParam reads it.
         */
        var authCode: String? = null
        val instance: DingTalkLoginManager = DingTalkLoginManager(DingTalkAuthLogin())
    }
}
