/*
 * Holds a mutable list of timbre items plus an optional language, null by default.
 */
package com.melvovan.reccloud.http.data.textvideo

data class ResponseTVTimbre(var items: MutableList<TVTimbreItem>,
                            var language: String? = null)
