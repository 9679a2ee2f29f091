/*
 * Holds a status code, a task id, and an optional prohibited-words list that defaults to null.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTextToVideo(var status: Int,
                               var prohibited_words: MutableList<String>? = null,
                               var task_id: String)
