/*
 * Pairs a removal-settings signature with the task detail returned for it.
 */
package app.dispatch4

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse

data class PreviewCache(val signature: String, val taskDetail: SubtitleRemoverTaskDetailResponse)
