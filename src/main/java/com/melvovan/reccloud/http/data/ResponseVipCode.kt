/*
 * VIP code reply carrying a single Int enable value; Serializable.
 */
package com.melvovan.reccloud.http.data

import java.io.Serializable

data class ResponseVipCode(
    var enable: Int,
) : Serializable
