/*
 * Wraps the subtitle-removal quota under remove_subtitle_equity; it stays null when the key is
 * absent.
 */
package com.melvovan.reccloud.http.data.subtitleremover

import com.google.gson.annotations.SerializedName as FieldName

data class SubtitleRemoverEquityResponse(
    @FieldName("remove_subtitle_equity")
    val removeSubtitleEquity: SubtitleRemoverEquity? = null,
)
