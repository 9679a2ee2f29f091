/*
 * Has the same body as delayedSubtitleCallback: after two seconds it queries the export result for
 * taskId, replying through a CallbackDispatcher2 created with code 5.
 */
package app.upload

import app.database.CallbackDispatcher2
import app.api.QuaveNiaApi
import app.ui.translate.TranslateTaskCallback
import com.melvovan.reccloud.base.BaseActivity

suspend fun delayedSubtitleRetry(taskId: String, presenterRef: TranslateTaskCallback, activity: BaseActivity<*>) {
    kotlinx.coroutines.delay(2000)
    QuaveNiaApi.queryExportResult(taskId, CallbackDispatcher2(presenterRef, activity, 5, taskId), activity)
}
