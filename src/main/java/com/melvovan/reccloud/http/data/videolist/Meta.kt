/*
 * Holds a next_default_idx value plus video and playlist counts as integers.
 */
package com.melvovan.reccloud.http.data.videolist

data class Meta(
    val next_default_idx: Int,
    val video_count: Int,
    val playlist_count: Int
)
