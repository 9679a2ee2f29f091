/*
 * Holds one page of speech-to-text records, with its count and paging values.
 */
package com.melvovan.reccloud.http.data.speechtext

import com.google.gson.annotations.SerializedName

/**
 * Items is nullable, so a reply without items leaves it null.
 */
data class SpeechTextResultList(
    @SerializedName("count")
    val count: Int,
    @SerializedName("items")
    val items: List<SpeechTextResultItem>?,
    @SerializedName("page")
    val page: Int,
    @SerializedName("per_page")
    val perPage: Int
)
