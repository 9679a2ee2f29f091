/*
 * Pairs an Int type with a String value; both fields are mutable.
 */
package com.melvovan.reccloud.http.data.recclouduser

data class MetaInfo(
    var type: Int,
    var value: String
)
