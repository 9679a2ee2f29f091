/*
 * Holds a template's title, remark, preview and optional tags.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

/**
 * Id defaults to 0 when it is not given.
 */
data class TemplateItem(
    val id: Int = 0,
    val title:String,
    var remark: String,
    val preview:String,
    val tags: List<String>?,
): Serializable
