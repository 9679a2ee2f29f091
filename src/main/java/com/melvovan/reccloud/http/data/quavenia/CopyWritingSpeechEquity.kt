/*
 * Holds mutable limit and used counts, plus an optional nullable quantity that defaults to null.
 */
package com.melvovan.reccloud.http.data.quavenia

data class CopyWritingSpeechEquity(
    var limit: Int,
    var used: Int,
    var free_sample_audio_quantity :Int? = null
)
