/*
 * Wraps one read-only Long named total, which has no default value.
 */
package com.melvovan.reccloud.http.data.textspeech

data class MessageList(
    val total: Long
) {
}
