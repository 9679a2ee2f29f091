/*
 * Mutable video record whose one default, videoId, can be left out only by calling with named
 * arguments.
 */
package com.melvovan.reccloud.bean

data class VideoBean constructor(
    var videoId:Int = 123456,
    var uniqId:String?,
    var videoName:String, var videoTime:Long,
    var videoSizeKB:Long,var videoPath:String?,var videoSizeBT:Long)
