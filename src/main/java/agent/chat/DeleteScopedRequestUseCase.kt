package agent.chat

import app.api.DeleteAsset
import com.melvovan.reccloud.http.data.ApiResult

/**
 * Deletes one material from the agent asset library (app.api.DeleteAsset, a DELETE of
 * /ai/agent/assets/{id}) through the view model's API client. Success carries the server's
 * answer, true when the material was removed.
 */
internal class DeleteScopedRequestUseCase(
    private val viewModel: AgentMaterialViewModel,
    private val assetId: String,
) {
    suspend operator fun invoke(): ApiResult<Boolean> {
        val api = viewModel.flag()
        @Suppress("UNCHECKED_CAST")
        val request = DeleteAsset(api, assetId, null) as suspend () -> Any
        // A success whose data is not a Boolean, null included, is reported as false; failures
        // pass through unchanged.
        return when (val result = api.sendRequest(request)) {
            is ApiResult.Success<*> -> ApiResult.Success(result.data as? Boolean ?: false)
            is ApiResult.Failure -> result
        }
    }
}
