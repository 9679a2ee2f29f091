/*
 * A Gson-mapped temporary access key pair with its security token; expiration is parsed into an
 * Int rather than a date or string.
 */
package com.pelnemex.common.oss.data

import com.google.gson.annotations.SerializedName as FieldName

data class Credential(
    @field:FieldName("access_key_id")
    val accessKeyId: String,
    @field:FieldName("access_key_secret")
    val accessKeySecret: String,
    @field:FieldName("expiration")
    val expiration: Int,
    @field:FieldName("security_token")
    val securityToken: String
)
