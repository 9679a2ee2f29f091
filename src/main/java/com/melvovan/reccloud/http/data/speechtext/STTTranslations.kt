/*
 * Groups origin, polish and summary STTTranslation lists; Java serialization succeeds only if each
 * list object is itself Serializable.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class STTTranslations(
    var origin: List<STTTranslation>,
    var polish: List<STTTranslation>,
    var summary: List<STTTranslation>
) : Serializable
