/*
 * Holds the single url value of a font URL response.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseFontUrl(var url: String)
