/*
 * Serializable code-and-name pair plus nullable isCreate, defaulting false, and sourceLangCode.
 */
package com.melvovan.reccloud.bean

import java.io.Serializable

data class LanguageBeanCreate(
    var code: String,
    var name: String,
    var isCreate: Boolean? = false,
    var sourceLangCode: String? = ""
) :
    Serializable
