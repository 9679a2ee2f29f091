package ralmevex

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.account3.BinderType
import app.account3.ErrorHandler
import app.speechtext.SummaryFragment
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.pelnemex.common.util.ToastUtil
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import youtube.summary.UpdateTitleCoroutine

/**
 * One-argument callback shared by several screens; [type] picks the action and [first]/[second]
 * are cast to what that action expects.
 *  - 15: the name confirmed in a link summary's rename dialog ([first] the summary page, [second]
 *    the detail shown when the dialog opened): UpdateTitleCoroutine renames it on the server.
 *  - 17: result of binding an e-mail after login ([first] the host activity, [second] the login
 *    completion callback). Failures are shown and then the login completes; success is left to
 *    the bind-result observer, which runs the callback itself, so it runs exactly once.
 *  - 19: the edited summary text confirmed in the replace dialog ([first] the summary fragment,
 *    [second] the template the summary was made with).
 */
class ActionDispatcher(val type: Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            15 -> {
                val activity = first as YoutubeSummaryActivity
                activity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = UpdateTitleCoroutine(second as YoutubeDetail, value as String, activity, null) as suspend CoroutineScope.() -> Unit
                )
            }
            17 -> {
                val activity = first as FragmentActivity
                @Suppress("UNCHECKED_CAST")
                val callback = second as () -> Unit
                when (val state = value as State?) {
                    is State.Error -> {
                        ErrorHandler.showStateError(activity, state, BinderType.BINDER, false)
                        callback()
                    }
                    is State.NetError -> {
                        ToastUtil.showSafe(activity, R.string.account_not_net)
                        callback()
                    }
                    else -> Unit
                }
            }
            19 -> {
                val fragment = first as SummaryFragment
                val text = (value as String).trim()
                if (text.isNotEmpty()) fragment.applySummary(text, second as TemplateItem)
            }
            else -> throw IllegalArgumentException("ActionDispatcher: unsupported type $type")
        }
    }
}
