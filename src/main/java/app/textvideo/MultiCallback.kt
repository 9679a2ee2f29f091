package app.textvideo

import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.api.PictureDancingRepository
import app.history.HostFragment
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.quavenia.ResponseVTCreateTaskJobInfo
import com.melvovan.reccloud.http.data.quavenia.VTItem
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody
import okhttp3.Request
import request.RequestCall

/**
 * Merged callback picked by [kind]; [first] and [second] hold what each call site passes:
 * - 13: HostFragment, VTItem — task info of a finished translation refreshes its history row;
 * - 25: QuaveNiaEditMoreActivity, new title — a title update result;
 * - 28: dance task id, ChooseDanceStyleActivity — cancel button of the dance progress dialog;
 * - 1: server message, TextVideoCreateFragment — choice callback of the sensitive-content tips
 *   dialog (status 19916), see [onCancel] / [onConfirm].
 */
class MultiCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : callback.ResultCallback, com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback {

    /** Set-up of the one-key login's shared instance ([getInstance]): AuthController.init stores these. */
    @JvmField
    var context: android.content.Context? = null

    @JvmField
    var callbackB: Any? = null

    companion object {
        /**
         * Volatile makes the instance written under the lock visible to threads reading it outside
         * the lock.
         */
        @Volatile
        private var instance: MultiCallback? = null

        /** The shared instance the one-key login set-up fills (kind 0, no targets). */
        @JvmStatic
        fun getInstance(): MultiCallback =
            instance ?: synchronized(MultiCallback::class.java) {
                // Checked again under the lock, so two racing first calls still create only one
                // instance.
                instance ?: MultiCallback(0, null, null).also { instance = it }
            }
    }

    /**
     * Kind 1: the 19916 reply disabled creating and marked a pending task; either button of the tips
     * dialog ends that state, and the create button follows the prompt again (it stays off while the
     * prompt still holds a masked '*' word).
     */
    private fun endSensitiveTips() {
        // Other kinds get these dialog answers too and ignore them.
        if (kind != 1) return
        val fragment = second as TextVideoCreateFragment
        // The flag is cleared first so the button refresh sees no pending task.
        fragment.hasPendingTask = false
        fragment.updateButtonStates()
    }

    /**
     * All four dialog answers end the tips state the same way, so no button leaves creating
     * disabled.
     */
    override fun onCancel() = endSensitiveTips()
    override fun close() = endSensitiveTips()
    override fun onConfirm() = endSensitiveTips()
    override fun onConfirm(result: Any?) = endSensitiveTips()

    override fun onSuccess(data: Any?) {
        when (kind) {
            13 -> {
                val host = first as HostFragment
                val item = second as VTItem
                val info = data as ResponseVTCreateTaskJobInfo
                // state is always copied; the nullable fields below are copied only when present,
                // so a partial reply keeps the row's old values.
                item.state = info.state
                info.progress?.let { item.progress = it }
                // An empty title is ignored too, keeping the row's current name.
                info.title?.takeIf { it.isNotEmpty() }?.let { item.title = it }
                info.duration?.let { item.duration = it }
                info.uniqid?.let { item.uniqid = it }
                // A size of 0 or less keeps the old size.
                if (info.size > 0) item.size = info.size
                // These three are copied as sent, even when zero or null.
                item.subtitle_changed = info.subtitle_changed
                item.subtitle_type = info.subtitle_type
                item.resource_type = info.resource_type
                // Row positions did not change, so a full refresh of the bound rows is enough.
                host.adapter?.notifyDataSetChanged()
            }

            25 -> {
                val activity = first as QuaveNiaEditMoreActivity
                // data must be a non-null Boolean here, or the cast throws.
                if (data as Boolean) {
                    activity.binding.tvTitle.text = second as String
                } else {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.respuest_file_tips_common), false)
                }
            }

            28 -> {
                // The server answers the cancel request with a Boolean; account.MultiCallback kind 11
                // closes the progress dialog and unlocks the upload button.
                account.MultiCallback(second, 11).onSuccess(data)
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String) {
        when (kind) {
            13 -> Unit // The row keeps its last known state and is polled again.
            25 -> {
                val activity = first as QuaveNiaEditMoreActivity
                ToastUtils.showErrorCode(activity, status, code)
            }

            // Errors go through the same kind-11 helper that handles the success answer.
            28 -> account.MultiCallback(second, 11).showError(status, code, message)
        }
    }

    /**
     * All three failure forms are handled exactly like onError.
     */
    override fun onFailed(status: Int, code: Int, message: String) = onError(status, code, message)
    override fun onFail(status: Int, code: Int, message: String) = onError(status, code, message)
    override fun onFailure(status: Int, code: Int, message: String) = onError(status, code, message)

    /** Kind 28: asks the server to cancel the running dance task whose id is [first]. */
    fun cancelTask() {
        // A null task id returns before any request is built.
        val taskId = first as String? ?: return
        val activity = second as ChooseDanceStyleActivity
        val repository = PictureDancingRepository.INSTANCE
        val form = FormBody.Builder()
        // The common params go into the form body, not the URL.
        for ((key, value) in repository.combineParams(null)) form.add(key, value)
        val request = Request.Builder()
            .url(repository.getHostUrl() + "/ai/video/picture-dancing/" + taskId + "/cancel")
            .apply { for ((key, value) in repository.getHeader()) header(key, value) }
            .post(form.build())
            .build()
        val result = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        // Observed with the activity, so results reach it only while it is at least started, and
        // the observers are removed once it is destroyed. A null or non-true body counts as false.
        result.observe(activity) { onSuccess(it == true) }
        // Only State.Error is passed on; loading and success states are ignored, and a null
        // message becomes empty.
        state.observe(activity) { if (it is State.Error) onError(it.status, it.httpResponseCode, it.errorMessage ?: "") }
        RequestCall(request).enqueue(
            LiveDataCallback(result, state, java.lang.Boolean::class.java) { response: okhttp3.Response?, content: String? ->
                repository.handleResponse(response, content)
            }
        )
    }
}
