/*
 * Holds a user's profile fields, each mutable and defaulting to an empty string or zero.
 * UserInfo.transform fills only a subset of them, so any field it does not copy keeps its default.
 */
package com.melvovan.reccloud.http.data.publicuser

import java.io.Serializable

class User : Serializable {
    var user_id: String = ""
    private val serialVersionUID = 1L

    var brand: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var region: String = ""
    var country_code: String = ""
    var telephone: String = ""
    var language: String = ""
    var email: String = ""
    var registed_app: String = ""
    var first_name: String = ""
    var last_name: String = ""
    var gender: Int = 0
    var birthday: String = ""
    var company: String = ""
    var industry: String = ""
    var position: String = ""
    var education: String = ""
    var address: String = ""
    var city: String = ""
    var postcode: String = ""
    var country: String = ""

    /**
     * Flags are stored as Int rather than Boolean, so unset flags read as 0.
     */
    var is_verified: Int = 0
    var is_auto_user: Int = 0
    var has_attend: Int = 0
    var is_first_login: Int = 0
    /**
     * last_login_time is a Long and is copied by transform, while created_at is an Int that
     * transform never sets.
     */
    var last_login_time: Long = 0
    var created_at: Int = 0

    /**
     * Both storage fields are inferred as Int from their 0 initialisers.
     */
    var storage_limit = 0
    var storage_used = 0
}
