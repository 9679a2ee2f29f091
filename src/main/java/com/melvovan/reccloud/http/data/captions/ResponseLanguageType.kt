/*
 * Wraps a mutable list of LanguageType entries under the field named date.
 */
package com.melvovan.reccloud.http.data.captions

data class ResponseLanguageType(
    var date: MutableList<LanguageType>
)
