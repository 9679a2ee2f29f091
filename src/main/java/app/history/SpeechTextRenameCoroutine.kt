/*
 * Renames a speech-text document on the server and routes the outcome back to the main thread.
 * After success, ApplyTitleAndList updates the item. SpeechItemErrorHandler receives any exception
 * thrown by the rename or by that update. renameItem starts the work on Dispatchers.IO in the view
 * model's scope, so it is cancelled when the view model is cleared.
 */
package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import app.api.SpeechTextRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 重命名请求后切到主线程处理结果
class SpeechTextRenameCoroutine(private val item: SpeechTextResultItem, private val name: String, private val owner: SpeechTextViewModel) {

    suspend fun run() {
        try {
            SpeechTextRepository.renameDocumentSync(item.id, name)
            // ApplyTitleAndList is passed directly to withContext as its block, which needs this
            // cast.
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, ApplyTitleAndList(item, name, owner, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                SpeechItemErrorHandler(owner, e, item, null).invokeSuspend(Unit)
            }
        }
    }


}

/** Renames [item] on the server to [name] off the main thread; the outcome reaches the list via the view model. */
fun SpeechTextViewModel.renameItem(item: SpeechTextResultItem, name: String) {
    viewModelScope.launch(Dispatchers.IO) { SpeechTextRenameCoroutine(item, name, this@renameItem).run() }
}
