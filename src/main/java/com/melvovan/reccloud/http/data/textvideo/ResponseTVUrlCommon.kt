/*
 * Wraps one non-null URL string as a response payload.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTVUrlCommon(var url: String)
