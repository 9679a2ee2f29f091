/*
 * Wraps the text of the answer to a document chat prompt.
 */
package com.melvovan.reccloud.http.data.speechtext

data class DocumentChatAnswer(
    val text: String,
)
