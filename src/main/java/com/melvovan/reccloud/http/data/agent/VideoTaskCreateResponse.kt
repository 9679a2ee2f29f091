package com.melvovan.reccloud.http.data.agent

import json.FieldName

/**
 * The id is non-null with no default, so a response lacking "id" cannot map.
 */
data class VideoTaskCreateResponse(
    @FieldName("id")
    val id: String,
)
