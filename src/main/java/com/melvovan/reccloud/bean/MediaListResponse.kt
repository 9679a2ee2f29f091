/*
 * Holds a list of FileBean entries together with a total count.
 */
package com.melvovan.reccloud.bean

class MediaListResponse {
    var total_count:Long=0
    var mediaList:MutableList<FileBean> = mutableListOf()
}
