/*
 * Wraps a single language string in a mutable data class.
 */
package com.melvovan.reccloud.http.data.captions

data class LanguageType(var lang: String)
