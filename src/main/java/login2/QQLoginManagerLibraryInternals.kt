// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// QQ open SDK code that R8 inlined into login2.QQLoginManager, moved here verbatim: the bodies of
// Tencent.getQQToken/isSessionValid/getAccessToken/getOpenId/login (QQAuth.login with the OEM
// channel lookup) and of UnionInfo.getUnionId (the "oauth2.0/me" request), written against the
// SDK's merged internals (AttendCallback as Tencent, TokenManager as QQToken, OpenSdkHelper,
// ChannelReader, OemChannel, QqAuthProvider, LoginTracker, LoginKeys). The QQ SDK is not part of
// this build, so QQLoginManager now calls the plain stand-ins com.tencent.tauth.Tencent and
// com.tencent.connect.UnionInfo (stubs/sdk) instead. Original file follows unchanged.
package login2

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.init2.AppInitializer
import auth.wx.QqLogin
import auth.wx.ThirdPartLogin
import app.callback5.MultiCallback
import com.pelnemex.common.isTrue
import config.CloseableUtils
import dispatch.BundleBuilder
import listener.IntelligentCallback
import logging.CallbackDispatcher
import qqauth.QqAuthProvider
import app.auth3.TokenManager
import app.font.AttendCallback
import sdkutil.ChannelReader
import sdkutil.OpenSdkHelper
import tracking.LoginTracker
import viewmodel.LoginKeys
import viewmodel.OemChannel
import java.io.File

/**
 * Singleton. All QQ login state lives in the companion, so every QQ login shares one set of appId,
 * token, appKey and openId.
 */
