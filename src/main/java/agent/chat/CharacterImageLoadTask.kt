/*
 * The busy flag brackets the save: it is set before the fetch and cleared in finally, so it drops
 * even when the fetch throws. Images are published before previewState, and initData is started
 * only after a successful save.
 */
package agent.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves the pending character materials on the IO dispatcher and publishes the result to the view model.
 */
class CharacterImageLoadTask(
    val context: Context,
    val viewModel: AgentMaterialViewModel,
    val sceneId: Int?,
    val sourceList: ArrayList<PendingCharacterMaterial>,
    val pending: List<CharacterImageResult>,
) {
    suspend fun invoke() {
        viewModel.busy.value = true
        try {
            val result =
                withContext(Dispatchers.IO) {
                    CharacterImageFetcher(
                        context,
                        viewModel,
                        sceneId,
                        sourceList,
                        pending,
                    ).invoke()
                }

            viewModel.characterImages.value = result.images
            viewModel.previewState.value = result
        } finally {
            viewModel.busy.value = false
        }
        // Launched in viewModelScope rather than awaited, so invoke returns without waiting for
        // the refresh, and the refresh is not tied to the caller's coroutine.
        viewModel.viewModelScope.launch {
            viewModel.initData()
        }
    }
}
