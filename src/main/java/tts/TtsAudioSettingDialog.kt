/*
 * A bottom sheet with three sliders, for speech speed, speech volume and background volume, which
 * start at 1, 100 and 20, plus a close button. Each slider and the close button get their own
 * listener object bound to this dialog. Those listeners reach the screen through presenter or
 * listener, which both return null until mPresenter is assigned.
 */
package tts

import androidx.viewbinding.ViewBinding

import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogTtsAudioSettingBinding

import app.aidialog.ActionHandler
import app.callbacks2.MultiCallback
import app.callbacks2.TtsBgVolumeSeekListener
import app.textspeech.FragmentTaskCallback

import ralmevex.BackClickListener

class TtsAudioSettingDialog : BaseBottomFragmentDialog<ViewBinding>() {

    /**
     * Reading this directly before it is assigned throws UninitializedPropertyAccessException; the
     * getters below check isInitialized and return null instead.
     */
    lateinit var mPresenter: FragmentTaskCallback

    /** The screen the sliders act on ([mPresenter]); null until SingleTextSpeechFragment sets it. */
    val presenter: FragmentTaskCallback?
        get() = if (::mPresenter.isInitialized) mPresenter else null

    /** [presenter] under the name the volume listener uses. */
    val listener: FragmentTaskCallback?
        get() = presenter

    override fun initBinding(): ViewBinding = DialogTtsAudioSettingBinding.inflate(layoutInflater)

    override fun initView() {
        (binding as DialogTtsAudioSettingBinding).run {
            speedSeekBar.setProgress(1f)
            volumeSeekBar.setProgress(100f)
            // 20 matches the default volume of BgMusicDialog.
            bgVolumeSeekBar.setProgress(20f)
        }
    }

    override fun initViewObservable() {
        (binding as DialogTtsAudioSettingBinding).run {
            ivClose.setOnClickListener(BackClickListener(this@TtsAudioSettingDialog, 27))
            speedSeekBar.setOnSeekChangeListener(MultiCallback(this@TtsAudioSettingDialog, 2))
            volumeSeekBar.setOnSeekChangeListener(ActionHandler(this@TtsAudioSettingDialog, 9))
            bgVolumeSeekBar.setOnSeekChangeListener(TtsBgVolumeSeekListener(this@TtsAudioSettingDialog))
        }
    }

}
