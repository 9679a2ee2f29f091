/*
 * Holds a user's id, device id, email and telephone as nullable strings that default to empty.
 */
package com.pelnemex.payment.bean

data class UserInfo(
    //用户id
    val user_id: String? = "",
    //设备id
    val device_id: String? = "",
    //邮箱
    val email: String? = "",
    //电话
    val telephone: String? = ""
){

    /**
     * Lists all four fields; a null one prints as the text null.
     */
    override fun toString(): String {
        return "UserInfo(user_id=$user_id, device_id=$device_id, email=$email, telephone=$telephone)"
    }
}
