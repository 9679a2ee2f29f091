/*
 * Holds one page of document items together with count, page and per_page values.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class SpeechTextDocuments(

    val items: List<SpeechTextInfoDocumentsItem>,
    val count:Int,
    val page: Int,
    val per_page: Int
):Serializable
