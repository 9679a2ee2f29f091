/*
 * Holds shared request objects for the account APIs and moves locally cached v1 user data to the
 * v2 format. fetchApiToken sends a PUT to /v2/tokens. If the reply carries a non-empty api_token,
 * it reads the cached user record, flattens the record's nested user object and saves it with the
 * new token. It then writes that token into the shared request objects, so every caller holding
 * one of them sees it.
 */
package app.registry

import app.account.api.BindingApi
import app.account.api.BindingRequest
import app.account.api.CaptchaParams
import app.account.api.LoginApi
import app.account.api.ModeParams
import android.content.Context
import com.pelnemex.common.logger.Logger
import com.google.gson.Gson
import com.dratalor.commondata.bean.BaseUserInfo
import app.http.factory.HttpManager
import com.google.gson.JsonParser
import okhttp3.FormBody
import api.http.ResponseParser
import app.auth.TokenRefresher
import f2.UserStore
import app.store.LiveDataStore
import app.store.LoginDataStore
import app.dialog.DialogFactory
import java.io.File

object UserTokenMigrator {
    @JvmField
    val tokenRequestType5 = BindingApi(5)
    @JvmField
    val tokenRequestType0 = BindingApi(0)
    @JvmField
    val sessionRequest = ModeParams(0)
    @JvmField
    val deviceRequest = CaptchaParams(1)
    @JvmField
    val settingsRequest = BindingRequest(1)
    @JvmField
    val userRequestType0 = LoginApi(0)
    @JvmField
    val userRequestType1 = LoginApi(1)
    @JvmField
    val sessionRequestType1 = ModeParams(1)
    @JvmField
    val tokenRequestType3 = BindingApi(3)
    @JvmField
    val tokenRequestType4 = BindingApi(4)
    @JvmField
    val userStore = UserStore()
    @JvmField
    val tokenRequestType1 = BindingApi(1)

    // The same instances under the letter names the account screens and handlers use (the
    // letters follow the declaration order above: A type 5, B type 0, F/G the two LoginApi
    // requests, H the ModeParams(1) session request, I type 3).
    @JvmField
    val tokenRequestA: BindingApi = tokenRequestType5
    @JvmField
    val tokenRequestB: BindingApi = tokenRequestType0
    @JvmField
    val sessionRequestH: ModeParams = sessionRequestType1
    @JvmField
    val tokenRequestI: BindingApi = tokenRequestType3
    @JvmField
    val userRequestG: LoginApi = userRequestType1

    /**
     * F is reached through a getter rather than a field, but it returns the same userRequestType0
     * instance.
     */
    @JvmStatic
    fun getUserRequestF(): LoginApi = userRequestType0

    //获取v2的token，并把本地v1用户数据迁移为v2
    @JvmStatic
    fun fetchApiToken(token: String) {
        // A separate BindingApi(2) carries the old token for this one request only, leaving the
        // shared fields untouched.
        val api = BindingApi(2).apply {
            this.token = token
        }
        val response = HttpManager.putRequest().apply {
            url = api.getHostUrl() + "/v2/tokens"
            headers = api.getHeader()
            // Each pair from combineParams(null) becomes one form field of the PUT body.
            body = run {
                val combineParams = api.combineParams(null)
                FormBody.Builder().apply {
                    for ((key, value) in combineParams) {
                        add(key, value)
                    }
                }
                    .build()
            }
        }.build().execute()
        (ResponseParser.parseResponse(
            response,
            BaseUserInfo::class.java,
            TokenRefresher(api, 6)
        ) as BaseUserInfo).api_token.takeUnless { it.isNullOrEmpty() }?.let { newToken ->
            val dataStore = LoginDataStore.INSTANCE
            // This runs only when the reply's api_token is non-empty; otherwise nothing is read or
            // saved.
            val context = LiveDataStore.getAppContext()
            val key = dataStore.key
            // Any exception while reading is printed and becomes null, which skips the whole
            // migration.
            val fileContent: String? = try {
                // The value stored under the data store key is handed to DialogFactory.readCached
                // together with the file path. A missing value becomes an empty string.
                val stored = context.getSharedPreferences("wx_sp_db", Context.MODE_PRIVATE).getString(key, "") ?: ""
                // The cache file lives in the app's files directory, named by the same key as the
                // preference entry.
                val absolutePath = File(context.filesDir, key).absolutePath
                DialogFactory.readCached(absolutePath, stored)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            fileContent?.let { content ->
                Logger.d("UserUpdateManager", "user v1 data = $content")
                // The content must be a JSON object with a "user" object member; otherwise parsing
                // or the remove step throws out of this method.
                val userV2Data = JsonParser.parseString(content).asJsonObject
                //把user对象的字段提到顶层
                val userObject = userV2Data.remove("user").asJsonObject
                // For example, {"user":{"name":"a"},"id":1} becomes {"id":1,"name":"a"}, and a
                // user field whose name already exists at the top level replaces that value.
                for ((entryKey, entryValue) in userObject.entrySet()) {
                    userV2Data.add(entryKey, entryValue)
                }
                Logger.d("UserUpdateManager", "user v2 data = $userV2Data")
                // The token is set after deserializing, so it overrides any api_token the old
                // record held.
                val baseUserInfo = Gson().fromJson(userV2Data, BaseUserInfo::class.java).apply {
                    api_token = newToken
                }
                Logger.d("UserUpdateManager", "user v2 bean = $baseUserInfo")
                //替换
                LoginDataStore.INSTANCE.save(baseUserInfo)
                tokenRequestType5.token = newToken
                tokenRequestType0.token = newToken
                sessionRequestType1.value = newToken
                tokenRequestType3.token = newToken
                tokenRequestType4.token = newToken
                // UserStore keeps its token in the context field (read back as the bearer token).
                userStore.context = newToken
                tokenRequestType1.token = newToken
            }
        }
    }
}
