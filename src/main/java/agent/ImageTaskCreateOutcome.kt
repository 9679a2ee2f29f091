/*
 * For one list index, holds an ApiResult of String and an optional prompt policy violation.
 */
package agent

import com.melvovan.reccloud.http.data.ApiResult

data class ImageTaskCreateOutcome(
    val listIndex: Int,
    val result: ApiResult<String>,
    val promptPolicyViolation: ImagePromptPolicyViolation?,
)
