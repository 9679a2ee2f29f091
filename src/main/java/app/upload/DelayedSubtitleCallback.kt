/*
 * Waits two seconds, then queries the export result of taskId through QuaveNiaApi, replying
 * through a CallbackDispatcher2 built from the presenter, activity, code 5 and taskId.
 */
package app.upload

import app.database.CallbackDispatcher2
import app.api.QuaveNiaApi
import app.ui.translate.TranslateTaskCallback
import com.melvovan.reccloud.base.BaseActivity

suspend fun delayedSubtitleCallback(taskId: String, presenterRef: TranslateTaskCallback, activity: BaseActivity<*>) {
    kotlinx.coroutines.delay(2000)
    QuaveNiaApi.queryExportResult(taskId, CallbackDispatcher2(presenterRef, activity, 5, taskId), activity)
}
