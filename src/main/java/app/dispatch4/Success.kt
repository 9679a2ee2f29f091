/*
 * Remove state carrying a subtitle remover task detail response.
 */
package app.dispatch4

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverTaskDetailResponse

data class Success(val taskDetail: SubtitleRemoverTaskDetailResponse) : RemoveState()
