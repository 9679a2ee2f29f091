/*
 * Carries one video link, read from the JSON key video_url.
 */
package com.melvovan.reccloud.http.data.agent

import com.google.gson.annotations.SerializedName as FieldName

data class VideoTaskContent(
    @FieldName("video_url")
    val videoUrl: String? = null,
)
