package app.callback5

import android.content.Intent
import app.callbacks2.SpaceFragment
import app.choosedialog.ChooseVideoBgDialog
import app.log.UrlBuilder
import app.util.ToastUtils
import app.welvimex.Success
import callback.ClickCallback
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBinding
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.pelnemex.common.logger.Logger
import com.zhy.http.okhttp.model.State
import tts.BgMusicDialog

/**
 * One callback class shared by several call sites; kind selects the behaviour.
 * 3: error-state observer of a delete request, reported to the wrapped ResultCallback.
 * 10: result of deleting the selected space files; the lists are reloaded on success.
 * 13: media permission for the background music dialog.
 * 14: media permission for the video background dialog; forwarded to its listener.
 * 15: basic info of a finished QuaveRio video; opens it in the player.
 */
class MultiCallback : ResultCallback, ClickCallback, (Any?) -> Any? {
    val kind: Int
    val owner: Any?
    val extra: Any?

    constructor(kind: Int, owner: Any?, extra: Any?) {
        this.kind = kind
        this.owner = owner
        this.extra = extra
    }

    /** Error observer form: owner is the ResultCallback, extra the id being deleted. */
    constructor(callback: ResultCallback, id: Any?, kind: Int) {
        // Argument order differs from the primary constructor: kind comes last here.
        this.kind = kind
        this.owner = callback
        this.extra = id
    }

    /**
     * Unchecked cast: any input that is not a State (or null) throws ClassCastException, whatever
     * the kind.
     */
    override fun invoke(input: Any?): Any? {
        // Only State.Error is acted on; other states and null return with no effect.
        val state = input as State?
        if (state is State.Error) {
            // The value logError returns is what onError receives as the status.
            val status = UrlBuilder.logError(state, StringBuilder("status: "), ", code: ", ", message: ", "deleteDocument")
            (owner as ResultCallback).onError(status, state.httpResponseCode, state.errorMessage)
            Logger.d("deleteDocument", "id:$extra,")
        }
        return Unit
    }

    /** Same report as onError, for callers that name it an event result. */
    fun onEventResult(status: Int, code: Int, message: String?) {
        // Goes through onError, so only kinds 10 and 15 show anything.
        onError(status, code, message)
    }

    override fun onSuccess(data: Any?) {
        when (kind) {
            10 -> {
                val fragment = owner as SpaceFragment
                // The delete can finish after the fragment is detached. requireContext and
                // getString would then throw, so the result is dropped.
                if (!fragment.isAdded) return
                ToastUtils.show(fragment.requireContext(), fragment.getString(R.string.respuest_file_tips_common_yes), false)
                // Multi-select mode ends, and all three lists are reloaded.
                fragment.setMultiMode(false)
                fragment.videoAdapterHolder.loadData()
                fragment.audioAdapterHolder.loadData()
                fragment.docAdapterHolder.loadData()
            }
            15 -> {
                val activity = owner as QuaveRioActivity
                val result = extra as Success
                val item = data as ResponseFileBaseInfoItem
                val cover = item.cover.replace("\\u0026", "&", false)
                // The finished result's title wins; the file info's title is used only when it is
                // null.
                val fileBean = FileBean(
                    result.uniqid, result.title ?: item.title, item.duration, item.size, cover,
                    item.permission, "", 0, 1, 0L, result.videoUrl, -1
                )
                val intent = Intent(activity, FilePlayerActivity::class.java)
                intent.putExtra("fileBean", fileBean)
                activity.startActivity(intent)
            }
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            10, 15 -> {
                // Kind 10 uses the fragment's context, which is null once the fragment is
                // detached, and then shows nothing. Kind 15 uses the activity itself.
                val context = if (kind == 10) (owner as SpaceFragment).context else owner as QuaveRioActivity
                if (context != null) {
                    // A null message falls back to the generic error string.
                    ToastUtils.show(context, message ?: context.getString(R.string.home_st_ai_content_tips_erro_2), false)
                }
            }
        }
    }

    override fun onPermissionGranted() {
        when (kind) {
            13 -> {
                val dialog = extra as BgMusicDialog
                // Kind 13 re-enables the controls on every outcome (granted, denied or dismissed),
                // so they never stay disabled.
                enableBgMusicControls(dialog)
                dialog.selectLocalMusic()
            }
            // Kind 14 only forwards the answer; the dialog's listener decides what follows.
            14 -> (extra as ChooseVideoBgDialog).listener.onPermissionGranted()
        }
    }

    override fun onPermissionDenied() {
        when (kind) {
            13 -> enableBgMusicControls(extra as BgMusicDialog)
            14 -> (extra as ChooseVideoBgDialog).listener.onPermissionDenied()
        }
    }

    override fun dismiss() {
        // Only kind 13 reacts to dismissal.
        if (kind == 13) enableBgMusicControls(extra as BgMusicDialog)
    }

    /** The click listener disables these controls while the request is pending. */
    private fun enableBgMusicControls(dialog: BgMusicDialog) {
        val binding = dialog.getBinding<DialogTextSpeechBgMusicBinding>()
        binding.llReplaceTitle.isEnabled = true
        binding.temp.isEnabled = true
    }
}
