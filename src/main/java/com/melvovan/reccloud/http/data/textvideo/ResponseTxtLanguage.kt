/*
 * Holds one non-null language string returned in a response.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTxtLanguage(var language: String)
