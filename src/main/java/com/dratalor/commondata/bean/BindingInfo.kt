/*
 * Account binding data mapped by Gson; built in Kotlin, omitted fields default to null and oauths
 * to an empty list.
 */
package com.dratalor.commondata.bean

import com.google.gson.annotations.SerializedName as FieldName

data class BindingInfo(
    @FieldName("nickname") val nickname: String? = null,
    @FieldName("telephone") val telephone: String? = null,
    @FieldName("email") val email: String? = null,
    @FieldName("oauths") val oauths: MutableList<OauthInfo> = mutableListOf(),
)
