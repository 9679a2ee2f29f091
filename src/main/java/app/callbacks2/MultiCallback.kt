/*
 * Adapts the dialog-choice, colour-input, click, result and tick-seek callback interfaces onto one
 * target object. Permission results flow into showPermissionDenied or showSourceDialog, and result
 * callbacks either fill an AiWritingDialog or post to SpeechTextViewModel's LiveData events. The
 * seek callback reaches through a TtsAudioSettingDialog's presenter to set speech speed on its
 * fragment. Only the type decides the behaviour, so whoever builds the callback must pair each
 * type with the target class its branches cast to.
 */
package app.callbacks2

import android.util.Log
import android.os.Bundle
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import com.melvovan.reccloud.databinding.FragmentSpaceNewBinding
import com.melvovan.reccloud.databinding.HomeFragmentSingleTextSpeechBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseKeyword
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import com.melvovan.reccloud.ui.widgets.tickseekbar.TickSeekBar
import com.zhy.http.okhttp.model.State
import app.choosedialog.AiWritingDialog
import app.choosedialog.ColorInputCallback
import app.choosedialog.SubtitleStyleDialog
import app.collection.CollectionUtils
import app.common.PermissionRequester
import app.coroutine2.SpeechTextViewModel
import app.dialogcallback.ClickCallback
import app.dialogcallback.DialogChoiceCallback
import callback.ResultCallback
import app.dialogs.MediaImportDialog
import app.export.ImageTarget
import app.callbacks.ActionDispatcher
import app.subtitle.LambdaDispatcher
import app.speechtext2.SpeechTextFragment
import tts.TtsAudioSettingDialog
import app.upload.DispatchCallback
import app.util.ToastUtils
import app.almevo.AlmeVoFragment
import tickseekbar.TickSeekListener

/**
 * Routes every callback interface to one target chosen by type, so each method casts target to the
 * class it expects for that type. A call whose type does not match the target's real class throws
 * ClassCastException. Type 3 targets AlmeVoFragment, 4 SpeechTextFragment, 7 AiWritingDialog, and
 * the else branches assume SpeechTextViewModel or QuaveRioActivity.
 */
