/*
 * Wraps an image URL for Glide so that cached images are keyed by the URL without its query
 * string. Null or blank input becomes a fixed localhost placeholder, which is used both for
 * loading and for the cache key.
 */
package com.melvovan.reccloud.bean

import com.bumptech.glide.load.model.GlideUrl

class MyGlideUrl(url: String?) : GlideUrl(safeModelUrl(url)) {
    private val mUrl: String =url ?: "" // 原始 URL
    private fun findAuthKeyParam(): String {
        val regex = Regex("[&]*")
        val matchResult = regex.find(mUrl)
        return matchResult?.value ?: ""
    }

    override fun getCacheKey(): String {
        return if (mUrl.isNullOrBlank()) DUMMY_URL else {
            // 获取原始 URL 的缓存键（排除查询参数）
            var url = mUrl
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"))
            }
            url
        }
    }

    companion object {
        private const val DUMMY_URL = "http://localhost/"

        private fun safeModelUrl(url: String?): String {
            val trimmed = url?.trim() ?: ""
            return if (trimmed.isEmpty()) DUMMY_URL else trimmed
        }
    }
}
