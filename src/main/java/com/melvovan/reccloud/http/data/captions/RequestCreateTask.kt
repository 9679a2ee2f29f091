/*
 * Holds a task request's url, optional language and returnType, and required conversionMode.
 */
package com.melvovan.reccloud.http.data.captions

data class RequestCreateTask(
    var url: String,
    var language: String?,
    var returnType: Int?,
    var conversionMode: Int,

    )