class MultiCallback(val target: Any, private val type: Int) : DialogChoiceCallback, ColorInputCallback,
    ClickCallback, ResultCallback, TickSeekListener {
    /**
     * Type 7 ignores errors. Every other type posts to errorEvent with postValue, which may be
     * called off the main thread; note that State.error receives code before status, the reverse
     * of this method's parameter order.
     */
    override fun onError(status: Int, code: Int, message: String) {
        when (type) {
            7 -> {

            }

                else -> {
                val ssTargetobj = (target as SpeechTextViewModel)
                ssTargetobj.errorEvent.postValue(State.error(code,status,message))
            }
        }
    }

    override fun close() {

    }

    /** ColorInputCallback and ClickCallback both default dismiss() to nothing; so does this class. */
    override fun dismiss() {
    }

    /**
     * The label is the search-audio string followed by the count in parentheses; for example, a
     * count of 12 appends "(12)".
     */
    fun setAudioCount(count: Long) {
        val frg = (target as SpaceFragment)
        val binding = frg.binding as FragmentSpaceNewBinding
        binding.tvAudioSelector.text = frg.getString(R.string.space_search_audio)+"("+count+")"
    }

    /** Kind 6: the colour typed in ColorValueInputDialog for the subtitle style dialog. */
    override fun onColorSelected(value: String) {
        // Types other than 6 ignore the colour.
        if (type == 6) (target as SubtitleStyleDialog).applyColorHex(value)
    }

    /** Permission refused: the denial toast of each kind. */
    override fun onPermissionDenied() = showPermissionDenied()

    /** Permission granted: the action each kind asked it for. */
    override fun onPermissionGranted() = showSourceDialog()

    /**
     * Types 3 and 4 show the save and microphone denial messages; every other type must be a
     * QuaveRioActivity and gets the video and audio message.
     */
    fun showPermissionDenied() {
        when (type) {
            3 ->{
                 target as AlmeVoFragment
                ToastUtils.showOnMainThread(target.requireContext(),
                    target.getString(R.string.permiss_confuse_again_save),false)
            }

            4 -> {
                target as SpeechTextFragment
                ToastUtils.showOnMainThread(target.requireContext(),
                    target.getString(R.string.permiss_confuse_again_mic),false)
            }

            else-> {
                target as QuaveRioActivity
                ToastUtils.showOnMainThread(target,
                    target.getString(R.string.permiss_confuse_again_video_audio),false)
            }
        }
    }

    /** Kind 2: the speed slider of TtsAudioSettingDialog was released. */
    override fun onTickProgress(seekBar: TickSeekBar) {
        // log speedSeekBar progress
        Log.d("TTSAudioSettingDialog", "speedSeekBar progress: ${seekBar.progress}")
        // If the dialog has no presenter, only the log line runs. Otherwise the fragment's speed
        // takes the slider's float value and the label shows it with an X suffix, for example 1.5
        // as "1.5X".
        val dialog=(target as TtsAudioSettingDialog)
        val callback = dialog.presenter
        if (callback != null) {
            val progressFloat = seekBar.progressFloat
            val fragment = callback.fragment
            // a new rate invalidates the previously generated audio
            fragment.cachedAudioUrl = ""
            fragment.recordAction("SetRate")
            fragment.speed = progressFloat
            val binding = fragment.binding as HomeFragmentSingleTextSpeechBinding
            binding.tvSpeed.text = "${fragment.speed}X"
        }
    }

    /**
     * Type 3 shows its save-failed string, and the other types show the question_no string in the
     * matching context.
     */
    override fun onCancel() {
        when (type) {
            3 ->{
                target as AlmeVoFragment
                ToastUtils.showStringResource(target.requireContext(),R.string.mine_weixin_save_no,false)
            }

            4 -> {
                target as SpeechTextFragment
                ToastUtils.showOnMainThread(target.requireContext(),
                    target.getString(R.string.question_no),false)
            }

            else-> {
                target as QuaveRioActivity
                ToastUtils.showOnMainThread(target, target.getString(R.string.question_no), false)
            }
        }
    }

    /**
     * Type 7 expects a ResponseKeyword: the dialog keeps its id, and the input gets its subject
     * with the cursor at the end and focus. The other types expect a Boolean; true clears the
     * polish, summary and origin selections before completedEvent is posted, and false posts
     * without clearing them.
     */
    override fun onSuccess(result: Any?) {
        when (type) {
            7 -> {
                result as ResponseKeyword
                val id=result.id
                val dialog=(target as AiWritingDialog)
                dialog.keywordId=id
                val binding=dialog.binding as HomeKeywordAiBinding
                binding.etInput.setText(result.subject)
                binding.etInput.setSelection(binding.etInput.text.length)
                binding.etInput.requestFocus()
            }

            else -> {
                result as Boolean
                val dTargetObj = (target as SpeechTextViewModel)
                if (result) {
                    dTargetObj.polishSelected = false
                    dTargetObj.summarySelected = false
                    dTargetObj.originSelected = false
                }
                dTargetObj.completedEvent.postValue(result)
            }
        }
    }

    fun showSourceDialog() {
        when (type) {
            3 -> {
                target as AlmeVoFragment
                val binding = target.binding as FragmentNewWebviewCardBinding
                // getOrNull gives null for a page index outside iconList, so a missing or empty
                // URL ends with a toast before any progress dialog appears.
                val url = CollectionUtils.getOrNull(binding.viewPagerCard.currentItem, target.iconList)
                if (url.isNullOrEmpty()) {
                    ToastUtils.showStringResource(target.requireContext(), R.string.mine_weixin_save_no,
                        false)
                    return
                }
                val dialog = target.progressDialog
                if (!dialog.isAdded) {
                    dialog.show(target.childFragmentManager, "process")
                }
                // The progress dialog is shown only if not already added, then Glide loads the
                // image as a bitmap into ImageTarget with kind 3.
                Glide.with(target.requireContext())
                    .asBitmap()
                    .load(MyGlideUrl(url))
                    .into(ImageTarget(target, 3))
            }

            4 -> {
                target as SpeechTextFragment
                // Type 4 asks for media permission with request kind 3 and hands the outcome to
                // DispatchCallback 29.
                PermissionRequester.requestMediaPermission(
                    target.requireActivity(),
                    3,
                    DispatchCallback(target,29)
                )
            }

            else-> {
                target as QuaveRioActivity
                // The tag lookup stops a second source dialog from opening while one is already
                // attached.
                if (target.supportFragmentManager.findFragmentByTag("QuaveRioSourceVideoDialog") == null) {
                    val bundle = Bundle()
                    // 180000 ms caps the source at three minutes, and minDuration below adds a
                    // five-second floor; for example, a 3-second clip reaches onLimit as (file,
                    // true, false).
                    bundle.putLong("maxDuration", 180000L)
                    bundle.putLong("maxSize", 0L)
                    bundle.putInt("isFuncType", 0)
                    val sourceDialog = MediaImportDialog()
                    sourceDialog.arguments = bundle
                    val minDuration = 5000L
                    sourceDialog.mediaType = 0
                    sourceDialog.hideOtherTypeTab = true
                    val onChosen = LambdaDispatcher(target, 19)
                    val onLimit = ActionDispatcher(target, 16)
                    // The dialog checks only the upper limits; a source shorter than minDuration
                    // gets the same duration-limit message as one that is too long.
                    sourceDialog.onFileChosen = { file, isPreview ->
                        if (file.duration < minDuration) onLimit(file, true, false) else onChosen(file, isPreview)
                    }
                    // When the dialog closes on a failed check, its size and duration flags go
                    // straight to the same limit handler used for short clips.
                    sourceDialog.onDismissCallback = { file, sizeValid, durationValid ->
                        onLimit(file, sizeValid, durationValid)
                    }
                    sourceDialog.show(
                        target.supportFragmentManager,
                        "QuaveRioSourceVideoDialog"
                    )
                }
            }
        }
    }

}
