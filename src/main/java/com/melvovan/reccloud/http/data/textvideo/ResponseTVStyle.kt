/*
 * Wraps a single list of StyleItem entries, which can be replaced because items is a var.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTVStyle(
    var items: List<StyleItem>
)
