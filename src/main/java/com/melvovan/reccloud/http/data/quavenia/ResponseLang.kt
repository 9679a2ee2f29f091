/*
 * Holds a non-null list of LangBeanVT entries under language_list.
 */
package com.melvovan.reccloud.http.data.quavenia

data class ResponseLang(
    var language_list: List<LangBeanVT>
)
