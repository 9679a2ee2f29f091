/*
 * Caches a Glide image under a key the caller supplies, or under the normal URL key when that key
 * is empty.
 */
package com.melvovan.reccloud.bean

import android.text.TextUtils
import com.bumptech.glide.load.model.GlideUrl

class MyGlideUrlWithId(url: String, private val  fixedUrl: String) : GlideUrl(url) {
    override fun getCacheKey(): String {
        return if(!TextUtils.isEmpty(fixedUrl))  return fixedUrl else super.getCacheKey()
    }
}
