/*
 * Wraps the list of TimbreItem entries that comes back as one response.
 */
package com.melvovan.reccloud.http.data.textspeech

data class ResponseTimbre(
    var items: MutableList<TimbreItem>
)
