/*
 * Holds a session record that pairs tokens with a User profile and a raw JSON string. parse2Bean
 * reads JSON into BaseUserInfo with Gson and passes it to transform, which copies the token and
 * selected profile fields. transformBaseUserInfo runs the same transform on an object that is
 * already parsed. Neither path sets original_data or as_api_token, and addLicenseInfo rewrites
 * original_data only when it already parses as a JSON object.
 */
package com.melvovan.reccloud.http.data.publicuser

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.dratalor.commondata.bean.BaseUserInfo
import org.json.JSONObject
import java.io.Serializable

data class UserInfo(
    var identity_token: String = "",
    var api_token: String = "",
    var as_api_token: String = "",
    var user: User? = null,
    var original_data: String = ""
) : Serializable {
    /**
     * If original_data or licenseInfo is not a JSON object, JSONObject throws, the stack trace is
     * printed, and original_data stays unchanged.
     */
    fun addLicenseInfo(licenseInfo: String) {
        try {
            val jsonObject = JSONObject(original_data)
            // putOpt replaces any existing license_info entry.
            jsonObject.putOpt("license_info", JSONObject(licenseInfo))
            original_data = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first non-empty value of email, then telephone, then nickname. It returns an
     * empty string when user is null or all three are empty.
     */
    fun getShowName(): String {
        // apply is inline, so each return inside it exits getShowName itself.
        user?.apply {
            if (!TextUtils.isEmpty(email)) {
                return email
            }
            if (!TextUtils.isEmpty(telephone)) {
                return telephone
            }
            if (!TextUtils.isEmpty(nickname)) {
                return nickname
            }
        }
        return ""
    }

    companion object {
        private const val serialVersionUID: Long = 1
        /**
         * Returns null for null or empty input and for any parse failure. Only parse progress is
         * written to the log.
         */
        fun parse2Bean(json: String?): UserInfo? {
            if (TextUtils.isEmpty(json)) {
                return null
            }
            try {
                // Only the input length is logged, never its content.
                Log.i("UserInfo", "json length:${json?.length ?: 0}")
                val bean = UserInfo()
                val baseUserInfo = Gson().fromJson(json, BaseUserInfo::class.java)
                Log.i("UserInfo", "base user info parsed")
                bean.transform(baseUserInfo)
                Log.d("UserInfo", "user info transformed")
                return bean
            } catch (e: Exception) {
                Log.e("UserInfo", e.message ?: "")
                e.printStackTrace()
            }
            return null
        }

        fun transformBaseUserInfo(baseUserInfo: BaseUserInfo): UserInfo {
            return UserInfo().apply {
                transform(baseUserInfo)
                Log.d("UserInfo", "user info transformed")
            }
        }
    }

    /**
     * Uses the same 31-multiplier scheme as a generated hashCode. User does not override hashCode,
     * so user contributes its identity hash.
     */
    override fun hashCode(): Int {
        var result = identity_token.hashCode()
        result = 31 * result + api_token.hashCode()
        result = 31 * result + as_api_token.hashCode()
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + original_data.hashCode()
        return result
    }

    fun transform(baseUserInfo: BaseUserInfo): UserInfo {
        api_token = baseUserInfo.api_token
        // Both tokens receive baseUserInfo.api_token.
        identity_token = baseUserInfo.api_token
        // A fresh User replaces any earlier one, so profile fields that are not copied here reset
        // to their defaults.
        user = User().apply {
            user_id = baseUserInfo.user_id.toString()
            nickname = baseUserInfo.nickname
            avatar = baseUserInfo.avatar
            country_code = baseUserInfo.country_code
            telephone = baseUserInfo.telephone
            language = baseUserInfo.language
            email = baseUserInfo.email
            last_login_time = baseUserInfo.last_login_time
        }
        return this
    }

    override fun toString(): String {
        // User has no toString override, so it prints as its class name and hash.
        return "UserInfo(identity_token='$identity_token', api_token='$api_token', as_api_token='$as_api_token', user=${user?.toString() ?: "null"}, original_data='$original_data')"
    }
}
