/*
 * Describes a language by code and name, with nullable flags that default to false and optional
 * translated text.
 */
package com.melvovan.reccloud.bean

import java.io.Serializable

data class STLanguageBeanCreate(
    var code: String,
    var name: String,
    var isNoTran: Boolean? = false,//普通文件是否禁止翻译
    var isSource: Boolean? = false,//是源语言
    var isCreate: Boolean? = false,
    var translatedContent: String? = null,//保存多语言－已翻译的内容
) : Serializable