class QQLoginManager private constructor(authLogin: ThirdPartLogin) : BaseLoginManager(authLogin) {
    companion object {
        val instance = QQLoginManager(QqLogin())
        lateinit var appId: String
        /**
         * Property initializers and the init block run in textual order. Moving the init block
         * above this line would let tencent = null wipe the instance it creates.
         */
        var tencent: AttendCallback? = null
        /**
         * loginListener is handed to both login paths below, and requestListener receives the
         * openid answer of fetchOpenId.
         */
        val loginListener = QqLoginListener(0)
        val requestListener = QqLoginListener(1)
        /**
         * All three must be non-empty for setAndCheckAuthLoginParam to return true.
         */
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
                    // appId is set before the SDK instance is created, so it stays set even when
                    // that creation throws.
                    appId = qqAppId
                    val packageName = AppInitializer.appContext.getPackageName()
                    Log.d("QQLoginManager", "initTencentSDK packageName:$packageName")
                    // The authority is the package name plus ".fileprovider", for example
                    // "com.example.app.fileprovider". Any exception here leaves tencent null
                    // instead of failing class initialization.
                    tencent = AttendCallback.createInstanceWithAuthorities(AppInitializer.appContext, appId, "$packageName.fileprovider")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Calls the openid endpoint with unionid set to "1", and the answer goes to
         * requestListener. When tencent is null, a null token manager is passed along.
         */
        fun fetchOpenId() {
            val attendCallback = tencent
            // The token manager is the extra of the instance's MultiCallback target, and either
            // cast throws on any other type.
            val oUiExtra = attendCallback?.let {
                CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "getQQToken()")
                AttendCallback.reportEvent("getQQToken")
                (it.target as MultiCallback).extra as TokenManager
            }

            // The bundle is built from the token manager even when that manager is null.
            val build = BundleBuilder(oUiExtra).build()
            build.putString("unionid", "1")
            val intelligentCallback = IntelligentCallback(requestListener)
            OpenSdkHelper.request(
                oUiExtra,
                OpenSdkHelper.context ?: null,
                "https://openmobile.qq.com/oauth2.0/me",
                build,
                "GET",
                intelligentCallback
            )
        }
    }

    override fun doPlatformLogin(activity: Activity) {
        val attendCallback = tencent
        val oUiExtra = attendCallback?.let {
            (it.target as MultiCallback).extra as TokenManager
        }

        // Without an SDK instance or token manager there is nothing to log in with, so the host
        // activity is closed.
        if (oUiExtra == null) {
            activity.finish()
            return
        }
        CallbackDispatcher.logInfo("openSDK_LOG.QQAuth", "isSessionValid(), result = " + (if (oUiExtra.isTokenValid) "true" else "false"))
        // The result of this read decides the branch, and the log lines above report their own
        // reads.
        val isvalid = oUiExtra.isTokenValid
        CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "isSessionValid() isvalid =$isvalid")
        LoginTracker.getInstance().track(isvalid, "isSessionValid", "")
        // A still-valid session reuses the stored token and openId instead of opening the QQ login
        // screen. If the token or openId is null, the method returns without a further step.
        if (isvalid.isTrue()) {
            val attendCallback2 = tencent
            val extra = attendCallback2?.let {
                (it.target as MultiCallback).extra as TokenManager
            }
            // The token is read from the current instance rather than from the stored accessToken.
            val token = extra?.token as String?

            CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "getAccessToken()")
            AttendCallback.reportEvent("getAccessToken")
            token?.let {
                accessToken = token
                val attendCallback3 = tencent
                val extra2 = attendCallback3?.let {
                    (it.target as MultiCallback).extra as TokenManager
                }
                val openId = extra2?.openId as String?

                CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "getOpenId() openid= $openId")
                AttendCallback.reportEvent("getOpenId")

                openId?.let {
                    // The qualified name points at the companion property, since the local openId
                    // shadows it.
                    QQLoginManager.openId = openId
                    Log.d("QQLoginManager", "sdk 登录成功")
                    // fetchOpenId runs only after both the token and the openId are stored.
                    fetchOpenId()
                }
                // This return leaves doPlatformLogin itself, because let is inline.
                return
            }
        } else {
            // Login parameters are scope "all" with both flags false.
            val bundle = hashMapOf<String, Any>()
            val key = LoginKeys.scopeKey
            bundle[key] = "all"
            val key2 = LoginKeys.flagKey
            bundle[key2] = false
            val key3 = LoginKeys.silentKey
            bundle[key3] = false
            tencent?.let {
                CallbackDispatcher.logInfo("openSDK_LOG.Tencent", "login activity with params")
                AttendCallback.reportEvent("login_param")
                val target = it.target as MultiCallback
                CallbackDispatcher.logInfo("openSDK_LOG.QQAuth", "login--params")
                // The map was just filled, so these reads always give false and "all", even if two
                // of the LoginKeys keys are equal.
                val z: Boolean
                // Reading the flag and scope back falls back to false and "all" when a key is
                // missing or holds another type.
                if (!bundle.containsKey(key2)) {
                    CallbackDispatcher.logError("openSDK_LOG.Util", "getBoolean error, not comtain : $key2")
                    z = false
                } else {
                    val obj2 = bundle[key2]
                    z = if (obj2 is Boolean) obj2 else false
                }
                val str2: String
                if (!bundle.containsKey(key)) {
                    CallbackDispatcher.logError("openSDK_LOG.Util", "getString error, not comtain : $key")
                    str2 = "all"
                } else {
                    val obj3 = bundle[key]
                    str2 = if (obj3 is String) obj3 else "all"
                }
                // A channel id found in the APK switches to the OEM login, records the channel in
                // OemChannel and passes no parameter map.
                try {
                    val apkPath = OpenSdkHelper.getApkPath(activity)
                    if (apkPath != null) {
                        val channelId = ChannelReader.readChannel(File(apkPath))
                        // TextUtils.isEmpty counts both null and "" as empty, so either one falls
                        // through to the normal login.
                        if (!TextUtils.isEmpty(channelId)) {
                            CallbackDispatcher.logTrace("openSDK_LOG.QQAuth", "-->login channelId: $channelId")
                            CallbackDispatcher.logInfo("openSDK_LOG.QQAuth", "loginWithOEM")
                            val oUiAuthListener = loginListener
                            val provider = target.host as QqAuthProvider
                            val channelName = if (channelId == "") "null" else channelId
                            OemChannel.oemEnabled = true
                            OemChannel.channelId = channelName
                            OemChannel.channelName = channelName
                            OemChannel.channelDefault = "null"
                            provider.login(activity, str2, oUiAuthListener, z, null)
                            return
                        }
                    }
                } catch (th: Throwable) {
                    // A failure while reading the channel falls through to the normal login below.
                    CallbackDispatcher.logErrorWithThrowable("openSDK_LOG.QQAuth", "-->login get channel id exception.", th)
                }
                CallbackDispatcher.logDebug("openSDK_LOG.QQAuth", "-->login channelId is null ")
                // The normal login clears the OEM flag and passes the full parameter map.
                OemChannel.oemEnabled = false
                val provider2 = target.host as QqAuthProvider
                provider2.login(activity, str2, loginListener, z, bundle)
            }
            return
        }
    }

    /**
     * Token, appKey and openId must all be non-empty, otherwise false is returned and the caller
     * reports an empty account.
     */
    override fun setAndCheckAuthLoginParam(authLogin: ThirdPartLogin): Boolean {
        // Any auth login other than QqLogin throws ClassCastException here.
        val qqLogin = authLogin as QqLogin
        // Local copies let the isNullOrEmpty checks smart-cast to String, which the mutable
        // companion properties cannot.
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
