/*
 * Holds a limit and a used count as two required mutable integers.
 */
package com.melvovan.reccloud.http.data.quavenia

data class CopyWritingTranslationEquity(
    var limit: Int,
    var used: Int
)
