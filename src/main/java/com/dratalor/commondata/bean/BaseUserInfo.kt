package com.dratalor.commondata.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The account service's flat user record (the login, register and binding endpoints all return
 * it). Every property has a default, so keys absent from the payload read as "" or 0 and the class
 * keeps the no-argument constructor that Gson and fastjson need. status 3 marks a third-party
 * login that has no primary account yet; oauth_id then names that third-party identity.
 */
data class BaseUserInfo(
    @SerializedName("user_id") var user_id: String = "",
    @SerializedName("api_token") var api_token: String = "",
    @SerializedName("nickname") var nickname: String = "",
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("country_code") var country_code: String = "",
    @SerializedName("telephone") var telephone: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("language") var language: String = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("oauth_id") var oauth_id: String = "",
    @SerializedName("has_password") var has_password: Int = 0,
    @SerializedName("created_at") var created_at: Long = 0,
    @SerializedName("last_login_time") var last_login_time: Long = 0,
) : Serializable {

    /** The account has a password of its own (third-party and one-key accounts may have none). */
    fun hasPassword(): Boolean = has_password == 1

    companion object {
        private const val serialVersionUID: Long = 1
    }
}
