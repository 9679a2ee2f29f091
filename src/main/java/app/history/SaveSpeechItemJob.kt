package app.history

import app.api.SpeechTextRepository
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks the item as saved (1) or failed (-1) on every state registered for its id; ids with no
 * registered state are ignored.
 */
suspend fun CoroutineScope.saveSpeechItem(
    item: SpeechTextResultItem,
    position: Int,
    viewModel: EpisodeSpeechViewModel
) {
    try {
        SpeechTextRepository.updateLocalFileState(item.id, position)

        // 更新UI
        withContext(Dispatchers.Main) {
            viewModel.itemStateMap[item.id]?.forEach { state ->
                state.isSaved.set(1)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            viewModel.itemStateMap[item.id]?.forEach { state ->
                state.isSaved.set(-1)
            }
        }
    }
}
