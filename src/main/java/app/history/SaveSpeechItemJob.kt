package app.history

import api.http.ApiException
import app.api.SpeechTextRepository
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the item's document on the server with the delete type [position] (1 with the source
 * file, 2 the record only), then drops the row from the list; either way the outcome goes to the
 * view model's delete stream.
 */
suspend fun CoroutineScope.saveSpeechItem(
    item: SpeechTextResultItem,
    position: Int,
    viewModel: SpeechTextViewModel
) {
    try {
        SpeechTextRepository.setDocumentType(item.id, position)

        // 更新UI
        withContext(Dispatchers.Main) {
            viewModel.removeItem(item)
            viewModel.selectedLive.value = DeleteTaskOutcome(isSuccess = true, item = item)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            val error = e as? ApiException
            viewModel.selectedLive.value = DeleteTaskOutcome(
                isSuccess = false, item = item, errorStatus = error?.status ?: 0,
                errorCode = error?.code ?: 0, errorMessage = e.message
            )
        }
    }
}
