/*
 * Receives upload and request results for speech pages and turns them into UI actions on whichever
 * host target holds. The type value picks the branch in onError(code, subCode, message) and
 * onSuccess; the primary constructor sets it, and the secondary ones fix it to 1 or 4. Each branch
 * casts target and payload to the host and item it expects. onError(message) and onUploadSuccess
 * ignore type and always treat target as a SingleTextSpeechFragment. isTruncation is copied into
 * launched intents and, on upload failure, chooses which control to re-enable.
 */
package app.textspeech

import android.content.Intent
import app.upload.UploadCallback
import app.util.ToastUtils
import app.speechtext2.SpeechTextFragment
import app.ui.translate.TranslateTaskCallback
import com.pelnemex.common.oss.data.ResultData
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import callback.ResultCallback
import app.speechtext.SpeechTextRequest
import java.util.concurrent.Executors

/**
 * 语音转换相关的上传及结果回调，按 [type] 区分不同的使用场景
 */
class SpeechResultCallback(val type: Int, val target: Any, val isTruncation: Boolean, val payload: Any?) :
    UploadCallback, ResultCallback {

    /**
     * For deleting a history item: type 1, with the Boolean becoming isTruncation and the item
     * kept as payload so it can be removed on success.
     */
    constructor(fragment: TextSpeechHistoryListFragment, type: Boolean, state: ItemSTMul) : this(1, fragment, type, state)
    /**
     * Type 4: target is a new SpeechTextRequest built from the callback's target, the callback's
     * flag becomes isTruncation, and a new cached thread pool becomes payload.
     */
    constructor(callback: TranslateTaskCallback) : this(
        4,
        SpeechTextRequest(callback.target as SpeechTextRequest),
        callback.flag,
        Executors.newCachedThreadPool()
    )


    /**
     * Type 1 shows the error code with its sub-code. The other types react only to code 19910,
     * opening the template chooser for the FileBean in payload, and ignore every other code.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
        when (type) {
            1 -> {
                val fragment = target as TextSpeechHistoryListFragment
                ToastUtils.showErrorCode(fragment.requireActivity(), code, subCode)
            }

            2 -> if (code == 19910) {
                val activity = target as SpeechTextHistoryListActivity
                val intent = Intent(activity, STChooseTemplatePageActivity::class.java)

                // The template page receives the file bean plus fixed source and local-file
                // extras. pageFrom is the only extra that differs from the fragment branch below.
                val bean = payload as FileBean
                intent.putExtra("fileBean", bean)
                bean.type
                intent.putExtra("isSource", "Reccloud")
                intent.putExtra("isTruncation", isTruncation)
                intent.putExtra("isLocalFile", false)
                intent.putExtra("pageFrom", "SpeechTextHistoryList")
                activity.startActivity(intent)
            }

            else -> if (code == 19910) {
                val fragment = target as SpeechTextFragment
                val intent = Intent(fragment.requireContext(), STChooseTemplatePageActivity::class.java)

                intent.putExtra("fileBean", payload as FileBean)
                intent.putExtra("isSource", "Reccloud")
                intent.putExtra("isTruncation", isTruncation)
                intent.putExtra("isLocalFile", false)
                intent.putExtra("pageFrom", "SpeechTextFragment")
                fragment.startActivity(intent)
            }
        }
    }

    override fun onError(message: String) {
        // Error path of an upload: shows code -4 and restores the control that started the task.
        // That is the try button when isTruncation is true, otherwise the merge row.
        val fragment = target as SingleTextSpeechFragment
        ToastUtils.showErrorCode(fragment.requireActivity(), -4, null)
        if (isTruncation) {
            SingleTextSpeechFragment.Companion.resetTryButton(fragment)
        } else {
            fragment.binding.llMerge.setEnabled(true)
        }
    }

    override fun onUploadSuccess(data: ResultData?) {
        val fragment = target as SingleTextSpeechFragment

        // A non-null result stores its uri element as the local file's OSS URL, then runs payload,
        // which must be a no-argument function here. localFile must already be set, or the !!
        // throws. A null result is handled like an error, with code -9.
        if (data != null) {
            // 处理成功情况
            android.util.Log.d(fragment.TAG, data.toString())
            fragment.localFile!!.ossUrl = data.getElement("uri")
            (payload as Function0<*>).invoke()
        } else {
            // 处理错误情况
            ToastUtils.showErrorCode(fragment.requireActivity(), -9, null)
            if (isTruncation) {
                SingleTextSpeechFragment.Companion.resetTryButton(fragment)

            } else {
                fragment.binding.llMerge.setEnabled(true)
            }
        }
    }

    override fun onSuccess(s: Any?) {
        when (type) {
            1 -> {
                s as Boolean
                // Delete success: isTruncation picks the tracked event, DeleteSuccess when true
                // and PopDeleteSuccess when false. The Boolean cast only checks the result's type.
                val event = if (isTruncation) "DeleteSuccess" else "PopDeleteSuccess"
                val fragment = target as TextSpeechHistoryListFragment
                TextSpeechHistoryListFragment.trackClick(fragment, event)
                ToastUtils.showOnMainThread(
                    fragment.requireContext(), fragment.getString(R.string.respuest_file_tips_common_yes), false
                )
                val items = fragment.items
                val state = payload as ItemSTMul
                // The index is read before remove, because afterwards indexOf would return -1. The
                // adapter is then told exactly which row disappeared.
                val index = items.indexOf(state)
                items.remove(state)
                val adapter = fragment.adapter
                adapter?.notifyItemRemoved(index)
            }

            2 -> {
                // The cast checks that the result is a SpeechTextInfoDetailed. The intent carries
                // only the FileBean from payload, not the returned detail.
                s as SpeechTextInfoDetailed
                val activity = target as SpeechTextHistoryListActivity
                val intent = Intent(activity, AudioRecordResultActivity::class.java)

                val bean = payload as FileBean
                intent.putExtra("fileBean", bean)
                bean.type
                intent.putExtra("isSource", "Reccloud")
                intent.putExtra("isTruncation", isTruncation)
                intent.putExtra("isLocalFile", false)
                intent.putExtra("pageFrom", "SpeechTextHistoryList")
                activity.startActivity(intent)
            }

            else -> {
                // Same as type 2, but launched from a SpeechTextFragment, with pageFrom set to
                // SpeechTextFragment.
                s as SpeechTextInfoDetailed
                val fragment = target as SpeechTextFragment
                val activity = fragment.requireContext()
                val intent = Intent(activity, AudioRecordResultActivity::class.java)

                intent.putExtra("fileBean", payload as FileBean)

                intent.putExtra("isSource", "Reccloud")
                intent.putExtra("isTruncation", isTruncation)
                intent.putExtra("isLocalFile", false)
                intent.putExtra("pageFrom", "SpeechTextFragment")
                fragment.startActivity(intent)
            }
        }

    }
}
