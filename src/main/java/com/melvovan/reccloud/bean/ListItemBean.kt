package com.melvovan.reccloud.bean

/**
 * Plain class, not data: equality is by reference, and FuncName defaults to AIFunName.AI_TS.
 */
class ListItemBean(
    var name: String,
    var res: Int,
    var tips: String? = null,
    var isHot: Boolean = false,
    var FuncName: AIFunName = AIFunName.AI_TS,
    var language: LanguageBeanCreate? = null
)
