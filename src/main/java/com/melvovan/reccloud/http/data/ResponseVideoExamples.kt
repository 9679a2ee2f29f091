/*
 * Video examples reply: total_count with a MutableList of items, editable in place.
 */
package com.melvovan.reccloud.http.data

data class ResponseVideoExamples(val total_count: Int, var items: MutableList<VideoExampleItem>)
