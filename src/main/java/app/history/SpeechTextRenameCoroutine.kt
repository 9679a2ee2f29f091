package app.history

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import app.api.SpeechTextRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 重命名请求后切到主线程处理结果
class SpeechTextRenameCoroutine(private val item: SpeechTextResultItem, private val name: String, private val owner: SpeechTextViewModel) {

    suspend fun run() {
        try {
            // A synchronous call that reports failure by throwing, which the catch below handles.
            SpeechTextRepository.renameDocumentSync(item.id, name)
            // The title and list are updated on the main thread only after the rename succeeds.
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, ApplyTitleAndList(item, name, owner, null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // Any exception goes to the error handler along with the item.
                SpeechItemErrorHandler(owner, e, item).run()
            }
        }
    }


}
