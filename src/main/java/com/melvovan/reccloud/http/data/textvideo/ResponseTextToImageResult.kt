/*
 * Pairs a read-only group identifier with its list of text-to-image items.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTextToImageResult(val group_id: String,val list: MutableList<TextToImageItem>)
