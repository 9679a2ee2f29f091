/*
 * Holds answer text and its SpeechTextSource list, mapped by Gson through the aliased
 * SerializedName keys.
 */
package com.melvovan.reccloud.bean

import com.google.gson.annotations.SerializedName as b_2

data class PageAnswer(
    @b_2("sources")
    val sources: List<SpeechTextSource> = emptyList(),
    @b_2("text")
    val text: String? = null,
)
