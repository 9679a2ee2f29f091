/*
 * One linked OAuth account mapped by Gson; only oauthId, read from key oauth_id, is non-nullable.
 */
package com.dratalor.commondata.bean

import com.google.gson.annotations.SerializedName as FieldName

data class OauthInfo(
    @FieldName("state") val state: Int?,
    @FieldName("nickname") val nickname: String?,
    @FieldName("oauth_id") val oauthId: Int,
    @FieldName("provider") val provider: String?,
)
