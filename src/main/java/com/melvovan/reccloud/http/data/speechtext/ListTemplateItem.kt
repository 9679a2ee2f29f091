/*
 * Wraps one non-null list of TemplateItem under templateItemInfo.
 */
package com.melvovan.reccloud.http.data.speechtext

data class ListTemplateItem(
    val templateItemInfo: List<TemplateItem>
)
