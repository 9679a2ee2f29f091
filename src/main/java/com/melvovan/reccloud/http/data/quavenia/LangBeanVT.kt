/*
 * Pairs a required code string with a nullable title; implementing Serializable lets Java
 * serialization write and read instances.
 */
package com.melvovan.reccloud.http.data.quavenia

import java.io.Serializable

data class LangBeanVT(
    var code: String,
    var title: String?,
): Serializable
