package login2

import android.app.Activity
import android.util.Log
import app.init2.AppInitializer
import auth.wx.QqLogin
import auth.wx.ThirdPartLogin
import com.tencent.connect.UnionInfo
import com.tencent.tauth.Tencent
import config.CloseableUtils

/**
 * Singleton. All QQ login state lives in the companion, so every QQ login shares one set of appId,
 * token, appKey and openId.
 * The QQ open SDK calls go through com.tencent.tauth.Tencent; the SDK code R8 had inlined here is
 * kept verbatim in QQLoginManagerLibraryInternals.kt.
 */
class QQLoginManager private constructor(authLogin: ThirdPartLogin) : BaseLoginManager(authLogin) {
    companion object {
        val instance = QQLoginManager(QqLogin())
        lateinit var appId: String
        var tencent: Tencent? = null
        val loginListener = QqLoginListener(0)
        val requestListener = QqLoginListener(1)
        var accessToken: String? = null
        var appKey: String? = null
        var openId: String? = null

        /**
         * Runs once, on first use of the companion. With no QQ app id configured, tencent stays
         * null and appId is never set, so reading appId later throws
         * UninitializedPropertyAccessException.
         */
        init {
            val qqAppId = CloseableUtils.qqAppId
            if (!qqAppId.isNullOrEmpty()) {
                Log.d("QQLoginManager", "appId:$qqAppId")
                try {
                    appId = qqAppId
                    val packageName = AppInitializer.appContext.getPackageName()
                    Log.d("QQLoginManager", "initTencentSDK packageName:$packageName")
                    // The authority is the package name plus ".fileprovider", for example
                    // "com.example.app.fileprovider". Any exception here leaves tencent null
                    // instead of failing class initialization.
                    tencent = Tencent.createInstance(AppInitializer.appContext, appId, "$packageName.fileprovider")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Asks the QQ SDK for the union id (the openid endpoint with unionid set to "1"); the
         * answer goes to requestListener. When tencent is null, a null token is passed along.
         */
        fun fetchOpenId() {
            UnionInfo(AppInitializer.appContext, tencent?.qqToken).getUnionId(requestListener)
        }
    }

    override fun doPlatformLogin(activity: Activity) {
        val sdk = tencent
        // Without an SDK instance there is nothing to log in with, so the host activity is closed.
        if (sdk == null) {
            activity.finish()
            return
        }
        val isvalid = sdk.isSessionValid
        Log.d("QQLoginManager", "isSessionValid() isvalid =$isvalid")
        // A still-valid session reuses the stored token and openId instead of opening the QQ login
        // screen. If the token or openId is null, the method returns without a further step.
        if (isvalid) {
            val token = sdk.accessToken
            token?.let {
                accessToken = token
                val openId = sdk.openId
                openId?.let {
                    QQLoginManager.openId = openId
                    Log.d("QQLoginManager", "sdk 登录成功")
                    fetchOpenId()
                }
                return
            }
        } else {
            // Login with scope "all"; the result goes to loginListener.
            sdk.login(activity, "all", loginListener)
            return
        }
    }

    /** For QqLoginListener: the SDK answered without an account. */
    fun onAccountIsNull() = doOnAccountIsNullCallback()

    /** For QqLoginListener: the union id is known, so the auth login can start. */
    fun onUnionIdReceived() = startAuthLogin()

    /**
     * Token, appKey and openId must all be non-empty, otherwise false is returned and the caller
     * reports an empty account.
     */
    override fun setAndCheckAuthLoginParam(authLogin: ThirdPartLogin): Boolean {
        val qqLogin = authLogin as QqLogin
        val accessToken = accessToken
        if (accessToken.isNullOrEmpty()) {
            return false
        }
        val appKey = appKey
        if (appKey.isNullOrEmpty()) {
            return false
        }
        val openId = openId
        if (openId.isNullOrEmpty()) {
            return false
        }
        qqLogin.accessToken = accessToken
        // appId is read without a check and is only set when a QQ app id was configured.
        qqLogin.appId = appId
        qqLogin.openId = openId
        qqLogin.unionId = appKey
        return true
    }
}
