/*
 * Login state event carrying user info and a method string.
 */
package app.request2

import com.dratalor.commondata.bean.BaseUserInfo

class UserRequest(val user: BaseUserInfo, val method: String) : LoginStateEvent()
