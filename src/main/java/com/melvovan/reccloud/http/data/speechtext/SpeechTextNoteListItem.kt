/*
 * Describes one note tied to a document through document_id, with its selection type, reference
 * type, language, content and Long timestamps.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class SpeechTextNoteListItem(
    val id: Int,
    val document_id: Int,
    val select_type: Int,
    val language: String,
    val reference_type: Int,
    val reference: String,
    val content: String,
    val created_at: Long,
    val updated_at: Long
) : Serializable
