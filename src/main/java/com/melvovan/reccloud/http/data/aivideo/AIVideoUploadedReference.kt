/*
 * One uploaded reference image, located by resource id, url, or both.
 */
package com.melvovan.reccloud.http.data.aivideo

data class AIVideoUploadedReference(
    val resourceId: String? = null,
    val url: String? = null,
)
