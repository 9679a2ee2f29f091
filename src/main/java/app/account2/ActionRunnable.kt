/*
 * Packs the arguments of one of three deferred actions into a Runnable and performs that action
 * when run. Each constructor fixes type and stores its arguments in first, second and third. run
 * switches on type and casts those fields back, so each constructor's slot order must match the
 * casts in its branch. Type 0 sends a DELETE under /v2/users/, type 1 shows a settings dialog from
 * a summary fragment, and any other type finishes a download in the file player.
 */
package app.account2

import android.net.Uri
import android.view.View
import account.StartupTask
import ralmevex.ActionDispatcher
import api.http.LiveDataCallback
import app.api.ResponseHandlerFunction
import app.common.RecCloudUtils
import app.http.factory.HttpManager
import app.registry.UserTokenMigrator
import app.speechtext.SummaryFragment
import com.melvovan.reccloud.http.data.speechtext.TemplateItem
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import kotlin.jvm.internal.Ref
import okhttp3.FormBody
import ui.dialog.RecSettingDialog

// Runs one of three deferred actions, selected by type
class ActionRunnable private constructor(
    val type: Int,

    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Runnable {

    constructor(
        activity: FilePlayerActivity,
        uri: Uri,
        path: String,
    ) : this(
        type = 2,
        first = path,
        second = activity,
        third = uri,
    )

    constructor(
        fragment: SummaryFragment,
        titleRef: Ref.ObjectRef<String>,
        templateItem: TemplateItem,
    ) : this(
        type = 1,
        first = fragment,
        second = titleRef,
        third = templateItem,
    )

    /**
     * The slots are not in parameter order: snUrl goes to second and the request goes to third,
     * which is how branch 0 reads them.
     */
    constructor(
        token: String,
        request: DeleteHttpRequestBuilder,
        snUrl: String,
    ) : this(
        type = 0,
        first = token,
        second = snUrl,
        third = request,
    )

    override fun run() {
        when (type) {
            0 -> {
                val token = first as String
                val snUrl = second as String
                val request = third as DeleteHttpRequestBuilder
                // The token is written into the shared request object before its host, header and
                // parameters are read below, so those reads see this token.
                val requestA = UserTokenMigrator.tokenRequestI
                requestA.token = token
                val data = request.liveData
                val state = request.state
                // With snUrl "abc", the URL is whatever postLoading(state) starts the builder
                // with, then the host, then "/v2/users/abc".
                val url = "/v2/users/" + snUrl
                val url2 = RecCloudUtils.postLoading(state)
                    .append(requestA.getHostUrl())
                    .append(url).toString()

                val build = HttpManager.deleteRequest().apply {
                    this.url = url2
                    headers = requestA.getHeader()
                    body = FormBody.Builder().also { builder ->
                        val params = requestA.combineParams(mutableMapOf())
                        params.onEach {
                            builder.add(it.key, it.value)
                        }
                    }.build()
                }.build()

                // The response is parsed as a Boolean and delivered through the request's own
                // liveData and state.
                build.enqueue(
                    LiveDataCallback(
                        data, state, Boolean::class.javaObjectType,
                        ResponseHandlerFunction(16)
                    )
                )
            }

            1 -> {
                val activityV = first as SummaryFragment
                val titleRef = second as Ref.ObjectRef<*>
                val item = third as TemplateItem
                activityV.also {
                    // The pending result callback is removed first, so a queued post of it does
                    // not run once the dialog is up.
                    it.mainHandler.removeCallbacks(it.resultCallback)
                    it.progressDialog?.setProgress(100)
                    it.progressDialog?.dismiss()
                    // requireActivity throws if the fragment is not attached, and the title must
                    // be a non-null String or the cast fails.
                    val activity = it.requireActivity()
                    val title = titleRef.element as String
                    val dialog = RecSettingDialog(activity, title)
                    dialog.callback = StartupTask(it)
                    dialog.onReplace = ActionDispatcher(19, it, item)
                    dialog.show()
                }
            }

            else -> {

                val getIfDurationUnavailable = FilePlayerActivity.INITIAL_INDEX
                val pathV = first as String
                val activity = second as FilePlayerActivity
                val item = third as Uri
                activity.also {
                    if (it.binding.ivDownload.animating) {
                        it.binding.ivDownload.animating = false
                        // DownloadAnimationView shows its icon again once it stops loading.
                        it.binding.ivDownload.stopLoading()
                    }
                    it.binding.tvDownProgress.visibility = View.GONE
                    // A fileBean type of 0 picks "video/mp4"; any other value, such as 1, picks
                    // "audio/mpeg".
                    val type = if (it.fileBean.type == 0) {
                        "video/mp4"
                    } else {
                        "audio/mpeg"
                    }
                    it.showDownloadSuccess(item, pathV, type)
                }
            }

        }
    }

}
