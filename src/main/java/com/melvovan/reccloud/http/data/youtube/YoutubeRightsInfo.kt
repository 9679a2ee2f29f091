package com.melvovan.reccloud.http.data.youtube

/**
 * <p>
 *  当前链接会员权益
 * </p>
 */
data class YoutubeRightsInfo(var limit: Int, var used: Int, var price: Int)
