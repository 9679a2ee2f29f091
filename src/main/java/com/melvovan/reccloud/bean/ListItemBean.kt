package com.melvovan.reccloud.bean

/**
 * Plain class, not data: equality is by reference, and functionName defaults to AIFunName.AI_TS.
 */
class ListItemBean(
    var name: String,
    var res: Int,
    var tips: String? = null,
    var isHot: Boolean = false,
    var functionName: AIFunName = AIFunName.AI_TS,
    var language: LanguageBeanCreate? = null
) {
    /** Same value as [functionName]. */
    val funcName: AIFunName get() = functionName
}
