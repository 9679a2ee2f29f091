/*
 * Holds the paging and filter values for a speech-to-text list request.
 */
package com.melvovan.reccloud.http.data.speechtext

/**
 * The defaults ask for page 0 with 10 items, no task ids and an empty search.
 */
class SpeechTextListReq(
    var page: Int = 0,
    var perPage: Int = 10,
    var taskIds: List<String> = ArrayList(),
    var search: String = ""
)
