/*
 * Serializable background music choice where id and url may be unset and volume starts at 20.
 */
package com.melvovan.reccloud.http.data.textspeech

import java.io.Serializable

data class BgMusic(
    var id: Int? = null,
    var url: String? = null,
    var volume: Int = 20,
) : Serializable
