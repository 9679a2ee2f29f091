/*
 * Holds a read-only integer status and a message for a video-generation update.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseUpdateVideoGeneration(val status: Int,
                                         val message: String)
