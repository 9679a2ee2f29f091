/*
 * Pairs the API result of creating a video task with a prompt policy violation, which may be null.
 */
package agent

import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.VideoTaskCreateResponse

internal data class VideoTaskCreateOutcome(
    val result: ApiResult<VideoTaskCreateResponse>,
    val promptPolicyViolation: PromptPolicyViolation?,
)
