/*
 * Wraps a list of SpeechTextNoteListItem notes under the items key.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class SpeechTextNoteListResponse(
    val items: List<SpeechTextNoteListItem>
) : Serializable
