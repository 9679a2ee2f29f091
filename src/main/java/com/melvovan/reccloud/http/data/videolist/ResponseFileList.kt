/*
 * Holds a file-list response: one ItemFile plus a reassignable total_count.
 */
package com.melvovan.reccloud.http.data.videolist

data class ResponseFileList(var total_count: Long, val item: ItemFile)
