/*
 * Holds the upload settings from a token response, mapped from snake_case JSON keys by Gson. It
 * also carries the nested callback and temporary credential.
 */
package com.pelnemex.common.oss.data

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Only objects, directDomain and accelerateDomain are declared nullable, so callers must handle
 * their absence.
 */
data class AuthData(
    @field:FieldName("accelerate")
    val accelerate: String,
    @field:FieldName("bucket")
    val bucket: String,
    @field:FieldName("callback")
    val callback: Callback,
    @field:FieldName("credential")
    val credential: Credential,
    @field:FieldName("endpoint")
    val endpoint: String,
    @field:FieldName("objects")
    val objects: Map<String, String>?,
    @field:FieldName("region")
    val region: String,
    @field:FieldName("direct_domain")
    val directDomain: String?,
    @field:FieldName("accelerate_domain")
    val accelerateDomain: String?
)
