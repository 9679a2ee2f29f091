/*
 * Pairs a language string with the list of STContent entries for that language.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class SpeechTextContent(
    var language:String,
    var content:List<STContent>
): Serializable
